package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * Order row. price, cargoPrice, boolCollection and start are strings, so callers compare or parse
 * the text rather than numbers.
 */
public class DotOrderBean implements Serializable {

    private String id;
    private String boolCollection;
    private String service;
    /**
     * totalPackage, totalVolume and totalWeight are primitives, so a missing value reads as 0.
     */
    private int totalPackage;
    private String orderNo;
    private String price;
    private double totalVolume;
    private double totalWeight;
    private String cargoPrice;
    private String consigneName;
    private String consignePhone;
    private String consigneProvince;
    private String consigneCity;
    private String consigneDistrict;
    private String consigneAddress;
    /**
     * start and timeInterval are both plain text here.
     */
    private String start;
    private String timeInterval;

    public String getId() {
        return id;
    }

    public String getBoolCollection() {
        return boolCollection;
    }

    public String getService() {
        return service;
    }

    public int getTotalPackage() {
        return totalPackage;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPrice() {
        return price;
    }

    public double getTotalVolume() {
        return totalVolume;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public String getCargoPrice() {
        return cargoPrice;
    }

    public String getConsigneName() {
        return consigneName;
    }

    public String getConsignePhone() {
        return consignePhone;
    }

    public String getConsigneProvince() {
        return consigneProvince;
    }

    public String getConsigneCity() {
        return consigneCity;
    }

    public String getConsigneDistrict() {
        return consigneDistrict;
    }

    public String getConsigneAddress() {
        return consigneAddress;
    }

    public String getStart() {
        return start;
    }

    public String getTimeInterval() {
        return timeInterval;
    }
}

package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * One to-do receivables entry: ids, amounts, delivery and consignee parties, and the sign time.
 */
public class ToDoReceivablesBean implements Serializable {

    private String id;
    private String serviceNo;
    /**
     * totalPackage is the only int count and reads 0 when absent.
     */
    private int totalPackage;
    private String orderNo;
    /**
     * price, volume, weight and cargoPrice are strings here, unlike the doubles in other beans, so
     * they must be parsed before any arithmetic.
     */
    private String price;
    private String totalVolume;
    private String totalWeight;
    private String cargoPrice;
    private String deliveryContacts;
    private String deliveryPhone;
    private String deliveryAddress;
    private String consigneName;
    private String consignePhone;
    private String consigneProvince;
    private String consigneCity;
    private String consigneDistrict;
    private String consigneAddress;
    /**
     * signTime is text and is not parsed here.
     */
    private String signTime;
    /**
     * boolCollection is a String, not a boolean, so it has to be compared as text.
     */
    private String boolCollection;
    /**
     * firstOrder is an int and reads 0 when absent.
     */
    private int firstOrder;
    /**
     * Delivery has its own province, city and district next to deliveryAddress, matching the four
     * consignee address fields.
     */
    private String deliveryProvince;
    private String deliveryCity;
    private String deliveryDistrict;

    public String getId() {
        return id;
    }

    public String getServiceNo() {
        return serviceNo;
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

    public String getTotalVolume() {
        return totalVolume;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public String getCargoPrice() {
        return cargoPrice;
    }

    public String getDeliveryContacts() {
        return deliveryContacts;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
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

    public String getSignTime() {
        return signTime;
    }

    public String getBoolCollection() {
        return boolCollection;
    }

    public int getFirstOrder() {
        return firstOrder;
    }

    public String getDeliveryProvince() {
        return deliveryProvince;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public String getDeliveryDistrict() {
        return deliveryDistrict;
    }
}

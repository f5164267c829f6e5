package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * A read-only exception record. Unlike AbnormalManageBean, price is a double and the record is
 * keyed by abnormalId.
 */
public class DotAbnormalManageBean implements Serializable {

    private String abnormalId;
    private String serviceName;
    /**
     * The count, volume, weight and price read 0 when absent.
     */
    private int totalPackage;
    private String orderNo;
    private String abnormalType;
    private double totalVolume;
    private double totalWeight;
    private double price;
    private String consigneName;
    private String consignePhone;
    private String consigneAddress;
    /**
     * appointTime is kept as text and is not parsed here.
     */
    private String appointTime;

    public String getAbnormalId() {
        return abnormalId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getTotalPackage() {
        return totalPackage;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getAbnormalType() {
        return abnormalType;
    }

    public double getTotalVolume() {
        return totalVolume;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public double getPrice() {
        return price;
    }

    public String getConsigneName() {
        return consigneName;
    }

    public String getConsignePhone() {
        return consignePhone;
    }

    public String getConsigneAddress() {
        return consigneAddress;
    }

    public String getAppointTime() {
        return appointTime;
    }
}

package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * One exception order in the list: process instance, order ids, delivery and consignee parties,
 * and the arranged times.
 */
public class AbnormalManageBean implements Serializable {

    private String procInstId;
    private String orderId;
    private String abnormalTypeName;
    private String service;
    /**
     * totalBalse is an int and reads 0 when absent.
     */
    private int totalBalse;
    private String orderNo;
    /**
     * Volume and weight are doubles that default to 0.0, while price is kept as text.
     */
    private double totalVolume;
    private double totalWeight;
    private String price;
    private String deliveryName;
    private String deliveryPhone;
    /**
     * The delivery side has a district field; the consignee side has only province, city and
     * address.
     */
    private String deliveryProvince;
    private String deliveryCity;
    private String deliveryDistrict;
    private String deliveryAddress;
    private String consigneeName;
    private String consigneePhone;
    private String consigneeProvince;
    private String consigneeCity;
    private String consigneeAddress;
    /**
     * Start and end times are strings; nothing here parses them or checks their order.
     */
    private String arrangedStartTime;
    private String arrangedEndTime;
    private String nodeMemo;
    /**
     * abnormalNodeState is text and abnormalState is an int. They are separate fields, and neither
     * is derived from the other here.
     */
    private String abnormalNodeState;
    private int abnormalState;
    /**
     * These three are separate from both the delivery and the consignee address fields.
     */
    private String province;
    private String city;
    private String district;

    public String getProcInstId() {
        return procInstId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAbnormalTypeName() {
        return abnormalTypeName;
    }

    public String getService() {
        return service;
    }

    public int getTotalBalse() {
        return totalBalse;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getTotalVolume() {
        return totalVolume;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public String getPrice() {
        return price;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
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

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getConsigneeProvince() {
        return consigneeProvince;
    }

    public String getConsigneeCity() {
        return consigneeCity;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public String getArrangedStartTime() {
        return arrangedStartTime;
    }

    public String getArrangedEndTime() {
        return arrangedEndTime;
    }

    public String getNodeMemo() {
        return nodeMemo;
    }

    public String getAbnormalNodeState() {
        return abnormalNodeState;
    }

    public int getAbnormalState() {
        return abnormalState;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}

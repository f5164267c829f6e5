/*
 * Holds a recipient name, phone and address, a delivery time and founder, and a nested OrderData
 * for one order, as a plain serializable bean.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * Describe:收件地址和订单相关信息返回值
 */
public class OrderInfoBeanReturn implements Serializable {
    /**
     * 收件地址
     */
    private String doorName;

    /**
     * doorPhone and doorAddress are plain Strings with no format check.
     */
    private String doorPhone;

    private String doorAddress;

    /**
     * 揽件时间
     */
    private Long deliveryTime;
    /**
     * 揽件人
     */
    private String deliveryFounder;

    /**
     * 订单相关信息
     */
    private OrderData orderData;

    public String getDoorName() {
        return doorName;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

    public String getDoorPhone() {
        return doorPhone;
    }

    public void setDoorPhone(String doorPhone) {
        this.doorPhone = doorPhone;
    }

    public String getDoorAddress() {
        return doorAddress;
    }

    public void setDoorAddress(String doorAddress) {
        this.doorAddress = doorAddress;
    }

    public long getDeliveryTime() {
        // Unlike the setter, this returns a primitive long and maps a null deliveryTime to 0, so
        // callers never unbox null.
        return deliveryTime == null ? 0 : deliveryTime;
    }

    public void setDeliveryTime(Long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDeliveryFounder() {
        return deliveryFounder;
    }

    public void setDeliveryFounder(String deliveryFounder) {
        this.deliveryFounder = deliveryFounder;
    }

    public OrderData getOrderData() {
        // The nested OrderData is returned as stored and is null when it was never set.
        return orderData;
    }

    public void setOrderData(OrderData orderData) {
        this.orderData = orderData;
    }
}

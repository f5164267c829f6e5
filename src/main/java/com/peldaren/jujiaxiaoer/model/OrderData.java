package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Order record; only orderAppointment and serviceMode have setters, so the rest are read-only from
 * Java.
 */
public class OrderData implements Serializable {

    private String consigneeName;
    private String deliveryPhone;
    private String consigneePhone;
    private OrderAppointment orderAppointment;
    private String id;
    private String orderSource;
    /**
     * boolCollection is a String, not a boolean, held beside the BigDecimal collectionMoney;
     * compare its text.
     */
    private String boolCollection;
    private BigDecimal collectionMoney;
    private String orderState;
    private String serviceNo;
    private String businessNo;
    private String province;
    private String city;
    private String district;
    private String street;
    private String consigneeAddress;
    /**
     * BigDecimal totals may be null; compare them with compareTo, since equals treats 2.0 and 2.00
     * as different.
     */
    private BigDecimal totalVolume;
    private BigDecimal totalWeight;
    /**
     * Integer, so null when absent; unboxing it to int throws NullPointerException.
     */
    private Integer totalBalse;
    private String deliveryAddress;
    private String orderNo;
    private String serviceMode;
    private BigDecimal cargoPrice;
    private String memo;
    private String deliveryContacts;
    private String deliveryMemo;
    /**
     * Primitive boolean: an absent value reads false and cannot be told apart from an explicit
     * false.
     */
    private boolean dispatch;
    private String orderSign;

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public OrderAppointment getOrderAppointment() {
        return orderAppointment;
    }

    public void setOrderAppointment(OrderAppointment orderAppointment) {
        this.orderAppointment = orderAppointment;
    }

    public String getId() {
        return id;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getBoolCollection() {
        return boolCollection;
    }

    public BigDecimal getCollectionMoney() {
        return collectionMoney;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public String getBusinessNo() {
        return businessNo;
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

    public String getStreet() {
        return street;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public BigDecimal getTotalVolume() {
        return totalVolume;
    }

    public BigDecimal getTotalWeight() {
        return totalWeight;
    }

    public Integer getTotalBalse() {
        return totalBalse;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getServiceMode() {
        return serviceMode;
    }

    public void setServiceMode(String serviceMode) {
        this.serviceMode = serviceMode;
    }

    public BigDecimal getCargoPrice() {
        return cargoPrice;
    }

    public String getMemo() {
        return memo;
    }

    public String getDeliveryContacts() {
        return deliveryContacts;
    }

    public String getDeliveryMemo() {
        return deliveryMemo;
    }

    public boolean isDispatch() {
        return dispatch;
    }

    public String getOrderSign() {
        return orderSign;
    }
}

package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An order record whose only settable field is the checked flag; every other field has just a
 * getter.
 */
public class CareOfOrderModel implements Serializable {

    private boolean checked;
    private String assignId;
    private String sourceId;
    private String businessNo;
    private String serviceNo;
    private String serviceMode;
    private String province;
    private String city;
    private String district;
    private String street;
    private String consigneeAddress;
    /**
     * The total fields (totalVolume, totalWeight, totalBalse) sit beside the sum fields
     * (sumVolume, sumWeight, sumCount). This class does not derive either set from the other. The
     * BigDecimal values are null until filled.
     */
    private BigDecimal totalVolume;
    private BigDecimal totalWeight;
    private int totalBalse;
    /**
     * Primitive, so it reads 0 when unset, never null.
     */
    private long startTime;
    private String orderNo;
    private String consigneeName;
    private String consigneePhone;
    private String deliveryPhone;
    private BigDecimal sumVolume;
    private BigDecimal sumWeight;
    private int sumCount;
    private String receiveName;
    private String receivePhone;
    /**
     * A nested OrderData that stays null unless filled, so check it before reading its members.
     */
    private OrderData orderData;
    /**
     * Defaults to 0 when absent.
     */
    private int state;
    private String orderSource;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getAssignId() {
        return assignId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public String getServiceMode() {
        return serviceMode;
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

    public int getTotalBalse() {
        return totalBalse;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public BigDecimal getSumVolume() {
        return sumVolume;
    }

    public BigDecimal getSumWeight() {
        return sumWeight;
    }

    public int getSumCount() {
        return sumCount;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public OrderData getOrderData() {
        return orderData;
    }

    public int getState() {
        return state;
    }

    public String getOrderSource() {
        return orderSource;
    }
}

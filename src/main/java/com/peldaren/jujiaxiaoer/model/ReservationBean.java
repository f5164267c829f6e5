package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Only years, month, day, choose, buttonType, checkText, position and orderNum can be set from
 * Java; the rest are read-only.
 */
public class ReservationBean implements Serializable {

    /**
     * Primitive long: an absent time reads 0, unlike the boxed operationTime, which reads null.
     */
    private long arrangedStartTime;
    /**
     * The date parts are plain ints with setters; nothing here checks their range.
     */
    private int years;
    private int month;
    private int day;
    private String id;
    private String orderNo;
    private String serviceMode;
    private boolean choose;
    private String serviceNo;
    /**
     * Boxed Long: null when absent, so check before unboxing it to long.
     */
    private Long operationTime;
    /**
     * BigDecimal values may be null; test amounts for equality with compareTo, since equals also
     * compares scale.
     */
    private BigDecimal cargoPrice;
    private BigDecimal totalVolume;
    private BigDecimal totalWeight;
    private int buttonType;
    private String assignWorkerId;
    private String consigneeName;
    private String consigneePhone;
    private String deliveryPhone;
    private String businessNo;
    private String province;
    private String city;
    private String district;
    private String street;
    private String consigneeAddress;
    /**
     * Primitive int, so an absent count reads 0.
     */
    private int totalBalse;
    private String checkText;
    private long orderTime;
    private String orderSource;
    private int position;
    private int orderNum;

    public long getArrangedStartTime() {
        return arrangedStartTime;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getServiceMode() {
        return serviceMode;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public Long getOperationTime() {
        return operationTime;
    }

    public BigDecimal getCargoPrice() {
        return cargoPrice;
    }

    public BigDecimal getTotalVolume() {
        return totalVolume;
    }

    public BigDecimal getTotalWeight() {
        return totalWeight;
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public String getAssignWorkerId() {
        return assignWorkerId;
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

    public int getTotalBalse() {
        return totalBalse;
    }

    public String getCheckText() {
        return checkText;
    }

    public void setCheckText(String checkText) {
        this.checkText = checkText;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}

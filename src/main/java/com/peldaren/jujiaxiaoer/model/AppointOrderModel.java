package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An order record. Only years, month, day, choose, buttonType, position, checkText and orderNum
 * have setters; every other field is read-only here.
 */
public class AppointOrderModel implements Serializable {

    /**
     * Boxed times (operationTime, appointArrivalTime, arrangedEndTime) stay null when unset, and
     * assigning one to a long throws NullPointerException.
     */
    private Long operationTime;
    private int years;
    private int month;
    private int day;
    /**
     * BigDecimal amounts are null until set, so check them before any arithmetic.
     */
    private BigDecimal totalVolume;
    private BigDecimal totalWeight;
    private String id;
    private String serviceMode;
    private String orderNo;
    private boolean choose;
    private String serviceNo;
    private int buttonType;
    /**
     * Primitive times such as opTime, orderTime and arrangedStartTime default to 0, so 0 cannot be
     * told apart from unset.
     */
    private long opTime;
    private int position;
    private String consigneeName;
    private String consigneePhone;
    private int arriva;
    private String deliveryContacts;
    private String deliveryPhone;
    private String deliveryAddress;
    private Long appointArrivalTime;
    private String businessNo;
    private int totalBalse;
    private String province;
    private String city;
    private String district;
    private String street;
    private String consigneeAddress;
    private BigDecimal cargoPrice;
    private BigDecimal serviceMoney;
    private String checkText;
    private long orderTime;
    private String serviceModeName;
    private String orderSource;
    private String boolCollection;
    private long arrangedStartTime;
    private Long arrangedEndTime;
    private int orderNum;

    public Long getOperationTime() {
        return operationTime;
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

    public BigDecimal getTotalVolume() {
        return totalVolume;
    }

    public BigDecimal getTotalWeight() {
        return totalWeight;
    }

    public String getId() {
        return id;
    }

    public String getServiceMode() {
        return serviceMode;
    }

    public String getOrderNo() {
        return orderNo;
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

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public long getOpTime() {
        return opTime;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    /**
     * Returns the int field arriva as stored, not a boolean, despite the is- prefix.
     */
    public int isArriva() {
        return arriva;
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

    /**
     * Null when unset; unbox only after a null check.
     */
    public Long getAppointArrivalTime() {
        return appointArrivalTime;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public int getTotalBalse() {
        return totalBalse;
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

    public BigDecimal getCargoPrice() {
        return cargoPrice;
    }

    public BigDecimal getServiceMoney() {
        return serviceMoney;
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

    public String getServiceModeName() {
        return serviceModeName;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getBoolCollection() {
        return boolCollection;
    }

    public long getArrangedStartTime() {
        return arrangedStartTime;
    }

    /**
     * May return null, unlike getArrangedStartTime, which returns 0 when unset.
     */
    public Long getArrangedEndTime() {
        return arrangedEndTime;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}

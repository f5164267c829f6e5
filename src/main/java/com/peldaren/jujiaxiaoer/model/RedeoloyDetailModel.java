package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Read-only order detail; with no setters, its fields come only from reflection or
 * deserialization.
 */
public class RedeoloyDetailModel implements Serializable {

    /**
     * The BigDecimal values may be null; compare them with compareTo, not equals, since equals
     * also weighs scale (1.5 against 1.50).
     */
    private BigDecimal totalVolume;
    private BigDecimal totalWeight;
    private BigDecimal cargoPrice;
    private String assignWorkerId;
    private String businessNo;
    private String serviceNo;
    private String serviceMode;
    private String province;
    private String city;
    private String district;
    private String street;
    private String consigneeAddress;
    /**
     * totalBalse is a primitive int here but an Integer in OrderData, so here an absent value
     * reads 0, not null.
     */
    private int totalBalse;
    private String orderNo;
    private String consigneeName;
    private String consigneePhone;
    private String deliveryPhone;
    private String id;
    private String orderSource;

    public BigDecimal getTotalVolume() {
        return totalVolume;
    }

    public BigDecimal getTotalWeight() {
        return totalWeight;
    }

    public BigDecimal getCargoPrice() {
        return cargoPrice;
    }

    public String getAssignWorkerId() {
        return assignWorkerId;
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

    public int getTotalBalse() {
        return totalBalse;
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

    public String getId() {
        return id;
    }

    public String getOrderSource() {
        return orderSource;
    }
}

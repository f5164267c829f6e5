package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;
import java.math.BigDecimal;

public class TransferVerifyBean implements Serializable {

    private String orderNo;
    private String consigneeName;
    private String consigneePhone;
    private int totalBalse;
    private String serviceNo;
    private String serviceMode;
    private String businessNo;
    private int state;
    private String province;
    private String city;
    private String district;
    private String consigneeAddress;
    private String deliveryPhone;
    private BigDecimal totalWeight;
    private BigDecimal totalVolume;
    private String orderSource;
    private BigDecimal cargoPrice;

    public String getOrderNo() {
        return orderNo;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public int getTotalBalse() {
        return totalBalse;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public String getServiceMode() {
        return serviceMode;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public int getState() {
        return state;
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

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public BigDecimal getTotalWeight() {
        return totalWeight;
    }

    public BigDecimal getTotalVolume() {
        return totalVolume;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public BigDecimal getCargoPrice() {
        return cargoPrice;
    }
}

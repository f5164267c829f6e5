/* Stand-in for KF5 SDK's IMOrderModel (the KF5 module is a vendor module, not served): the order of an order card, parsed with Gson. */
package com.kf5.sdk.im.entity;

import java.math.BigDecimal;

/**
 * An order as an order card carries it. Missing numbers read as 0.
 */
public class IMOrderModel {

    private String consigneeName;
    private String consigneePhone;
    private String deliveryPhone;
    private String orderNo;
    private String serviceNo;
    private String serviceMode;
    private String businessNo;
    private String province;
    private String city;
    private String district;
    private String street;
    private String consigneeAddress;
    private BigDecimal totalVolume;
    private BigDecimal totalWeight;
    private Integer totalBalse;
    private String orderState;
    private Long opTime;
    private String orderSource;
    private String freezeMemo;
    private Integer aging;

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public String getOrderNo() {
        return orderNo;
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

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistric() {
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
        return totalBalse == null ? 0 : totalBalse;
    }

    public String getOrderState() {
        return orderState;
    }

    public Long getOpTime() {
        return opTime == null ? 0L : opTime;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getFreezeMemo() {
        return freezeMemo;
    }

    public Integer getAging() {
        return aging == null ? 0 : aging;
    }
}

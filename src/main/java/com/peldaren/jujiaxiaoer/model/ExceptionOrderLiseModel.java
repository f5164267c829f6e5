package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An order record with getters only. No field has a setter here.
 */
public class ExceptionOrderLiseModel implements Serializable {

    private String id;
    private String businessNo;
    private String serviceNo;
    private String deliveryAddress;
    private String consigneeAddress;
    private BigDecimal totalVolume;
    private BigDecimal totalWeight;
    /**
     * Primitive, so it reads 0 when absent, while the BigDecimal totals read null.
     */
    private int totalBalse;
    /**
     * A String here, not the int state that CareOfOrderModel uses.
     */
    private String orderState;
    private String orderNo;
    private String orderSource;
    private String taskKey;
    private String abnormalSerialNo;
    private String taskId;
    private String flowId;
    /**
     * A String here, while AppointOrderModel holds cargoPrice as a BigDecimal. Parse it before any
     * arithmetic.
     */
    private String cargoPrice;
    private String consigneeName;
    private String consigneePhone;
    private String deliveryPhone;
    private String serviceMode;
    private String province;
    private String city;
    private String district;
    private String street;
    private String abnormalType;

    public String getId() {
        return id;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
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

    public String getOrderState() {
        return orderState;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public String getAbnormalSerialNo() {
        return abnormalSerialNo;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getCargoPrice() {
        return cargoPrice;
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

    public String getAbnormalType() {
        return abnormalType;
    }
}

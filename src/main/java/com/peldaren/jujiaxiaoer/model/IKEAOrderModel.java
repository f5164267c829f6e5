package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * List-row form of an order; it shares many field names with the order detail model but also
 * carries id and orderId.
 */
public class IKEAOrderModel implements Serializable {

    private String orderState;
    private String orderId;
    private String id;
    private String orderNumber;
    private String name;
    private String mobilePhone;
    private String city;
    private String district;
    private String addresses;
    /**
     * Boxed Long, null when absent; check before unboxing, or a NullPointerException follows.
     */
    private Long appointmentStartTime;
    private Long appointmentEndTime;
    private BigDecimal totalVolume;
    private BigDecimal totalWeight;
    /**
     * Integer, so an absent package count is null, not 0.
     */
    private Integer totalPackages;
    private BigDecimal vatAmount;
    private String address1;
    private String timeContrast;

    public String getOrderState() {
        return orderState;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getName() {
        return name;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddresses() {
        return addresses;
    }

    public Long getAppointmentStartTime() {
        return appointmentStartTime;
    }

    public Long getAppointmentEndTime() {
        return appointmentEndTime;
    }

    public BigDecimal getTotalVolume() {
        return totalVolume;
    }

    public BigDecimal getTotalWeight() {
        return totalWeight;
    }

    public Integer getTotalPackages() {
        return totalPackages;
    }

    public BigDecimal getVatAmount() {
        return vatAmount;
    }

    public String getAddress1() {
        return address1;
    }

    public String getTimeContrast() {
        return timeContrast;
    }
}

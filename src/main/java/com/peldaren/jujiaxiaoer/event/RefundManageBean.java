package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * A refund in the refund list: ids, date, order number, business, service and amount.
 */
public class RefundManageBean implements Serializable {

    private String orderId;
    private String id;
    private String refundDate;
    private String orderNo;
    private String business;
    private String service;
    /**
     * refundAmount is a double that reads 0.0 when absent, while refundDate stays text.
     */
    private double refundAmount;

    public String getOrderId() {
        return orderId;
    }

    public String getId() {
        return id;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getBusiness() {
        return business;
    }

    public String getService() {
        return service;
    }

    public double getRefundAmount() {
        return refundAmount;
    }
}

package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * One unsettled bill line. evaluateTime is a Long and may be null. money is a double, so summed
 * totals can carry floating-point error.
 */
public class JJTUnsettledBillBean implements Serializable {

    private String consigneeName;
    private String consigneePhone;
    private String orderNo;
    private Long evaluateTime;
    private double money;
    private String costName;
    private String pictureId;

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Long getEvaluateTime() {
        return evaluateTime;
    }

    public double getMoney() {
        return money;
    }

    public String getCostName() {
        return costName;
    }

    public String getPictureId() {
        return pictureId;
    }
}

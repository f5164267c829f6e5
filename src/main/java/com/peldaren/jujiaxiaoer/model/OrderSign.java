/*
 * Holds one result record for an order as a Serializable bean, linked to its order only through
 * the orderId string. The image fields are plain strings with no format check. Only getFoundtime
 * changes what it returns compared with what was stored.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * 交货结果
 */
public class OrderSign implements Serializable
{

    private String id;
    private String orderId;
    private String imgFinished;//签收回单
    private String imgSign;//电子面单
    private String founder;
    private Long foundtime;
    private String serviceTypeCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getImgFinished() {
        return imgFinished;
    }

    public void setImgFinished(String imgFinished) {
        this.imgFinished = imgFinished;
    }

    public String getImgSign() {
        return imgSign;
    }

    public void setImgSign(String imgSign) {
        this.imgSign = imgSign;
    }

    public String getFounder() {
        return founder;
    }

    public void setFounder(String founder) {
        this.founder = founder;
    }

    /**
     * Returns a primitive long while the field and setter use Long, so a stored null reads back as
     * 0. For example, setFoundtime(null) followed by getFoundtime() gives 0, the same as a time
     * stored as 0.
     */
    public long getFoundtime() {
        if (foundtime == null) return 0;
        return foundtime;
    }

    public void setFoundtime(Long foundtime) {
        this.foundtime = foundtime;
    }

    public String getServiceTypeCode() {
        return serviceTypeCode;
    }

    public void setServiceTypeCode(String serviceTypeCode) {
        this.serviceTypeCode = serviceTypeCode;
    }
}

/*
 * Carries one evaluation of an order as a plain serializable bean: the order it belongs to, three
 * float scores, who wrote it, when, the comment text and a service type code. Nothing is checked
 * or defaulted, and every getter returns the stored value as is.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

public class Evaluate implements Serializable{
    /**
     * 评价ID
     */
    private String id;

    /**
     * 订单 ID
     */
    private String orderId;

    /**
     * 信息准确性
     */
    private float infoAccuracy;

    /**
     * 服务质量
     */
    private float quality;

    /**
     * 包装完整性
     */
    private float packingSolid;

    /**
     * 评价人
     */
    private String founder;

    /**
     * 评价时间
     */
    private Long foundtime;

    /**
     * 评论
     */
    private String comment;

    /**
     * Kept as a String code; nothing here checks or maps its value.
     */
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

    public float getInfoAccuracy() {
        return infoAccuracy;
    }

    public void setInfoAccuracy(float infoAccuracy) {
        this.infoAccuracy = infoAccuracy;
    }

    public float getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public float getPackingSolid() {
        return packingSolid;
    }

    public void setPackingSolid(float packingSolid) {
        this.packingSolid = packingSolid;
    }

    public String getFounder() {
        return founder;
    }

    public void setFounder(String founder) {
        this.founder = founder;
    }

    /**
     * Returns the boxed Long as stored, so it is null when no time was set, and unboxing it
     * straight into a long would then throw.
     */
    public Long getFoundtime() {
        return foundtime;
    }

    public void setFoundtime(Long foundtime) {
        this.foundtime = foundtime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getServiceTypeCode() {
        return serviceTypeCode;
    }

    public void setServiceTypeCode(String serviceTypeCode) {
        this.serviceTypeCode = serviceTypeCode;
    }
}

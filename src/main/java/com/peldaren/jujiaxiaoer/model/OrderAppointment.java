/*
 * Describes one appointment for an order: its mode, cause, memo, a remind value, an expected start
 * and end time, who booked it and when. The four numeric fields are boxed and may hold null. Their
 * getters return 0 in that case, so a missing time or remind value reads as 0 rather than throwing
 * on unboxing.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * 订单预约实体类
 */
public class OrderAppointment implements Serializable{
    /**
     * ID
     */
    private String id;

    /**
     * 订单Id
     */
    private String orderId;

    /**
     * 服务方式
     */
    private String serviceMode;

    /**
     * 原因
     */
    private String cause;

    /**
     * 备注
     */
    private String memo;

    /**
     * 提醒
     */
    private Integer remind;

    /**
     * 期望上门开始时间
     */
    private Long arrangedStartTime;

    /**
     * 期望上门结束时间
     */
    private Long arrangedEndTime;

    /**
     * 预约人Id
     */
    private String founder;

    /**
     * 预约时间
     */
    private Long foundtime;

    public Long getArrangedStartTime() {
        // With both times unset, start and end both read 0, so a range check between them sees an
        // empty range rather than null.
        return arrangedStartTime == null ? 0 : arrangedStartTime;
    }

    public void setArrangedStartTime(Long arrangedStartTime) {
        this.arrangedStartTime = arrangedStartTime;
    }

    public Long getArrangedEndTime() {
        return arrangedEndTime == null ? 0 : arrangedEndTime;
    }

    public void setArrangedEndTime(Long arrangedEndTime) {
        this.arrangedEndTime = arrangedEndTime;
    }

    public Integer getRemind() {
        // Integer 0 stands in for a missing remind value, the same as an explicit 0.
        return remind == null ? 0 : remind;
    }

    public void setRemind(Integer remind) {
        this.remind = remind;
    }

    public Long getFoundtime() {
        return foundtime == null ? 0 : foundtime;
    }

    public void setFoundtime(Long founttime) {
        this.foundtime = founttime;
    }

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

    /**
     * serviceMode, cause and memo are Strings returned as stored, and they can be null.
     */
    public String getServiceMode() {
        return serviceMode;
    }

    public void setServiceMode(String serviceMode) {
        this.serviceMode = serviceMode;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getFounder() {
        return founder;
    }

    public void setFounder(String founder) {
        this.founder = founder;
    }
}

/*
 * Records one exception entry against an order: its cause, handling type, memo, an effective
 * state, the order state, the creator and the creation time. state is normalised when written and
 * foundtime when read, while the String fields pass through unchanged.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * 订单异常实体类
 */
public class OrderFreezes implements Serializable{

    /**
     * ID
     */
    private String id;

    /**
     * 订单ID
     */
    private String orderId;

    /**
     * 异常ID
     */
    private String abnormalId;

    /**
     * 异常原因
     */
    private String freezeCause;

    /**
     * 处理类型
     */
    private String freezeType;

    /**
     * 异常备注
     */
    private String freezeMemo;

    /**
     * 状态 0:未生效 1:已生效
     */
    private Integer state;

    /**
     * 异常状态
     */
    private String orderState;

    /**
     * 创建人
     */
    private String founder;

    /**
     * 创建时间
     */
    private Long foundtime;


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

    public String getAbnormalId() {
        return abnormalId;
    }

    public void setAbnormalId(String abnormalId) {
        this.abnormalId = abnormalId;
    }

    public String getFreezeCause() {
        return freezeCause;
    }

    public void setFreezeCause(String freezeCause) {
        this.freezeCause = freezeCause;
    }

    public String getFreezeType() {
        return freezeType;
    }

    public void setFreezeType(String freezeType) {
        this.freezeType = freezeType;
    }

    public String getFreezeMemo() {
        return freezeMemo;
    }

    public void setFreezeMemo(String freezeMemo) {
        this.freezeMemo = freezeMemo;
    }

    public Integer getState() {
        // Returns null only if state was never written through setState, because setState turns a
        // null into 0.
        return state;
    }

    public void setState(Integer state) {
        // Null becomes 0, the value the field comment gives for not yet effective, so a missing
        // state reads as inactive.
        this.state = state == null ? 0 : state;
    }

    public String getOrderState() {
        return orderState;
    }

    /**
     * orderState is a String kept apart from the Integer state; the two are not linked or checked
     * against each other.
     */
    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getFounder() {
        return founder;
    }

    public void setFounder(String founder) {
        this.founder = founder;
    }

    public Long getFoundtime() {
        // Returns 0 instead of null when no creation time was set, so the boxed Long can be
        // unboxed without a check.
        return foundtime == null ? 0 : foundtime;
    }

    public void setFoundtime(Long foundtime) {
        this.foundtime = foundtime;
    }
}

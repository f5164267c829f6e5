/*
 * Holds count, volume and weight totals plus names, phones, memos, identifiers and an integer
 * state for one record, as a Serializable bean; OrderInfoModel carries one. getSumCount, getState
 * and getFoundtime turn null into 0, and getSumVolume and getSumWeight return a new BigDecimal
 * zero, so every numeric value can be read without null checks. The remaining getters return their
 * field unchanged. In these cases the stored fields stay null, because the getters never write
 * back.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderTurnInfoIng implements Serializable {

    private Integer sumCount;
    private BigDecimal sumVolume;
    private BigDecimal sumWeight;
    private String masterId;
    private String receiveName;
    private String receivePhone;
    private String receiveServiceName;
    private String serviceName;
    private Long foundtime;
    private String turnMemo;
    private String auditMemo;
    private String assignId;
    private String id;
    /**
     * state is an Integer, but getState returns 0 when it is null. A record without a state
     * therefore reads the same as one with state 0, and code branching on getState() cannot tell
     * them apart.
     */
    private Integer state;
    private String initiateName;
    private String initiatePhone;

    public String getInitiateName() {
        return initiateName;
    }

    public void setInitiateName(String initiateName) {
        this.initiateName = initiateName;
    }

    public String getInitiatePhone() {
        return initiatePhone;
    }

    public void setInitiatePhone(String initiatePhone) {
        this.initiatePhone = initiatePhone;
    }

    public Integer getSumCount() {
        if (sumCount == null) return 0;
        return sumCount;
    }

    public void setSumCount(Integer sumCount) {
        this.sumCount = sumCount;
    }

    public BigDecimal getSumVolume() {
        // Each call on an unset value allocates a new zero. For example, with sumVolume and
        // sumWeight unset, getSumVolume().add(getSumWeight()) yields 0 rather than throwing.
        if (sumVolume == null) return new BigDecimal(0);
        return sumVolume;
    }

    public void setSumVolume(BigDecimal sumVolume) {
        this.sumVolume = sumVolume;
    }

    public BigDecimal getSumWeight() {
        if (sumWeight == null) return new BigDecimal(0);
        return sumWeight;
    }

    public void setSumWeight(BigDecimal sumWeight) {
        this.sumWeight = sumWeight;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getReceiveServiceName() {
        return receiveServiceName;
    }

    public void setReceiveServiceName(String receiveServiceName) {
        this.receiveServiceName = receiveServiceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public Long getFoundtime() {
        // Substitutes 0L for a missing time, like OrderSign.getFoundtime, though this one returns
        // a boxed Long instead of a primitive.
        if (foundtime == null) return 0L;
        return foundtime;
    }

    public void setFoundtime(Long foundtime) {
        this.foundtime = foundtime;
    }

    public String getAssignId() {
        return assignId;
    }

    public void setAssignId(String assignId) {
        this.assignId = assignId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getState() {
        if (state == null) return 0;
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getTurnMemo() {
        return turnMemo;
    }

    public void setTurnMemo(String turnMemo) {
        this.turnMemo = turnMemo;
    }

    public String getAuditMemo() {
        return auditMemo;
    }

    public void setAuditMemo(String auditMemo) {
        this.auditMemo = auditMemo;
    }
}

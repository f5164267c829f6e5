/*
 * Holds the home screen figures as boxed fields that may stay null when they are not filled in.
 * Each getter turns null into zero, either an Integer 0 or a BigDecimal of 0, so callers can show
 * or compare the values without null checks; setters store null as given.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 对应主页数据
 */
public class HomeModel implements Serializable{

    /**
     * 收益
     */
    private Integer income;
    /**
     * 好评率
     */
    private Integer goodReputation;
    /**
     * 待接数
     */
    private Integer pendingOrder;
    /**
     * 等级
     */
    private BigDecimal level;
    /**
     * 预约数
     */
    private Integer appoints;
    /**
     * 异常数
     */
    private Integer exceptions;
    /**
     * 完成数
     */
    private Integer finishCount;

    public Integer getIncome() {
        // Auto-boxes 0 for a missing income, so a missing value reads the same as a stored 0.
        return income == null ? 0 : income;
    }

    public void setIncome(Integer income) {
        this.income = income;
    }

    public Integer getGoodReputation() {
        return goodReputation == null ? 0 : goodReputation;
    }

    public void setGoodReputation(Integer goodReputation) {
        this.goodReputation = goodReputation;
    }

    public Integer getPendingOrder() {
        return pendingOrder == null ? 0 : pendingOrder;
    }

    public void setPendingOrder(Integer pendingOrder) {
        this.pendingOrder = pendingOrder;
    }

    /**
     * A fresh BigDecimal is built on each call when level is null, so two such results are equal
     * by value but are not the same object.
     */
    public BigDecimal getLevel() {
        return level == null ? new BigDecimal(0) : level;
    }

    public void setLevel(BigDecimal level) {
        this.level = level;
    }

    public Integer getAppoints() {
        return appoints == null ? 0 : appoints;
    }

    public void setAppoints(Integer appoints) {
        this.appoints = appoints;
    }

    public Integer getExceptions() {
        return exceptions == null ? 0 : exceptions;
    }

    public void setExceptions(Integer exceptions) {
        this.exceptions = exceptions;
    }

    public Integer getFinishCount() {
        return finishCount == null ? 0 : finishCount;
    }

    public void setFinishCount(Integer finishCount) {
        this.finishCount = finishCount;
    }
}

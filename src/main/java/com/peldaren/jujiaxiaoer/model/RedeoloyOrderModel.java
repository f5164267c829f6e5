/*
 * Holds one dispatched order row for the list. Gson fills it from the server reply, and formatData
 * in the list model copies a group's date, order count and completion state onto the group's first
 * order. position, buttonType and checked have setters for per-row state.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 已派单-订单列表
 */
public class RedeoloyOrderModel implements Serializable {

    private int complete;//派单完成状态
    /**
     * Gson matches JSON keys to field names, so the key is foundTime even though the accessors are
     * spelled getFoudTime and setFoudTime.
     */
    private long foundTime; //派单时间（毫秒）
    private String arrangedStartTime;
    private String orderIds;
    /**
     * Stays 1 when the reply omits it, because Gson keeps field initializers for a class with a
     * no-argument constructor; formatData overwrites it on the first order of each group.
     */
    private int orderNum = 1;//订单个数
    /**
     * years, month and day are filled only on a group's first order, by formatData; the other
     * orders keep 0.
     */
    private int years;//年
    private int month;//月
    private int day;//日
    private String workerId;
    private String workerName;
    private String workerMobile;

    private String serviceName;
    private BigDecimal totalMoney;
    private int position;//标记当前订单是第几个

    private int buttonType = 0;

    public BigDecimal getCargoPrice() {
        return cargoPrice;
    }

    public void setCargoPrice(BigDecimal cargoPrice) {
        this.cargoPrice = cargoPrice;
    }

    /**
     * Unlike volume and weight, a missing cargo price comes back as null.
     */
    private BigDecimal cargoPrice;
    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public long getFoudTime() {
        return foundTime;
    }

    public void setFoudTime(long foudTime) {
        this.foundTime = foudTime;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    //点击的时候用来标识这个子项是否点击
    private boolean checked;

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getWorkerMobile() {
        return workerMobile;
    }

    public void setWorkerMobile(String workerMobile) {
        this.workerMobile = workerMobile;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getArrangedStartTime() {
        return arrangedStartTime;
    }

    public void setArrangedStartTime(String arrangedStartTime) {
        this.arrangedStartTime = arrangedStartTime;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public BigDecimal getTotalVolume() {
        // Never returns null: a reply without totalVolume reads as 0, though the setter may still
        // store null.
        return totalVolume == null ? new BigDecimal(0) : totalVolume;
    }

    public void setTotalVolume(BigDecimal totalVolume) {
        this.totalVolume = totalVolume;
    }

    public BigDecimal getTotalWeight() {
        return totalWeight == null ? new BigDecimal(0) : totalWeight;
    }

    public void setTotalWeight(BigDecimal totalWeight) {
        this.totalWeight = totalWeight;
    }

    /*总体积*/
    private BigDecimal totalVolume;
    /*总重量*/
    private BigDecimal totalWeight;
}

/*
 * Plain data holder for one pending receivable: string ids, status and service-type codes, a goods
 * count, a price, four long time values, a sign image reference and a reminders flag. Getters and
 * setters only store and return values, with no checks and no derived fields.
 */
package com.peldaren.jujiaxiaoer.bean;

public class ToDoReceivablesDetailsBean {

    private String id;
    private String userName;
    private String service;
    /**
     * Primitive int, so a missing count reads as 0 rather than null.
     */
    private int goodsSum;
    private double price;
    /**
     * This field and signTime, consumingTime and foundTime are plain longs with no unit conversion
     * here; they are returned exactly as stored and read as 0 until set.
     */
    private long remainingTime;
    private long signTime;
    private long consumingTime;
    private String imgSign;
    private String orderStatus;
    private long foundTime;
    private String business;  // 服务类型
    private String serviceNo;  // 服务类型编码
    /**
     * Primitive boolean, so an absent value reads as false; its accessors follow the JavaBean
     * boolean naming, isReminders and setReminders.
     */
    private boolean reminders;//是否提醒修改推送状态 默认false
    /**
     * Defaults to null like every String field in this class; no getter substitutes an empty
     * string.
     */
    private String scmOrderId;

    public String getScmOrderId() {
        return scmOrderId;
    }

    public void setScmOrderId(String scmOrderId) {
        this.scmOrderId = scmOrderId;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public boolean isReminders() {
        return reminders;
    }

    public void setReminders(boolean reminders) {
        this.reminders = reminders;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public int getGoodsSum() {
        return goodsSum;
    }

    public void setGoodsSum(int goodsSum) {
        this.goodsSum = goodsSum;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public long getConsumingTime() {
        return consumingTime;
    }

    public void setConsumingTime(long consumingTime) {
        this.consumingTime = consumingTime;
    }

    public String getImgSign() {
        return imgSign;
    }

    public void setImgSign(String imgSign) {
        this.imgSign = imgSign;
    }

    public long getFoundTime() {
        return foundTime;
    }

    public void setFoundTime(long foundTime) {
        this.foundTime = foundTime;
    }
}

/*
 * Holds the details of one bill entry. These include the order and external numbers, an in/out
 * indicator, a running type with its code and state, the amount and the service fee, the trading
 * counterpart's name and number, instructions and a memo, a creation time, a running number and a
 * user name. It only stores and returns values and does no formatting or validation.
 */
package com.peldaren.jujiaxiaoer.bean;

/**
 * 账单详情
 */

public class BillDetailsBean {

    private String orderId;
    private String outNo;
    /**
     * inOut is an int whose values are not defined here. Callers decide how to read it, and it
     * defaults to 0 when unset.
     */
    private int inOut;
    private String memo;
    private String runningType;
    private String runningTypeCode;
    /**
     * money and serviceFee are doubles. Binary floating point cannot represent many decimal
     * amounts exactly, so sums of several entries may need rounding before display.
     */
    private double money;
    private int runningState;
    private String tradingObjectName;
    private String tradingObjectNum;
    /**
     * Nothing ties serviceFee to money, so no rule here keeps the fee within the amount.
     */
    private double serviceFee;
    private String instructions;
    /**
     * foundtime is a raw long and defaults to 0 when unset.
     */
    private long foundtime;
    private String runningNo;
    private String userName;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOutNo() {
        return outNo;
    }

    public void setOutNo(String outNo) {
        this.outNo = outNo;
    }

    public int getInOut() {
        return inOut;
    }

    public void setInOut(int inOut) {
        this.inOut = inOut;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getRunningType() {
        return runningType;
    }

    public void setRunningType(String runningType) {
        this.runningType = runningType;
    }

    public String getRunningTypeCode() {
        return runningTypeCode;
    }

    public void setRunningTypeCode(String runningTypeCode) {
        this.runningTypeCode = runningTypeCode;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getRunningState() {
        return runningState;
    }

    public void setRunningState(int runningState) {
        this.runningState = runningState;
    }

    public String getTradingObjectName() {
        return tradingObjectName;
    }

    public void setTradingObjectName(String tradingObjectName) {
        this.tradingObjectName = tradingObjectName;
    }

    public String getTradingObjectNum() {
        return tradingObjectNum;
    }

    public void setTradingObjectNum(String tradingObjectNum) {
        this.tradingObjectNum = tradingObjectNum;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public long getFoundtime() {
        return foundtime;
    }

    public void setFoundtime(long foundtime) {
        this.foundtime = foundtime;
    }

    public String getRunningNo() {
        return runningNo;
    }

    public void setRunningNo(String runningNo) {
        this.runningNo = runningNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

/*
 * Holds a second group of counters with getters and setters, where moneyCount is a double and all
 * the other fields are ints. The one-argument constructor fills only bidCount and leaves every
 * other field at 0, so new OtherMsgConutBean(4) reads bidCount 4 and 0 everywhere else.
 */
package com.peldaren.jujiaxiaoer.event;

public class OtherMsgConutBean {

    //待品价
    private int bidCount;
    //未评价
    private int evalueGoods;
    //金额
    private double moneyCount;
    //完成数
    private int finishCont;
    //退单
    private int drawBackOrder;
    //消息
    private int messageCount;
    //投诉
    private int complainCount;
    //服务单
    private int serviceOrder;

    /**
     * Declared explicitly because the one-argument constructor would otherwise remove Java's
     * implicit no-argument one.
     */
    public OtherMsgConutBean() {
    }

    public OtherMsgConutBean(int bidCount) {
        this.bidCount = bidCount;
    }

    public int getBidCount() {
        return bidCount;
    }

    public void setBidCount(int bidCount) {
        this.bidCount = bidCount;
    }

    public int getComplainCount() {
        return complainCount;
    }

    public void setComplainCount(int complainCount) {
        this.complainCount = complainCount;
    }

    public int getDrawBackOrder() {
        return drawBackOrder;
    }

    public void setDrawBackOrder(int drawBackOrder) {
        this.drawBackOrder = drawBackOrder;
    }

    public int getEvalueGoods() {
        return evalueGoods;
    }

    public void setEvalueGoods(int evalueGoods) {
        this.evalueGoods = evalueGoods;
    }

    public int getFinishCont() {
        return finishCont;
    }

    public void setFinishCont(int finishCont) {
        this.finishCont = finishCont;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    /**
     * The only double in this class, so it can return a fractional value such as 12.5 where the
     * other getters return whole counts.
     */
    public double getMoneyCount() {
        return moneyCount;
    }

    public void setMoneyCount(double moneyCount) {
        this.moneyCount = moneyCount;
    }

    public int getServiceOrder() {
        return serviceOrder;
    }

    public void setServiceOrder(int serviceOrder) {
        this.serviceOrder = serviceOrder;
    }
}

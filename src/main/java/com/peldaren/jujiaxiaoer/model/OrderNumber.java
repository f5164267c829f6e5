/*
 * Carries a group of int order counts as a Serializable bean, with one getter and setter per
 * counter that read or write it directly. No method keeps any total consistent with its parts, so
 * the caller sets each counter on its own. Primitive ints cannot be null, so a counter that was
 * never set reads as 0.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * 订单数量
 */
public class OrderNumber implements Serializable {

    /**
     * all is not computed from today, tomorrow or afterTomorrow. It holds whatever value setAll
     * last stored, and it is 0 when never set.
     */
    private int all;
    private int today;
    private int tomorrow;
    private int afterTomorrow;
    private int appointAccount;
    private int sumAppAppoint;
    private int outboundAccout;
    private int sumAppDistr;

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public int getTomorrow() {
        return tomorrow;
    }

    public void setTomorrow(int tomorrow) {
        this.tomorrow = tomorrow;
    }

    public int getAfterTomorrow() {
        return afterTomorrow;
    }

    public void setAfterTomorrow(int afterTomorrow) {
        this.afterTomorrow = afterTomorrow;
    }

    public int getAppointAccount() {
        return appointAccount;
    }

    public void setAppointAccount(int appointAccount) {
        this.appointAccount = appointAccount;
    }

    public int getSumAppAppoint() {
        return sumAppAppoint;
    }

    public void setSumAppAppoint(int sumAppAppoint) {
        this.sumAppAppoint = sumAppAppoint;
    }

    public int getOutboundAccout() {
        return outboundAccout;
    }

    public void setOutboundAccout(int outboundAccout) {
        this.outboundAccout = outboundAccout;
    }

    public int getSumAppDistr() {
        return sumAppDistr;
    }

    public void setSumAppDistr(int sumAppDistr) {
        this.sumAppDistr = sumAppDistr;
    }
}

/*
 * Carries a set of int counters as plain fields with getters and setters and nothing else. Each
 * counter starts at 0 and changes only through its own setter, and none is derived from another.
 */
package com.peldaren.jujiaxiaoer.event;

public class OrderMsgConutBean {

    /**
     * No setter rejects negative values, so any int, including a negative one, is stored as it is.
     */
    private int errorCount;
    /**
     * Kept under its name as spelled, so callers must use getAppiontCount and setAppiontCount
     * exactly.
     */
    private int appiontCount;
    private int selectCount;
    private int arriveCount;
    private int houseCellCount;
    private int exceptionCount;
    /**
     * Independent of the other counters, and setting them leaves allCount unchanged. A bean with
     * signCount 3 and pickCount 2 still reports allCount 0 until setAllCount is called.
     */
    private int allCount;
    private int moneyCount;
    private int signCount;
    private int pickCount;
    private int biddingCount;
    /**
     * Also an int counter. Its accessor names follow the field as getDeliverGoods and
     * setDeliverGoods, without a Count form.
     */
    private int deliverGoods;

    public int getBiddingCount() {
        return biddingCount;
    }

    public void setBiddingCount(int biddingCount) {
        this.biddingCount = biddingCount;
    }

    public int getDeliverGoods() {
        return deliverGoods;
    }

    public void setDeliverGoods(int deliverGoods) {
        this.deliverGoods = deliverGoods;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getExceptionCount() {
        return exceptionCount;
    }

    public void setExceptionCount(int exceptionCount) {
        this.exceptionCount = exceptionCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getArriveCount() {
        return arriveCount;
    }

    public void setArriveCount(int arriveCount) {
        this.arriveCount = arriveCount;
    }

    public int getHouseCellCount() {
        return houseCellCount;
    }

    public void setHouseCellCount(int houseCellCount) {
        this.houseCellCount = houseCellCount;
    }

    public int getAppiontCount() {
        return appiontCount;
    }

    public void setAppiontCount(int appiontCount) {
        this.appiontCount = appiontCount;
    }

    public int getMoneyCount() {
        return moneyCount;
    }

    public void setMoneyCount(int moneyCount) {
        this.moneyCount = moneyCount;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getPickCount() {
        return pickCount;
    }

    public void setPickCount(int pickCount) {
        this.pickCount = pickCount;
    }
}

/*
 * Holds four int counts, each 0 until set. They are stored independently, so nothing here keeps
 * readTotal plus unreadTotal equal to allTotal or relates count to the others.
 */
package com.peldaren.jujiaxiaoer.bean;

public class PlatformMessageCountBean {
    private int count;
    private int allTotal;
    private int readTotal;
    private int unreadTotal;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getAllTotal() {
        return allTotal;
    }

    public void setAllTotal(int allTotal) {
        this.allTotal = allTotal;
    }

    public int getReadTotal() {
        return readTotal;
    }

    public void setReadTotal(int readTotal) {
        this.readTotal = readTotal;
    }

    public int getUnreadTotal() {
        return unreadTotal;
    }

    public void setUnreadTotal(int unreadTotal) {
        this.unreadTotal = unreadTotal;
    }
}

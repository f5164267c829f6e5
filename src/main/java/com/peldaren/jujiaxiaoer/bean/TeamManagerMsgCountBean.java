/*
 * Holds a single int count, which reads as 0 until it is set.
 */
package com.peldaren.jujiaxiaoer.bean;

public class TeamManagerMsgCountBean {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * startTime and endTime are Long, so they can be null, and unboxing a null throws.
 */
public class ExpectBean implements Serializable {

    private double money;
    private Long startTime;
    private Long endTime;

    public double getMoney() {
        return money;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }
}

package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

public class ExpectBillMonthBean implements Serializable {

    /**
     * These times are boxed Long and can be null; unboxing an unset one throws
     * NullPointerException.
     */
    private Long startTime;
    private Long endTime;
    /**
     * money is a double, so sums of it can carry rounding error.
     */
    private double money;
    private String feeType;
    private boolean recorded;
    private String pictureId;

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public double getMoney() {
        return money;
    }

    public String getFeeType() {
        return feeType;
    }

    public boolean isRecorded() {
        return recorded;
    }

    public String getPictureId() {
        return pictureId;
    }
}

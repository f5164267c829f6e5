package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * One refund record. opTime and foundtime are primitive longs and read 0 when absent.
 */
public class RefundRecordBean implements Serializable {

    private String memo;
    private long opTime;
    private long foundtime;

    public String getMemo() {
        return memo;
    }

    public long getOpTime() {
        return opTime;
    }

    public long getFoundtime() {
        return foundtime;
    }
}

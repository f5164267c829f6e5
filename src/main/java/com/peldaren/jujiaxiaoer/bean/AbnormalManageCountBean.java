package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * Counts for the three stages. Each is a primitive int, so a count missing from the data reads as
 * 0.
 */
public class AbnormalManageCountBean implements Serializable {

    private int startCount;
    private int dealCount;
    private int finishCount;

    public int getStartCount() {
        return startCount;
    }

    public int getDealCount() {
        return dealCount;
    }

    public int getFinishCount() {
        return finishCount;
    }
}

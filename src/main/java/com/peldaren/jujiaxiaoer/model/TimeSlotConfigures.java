package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

public class TimeSlotConfigures implements Serializable {

    private String name;
    /**
     * Begin and end times are kept as text; parse them before comparing slots.
     */
    private String beginTime;
    private String endTime;
    private String code;

    public String getName() {
        return name;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCode() {
        return code;
    }
}

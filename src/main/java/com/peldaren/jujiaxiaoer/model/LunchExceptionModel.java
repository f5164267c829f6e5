package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * There are no setters, so the fields are filled only by reflection or deserialization.
 */
public class LunchExceptionModel implements Serializable {

    private String name;
    private String description;
    private String processId;
    private String code;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getProcessId() {
        return processId;
    }

    public String getCode() {
        return code;
    }
}

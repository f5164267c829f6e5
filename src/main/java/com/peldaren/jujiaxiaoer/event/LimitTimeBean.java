package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * A message and a status, both strings. status is not parsed or checked here.
 */
public class LimitTimeBean implements Serializable {

    private String message;
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}

package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * A text and value pair. Neither has a setter, and both are null until filled.
 */
public class CauseModel implements Serializable {

    private String text;
    private String value;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}

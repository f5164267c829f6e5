package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * Value and text pair with no setters; both fields are null when absent.
 */
public class OrderInstallExplainBean implements Serializable {

    private String value;
    private String text;

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}

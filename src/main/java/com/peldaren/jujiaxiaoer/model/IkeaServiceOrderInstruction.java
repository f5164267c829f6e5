package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * One instruction entry; only position can be set from Java, and the other fields have no setters.
 */
public class IkeaServiceOrderInstruction implements Serializable {

    private String position;
    private String selector;
    private String text;
    private String code;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSelector() {
        return selector;
    }

    public String getText() {
        return text;
    }

    public String getCode() {
        return code;
    }
}

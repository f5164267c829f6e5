package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * Value and text pair with a choice flag; only choosed has a setter, so value and text are
 * read-only from Java.
 */
public class IKEACauseModel implements Serializable {

    private boolean choosed;
    private String value;
    private String text;

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}

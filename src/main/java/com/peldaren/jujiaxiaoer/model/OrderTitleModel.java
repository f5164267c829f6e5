package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * Fully mutable value and content pair; choosed starts false until setChoosed is called.
 */
public class OrderTitleModel implements Serializable {

    private String value;
    private String content;
    private boolean choosed;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}

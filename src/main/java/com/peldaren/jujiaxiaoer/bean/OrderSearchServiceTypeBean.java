package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * Selectable filter entry. select is the only mutable field and starts false.
 */
public class OrderSearchServiceTypeBean implements Serializable {

    private boolean select;
    private String value;
    private String text;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}

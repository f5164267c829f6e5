package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * A bank choice: shown text, a value, and the select flag. All three can be changed.
 */
public class ChooseBankBean implements Serializable {

    private boolean select;
    private String text;
    private String value;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

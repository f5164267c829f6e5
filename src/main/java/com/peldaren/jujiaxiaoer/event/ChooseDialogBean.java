package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * An entry of a choose dialog: text, value and the choose flag.
 */
public class ChooseDialogBean implements Serializable {

    private String text;
    private boolean choose;
    private int id;
    private String value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    /**
     * id can be set but has no getter, so it is never read back through this class.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

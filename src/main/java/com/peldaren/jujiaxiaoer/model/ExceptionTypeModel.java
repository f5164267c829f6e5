package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * Selectable entry; checked starts false, as any boolean field does, until setChecked changes it.
 */
public class ExceptionTypeModel implements Serializable {

    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.util.List;

/**
 * A choice with a checked flag. Its children are ExceptionModel entries, which hold items of this
 * type in turn, so the two types nest.
 */
public class ExceptionItemModel implements Serializable {

    private String name;
    private boolean checked;
    private String id;
    private List<ExceptionModel> children;

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public List<ExceptionModel> getChildren() {
        return children;
    }
}

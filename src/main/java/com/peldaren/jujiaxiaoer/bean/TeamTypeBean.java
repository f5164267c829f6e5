package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * A team type offered for choice. select is the only field that can change after loading.
 */
public class TeamTypeBean implements Serializable {

    private boolean select;
    private String name;
    private String description;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}

package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * A cost item. Only the choosed flag can be changed here; it starts false.
 */
public class AddServiceModel implements Serializable {

    private boolean choosed;
    private String costCode;
    private String costName;

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public String getCostCode() {
        return costCode;
    }

    public String getCostName() {
        return costName;
    }
}

package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * A code and name pair with getters only; both start null.
 */
public class CheckExcptionItem implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

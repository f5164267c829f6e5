package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * Result of a sign check: a boolean result and a cause text.
 */
public class SignVerifyBean implements Serializable {

    private boolean result;
    private String cause;

    public boolean isResult() {
        return result;
    }

    public String getCause() {
        return cause;
    }
}

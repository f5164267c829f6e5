package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * Holds a single message string, which stays null unless filled.
 */
public class IKEAInstallOutDecideBean implements Serializable {

    private String message;

    public String getMessage() {
        return message;
    }
}

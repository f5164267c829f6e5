package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * Holds a single content string, which stays null unless filled.
 */
public class AgreementWebBean implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }
}

package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * Carries only the business value, which stays null unless filled.
 */
public class BusinessTypeBean implements Serializable {

    private String business;

    public String getBusiness() {
        return business;
    }
}

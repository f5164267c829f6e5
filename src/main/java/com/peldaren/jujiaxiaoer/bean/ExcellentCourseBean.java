package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * Carries only a type string, which stays null unless filled.
 */
public class ExcellentCourseBean implements Serializable {

    private String type;

    public String getType() {
        return type;
    }
}

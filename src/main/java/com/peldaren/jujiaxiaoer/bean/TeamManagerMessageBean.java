package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * A team message entry: id, title and a parameter string. All are null until set.
 */
public class TeamManagerMessageBean implements Serializable {

    private String parameter;
    private String id;
    private String title;

    public String getParameter() {
        return parameter;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

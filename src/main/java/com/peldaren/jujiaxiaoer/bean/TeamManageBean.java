package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * A team as listed. nowNum and maxiMum are ints and read 0 when absent; the strings stay null.
 */
public class TeamManageBean implements Serializable {

    private String name;
    private int nowNum;
    private String logo;
    private String id;
    private String founder;
    private String userId;
    private int maxiMum;

    public String getName() {
        return name;
    }

    public int getNowNum() {
        return nowNum;
    }

    public String getLogo() {
        return logo;
    }

    public String getId() {
        return id;
    }

    public String getFounder() {
        return founder;
    }

    public String getUserId() {
        return userId;
    }

    public int getMaxiMum() {
        return maxiMum;
    }
}

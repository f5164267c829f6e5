package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * News item. fabulous and agreeNum are the only fields callers can change after loading.
 * releasetime is a nullable Long.
 */
public class NewsBean implements Serializable {

    private boolean fabulous;
    private String id;
    private int agreeNum;
    private String title;
    private Long releasetime;
    private String titlePhoto;

    public boolean isFabulous() {
        return fabulous;
    }

    public void setFabulous(boolean fabulous) {
        this.fabulous = fabulous;
    }

    public String getId() {
        return id;
    }

    public int getAgreeNum() {
        return agreeNum;
    }

    public void setAgreeNum(int agreeNum) {
        this.agreeNum = agreeNum;
    }

    public String getTitle() {
        return title;
    }

    public Long getReleasetime() {
        return releasetime;
    }

    public String getTitlePhoto() {
        return titlePhoto;
    }
}

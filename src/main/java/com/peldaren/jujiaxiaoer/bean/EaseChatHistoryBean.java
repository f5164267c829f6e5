package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * One chat history record. foundtime and length are primitives, so a missing value reads as 0
 * rather than null. The remaining fields are strings that stay null unless filled.
 */
public class EaseChatHistoryBean implements Serializable {

    private String type;
    private String fromUser;
    private long foundtime;
    private String userPhoto;
    private String businessPhoto;
    private String msg;
    private String url;
    private String filename;
    private int length;
    private String toUser;

    public String getType() {
        return type;
    }

    public String getFromUser() {
        return fromUser;
    }

    public long getFoundtime() {
        return foundtime;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getBusinessPhoto() {
        return businessPhoto;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public String getFilename() {
        return filename;
    }

    public int getLength() {
        return length;
    }

    public String getToUser() {
        return toUser;
    }
}

package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * A platform message. Only state can be changed after loading.
 */
public class PlatformMessageBean implements Serializable {

    private String parameter;
    private String id;
    private String title;
    private String content;
    /**
     * sendTime is kept as text and is not parsed here.
     */
    private String sendTime;
    private int state;

    public String getParameter() {
        return parameter;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

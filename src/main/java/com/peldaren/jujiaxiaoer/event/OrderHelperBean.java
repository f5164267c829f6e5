package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * An order-helper notice. showOpen, open and state can be changed after loading; the rest is
 * read-only.
 */
public class OrderHelperBean implements Serializable {

    private String content;
    /**
     * showOpen and open are separate flags, and setting one does not change the other.
     */
    private boolean showOpen;
    private String jumpAndroid;
    private String parameter;
    /**
     * foundtime is a boxed Long that can be null; unboxing it when unset throws.
     */
    private Long foundtime;
    private String title;
    private String subType;
    private boolean open;
    private int state;
    private String id;

    public String getContent() {
        return content;
    }

    public boolean isShowOpen() {
        return showOpen;
    }

    public void setShowOpen(boolean showOpen) {
        this.showOpen = showOpen;
    }

    public String getJumpAndroid() {
        return jumpAndroid;
    }

    public String getParameter() {
        return parameter;
    }

    public Long getFoundtime() {
        return foundtime;
    }

    public String getTitle() {
        return title;
    }

    public String getSubType() {
        return subType;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getId() {
        return id;
    }
}

package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * Menu entry. msgCount has a setter, so its badge count can be replaced after loading.
 */
public class OrderMenuBean implements Serializable {

    private String menuUrl;
    private int msgCount;
    private String menuName;

    public String getMenuUrl() {
        return menuUrl;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public String getMenuName() {
        return menuName;
    }
}

package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * EventBus message carrying a badge count (msgCount) for the index tab msgType.
 */
public class IndexMessageCountBean implements Serializable {

    private int msgType;
    private int msgCount;

    /**
     * Without arguments both fields stay 0. This is indistinguishable from a posted zero count for
     * tab 0.
     */
    public IndexMessageCountBean() {
    }

    public IndexMessageCountBean(int msgType, int msgCount) {
        this.msgType = msgType;
        this.msgCount = msgCount;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getMsgCount() {
        return msgCount;
    }
}

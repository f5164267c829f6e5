package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * EventBus message asking the index screen to switch its page (msgType).
 */
public class IndexCutMsgBean implements Serializable {

    private int msgType;

    /**
     * Without an argument, msgType stays 0, which is the same as a posted 0.
     */
    public IndexCutMsgBean() {
    }

    public IndexCutMsgBean(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }
}

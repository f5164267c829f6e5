package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * EventBus message for the exception screens; msgType picks the tab to refresh (3: the counts).
 */
public class AbnormalMsgBean implements Serializable {

    private int msgType;

    /**
     * Leaves msgType at 0.
     */
    public AbnormalMsgBean() {
    }

    /**
     * Per the class comment, 3 refreshes the counts.
     */
    public AbnormalMsgBean(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }
}

package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * EventBus message: a refund was handled (msgType 0).
 */
public class RefundMsgBean implements Serializable {

    private int msgType;

    /**
     * Leaves msgType at 0, the handled-refund value named in the class comment.
     */
    public RefundMsgBean() {
    }

    public RefundMsgBean(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }
}

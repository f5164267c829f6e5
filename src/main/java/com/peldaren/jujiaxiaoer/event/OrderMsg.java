package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * EventBus message: an order list changed (msgType 0 or 2: reload) or a wait dialog is shown (1).
 */
public class OrderMsg implements Serializable {

    private int msgType;

    /**
     * msgType stays 0, which the class comment lists as a reload.
     */
    public OrderMsg() {
    }

    public OrderMsg(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}

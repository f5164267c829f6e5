package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * EventBus message: a complaint or exception report was submitted.
 */
public class ComplainMsgBean implements Serializable {

    /**
     * Has no getter, so receivers can react only to the event type, not to this value.
     */
    private int msgType;

    public ComplainMsgBean() {
    }

    public ComplainMsgBean(int msgType) {
        this.msgType = msgType;
    }
}

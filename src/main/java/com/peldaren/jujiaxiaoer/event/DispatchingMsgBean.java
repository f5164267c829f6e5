package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * EventBus message: orders were dispatched (msgType 0) or assigned (1).
 */
public class DispatchingMsgBean implements Serializable {

    /**
     * Has no getter, so receivers cannot tell 0 from 1 through this class.
     */
    private int msgType;

    public DispatchingMsgBean() {
    }

    public DispatchingMsgBean(int msgType) {
        this.msgType = msgType;
    }
}

package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * EventBus message: an order's details changed.
 */
public class OrderInfoMsg implements Serializable {

    /**
     * Has no getter, so receivers learn only that the event happened.
     */
    private int msgType;

    public OrderInfoMsg() {
    }

    public OrderInfoMsg(int msgType) {
        this.msgType = msgType;
    }
}

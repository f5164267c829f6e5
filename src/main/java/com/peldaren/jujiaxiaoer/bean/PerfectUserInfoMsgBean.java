/*
 * Wraps one int msgType that only the constructor assigns; there is no setter and no no-arg
 * constructor.
 */
package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

public class PerfectUserInfoMsgBean implements Serializable {
    private int msgType;

    public PerfectUserInfoMsgBean(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }
}

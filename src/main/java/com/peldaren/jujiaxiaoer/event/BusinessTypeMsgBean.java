/*
 * Holds a message type and two positions: the constructor fixes both positions, which have no
 * setters, while setMsgType can change msgType later. The class is Serializable.
 */
package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

public class BusinessTypeMsgBean implements Serializable {
    private int superPosition = 0;
    private int position = 0;
    private int msgType;

    public BusinessTypeMsgBean(int msgType, int superPosition, int position) {
        this.msgType = msgType;
        this.superPosition = superPosition;
        this.position = position;
    }

    public int getSuperPosition() {
        return superPosition;
    }

    public int getPosition() {
        return position;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}

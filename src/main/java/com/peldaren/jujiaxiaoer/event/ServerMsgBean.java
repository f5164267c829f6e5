package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * EventBus message about a server state (errorType, e.g. 503 for maintenance).
 */
public class ServerMsgBean implements Serializable {

    private int errorType;

    /**
     * Leaves errorType at 0, which differs from any real status such as 503.
     */
    public ServerMsgBean() {
    }

    public ServerMsgBean(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}

/* Stand-in for Getui push's GTCmdMessage (com.getui:sdk is not served). */
package com.igexin.sdk.message;

/**
 * The result of a push command; the action tells which (10009 set tag, 10010 bind alias, 10011
 * unbind alias, 10006 feedback).
 */
public class GTCmdMessage extends GTPushMessage {

    private final int mAction;

    public GTCmdMessage(String appid, String clientId, int action) {
        super(appid, clientId);
        mAction = action;
    }

    public int getAction() {
        return mAction;
    }
}

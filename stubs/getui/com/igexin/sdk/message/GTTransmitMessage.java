/* Stand-in for Getui push's GTTransmitMessage (com.getui:sdk is not served). */
package com.igexin.sdk.message;

/**
 * A pass-through push message: its task, message id, package and payload.
 */
public class GTTransmitMessage extends GTPushMessage {

    private final String mTaskId;
    private final String mMessageId;
    private final String mPkgName;
    private final byte[] mPayload;

    public GTTransmitMessage(String appid, String clientId, String taskId, String messageId, String pkgName, byte[] payload) {
        super(appid, clientId);
        mTaskId = taskId;
        mMessageId = messageId;
        mPkgName = pkgName;
        mPayload = payload;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public String getPkgName() {
        return mPkgName;
    }

    public byte[] getPayload() {
        return mPayload;
    }
}

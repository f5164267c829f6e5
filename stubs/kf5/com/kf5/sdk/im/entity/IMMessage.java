/* Stand-in for KF5 SDK's IMMessage (the KF5 module is a vendor module, not served). */
package com.kf5.sdk.im.entity;

/**
 * One chat message: its content (text or card JSON), creation time in seconds, and sender id.
 */
public class IMMessage {

    private String message;
    private long created;
    private int userId;

    public String getMessage() {
        return message;
    }

    public long getCreated() {
        return created;
    }

    public int getUserId() {
        return userId;
    }
}

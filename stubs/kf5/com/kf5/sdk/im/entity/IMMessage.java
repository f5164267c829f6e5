/* Stand-in for KF5 SDK's IMMessage (the KF5 module is a vendor module, not served). */
package com.kf5.sdk.im.entity;

/**
 * One chat message: its kind (text, order card or voice), its content (text or card JSON),
 * creation time in seconds, sender id, and whether the user sent it (or an agent did).
 */
public class IMMessage {

    public static final String TEXT = "text";
    public static final String CARD = "card";
    public static final String VOICE = "voice";

    private String type = TEXT;
    private String message;
    private long created;
    private int userId;
    private boolean com;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /** Whether the user sent the message (an agent's message is not). */
    public boolean isCom() {
        return com;
    }

    public void setCom(boolean com) {
        this.com = com;
    }
}

/* Stand-in for Getui push's GTNotificationMessage (com.getui:sdk is not served). */
package com.igexin.sdk.message;

/**
 * A notification push: shown or clicked.
 */
public class GTNotificationMessage extends GTPushMessage {

    public GTNotificationMessage(String appid, String clientId) {
        super(appid, clientId);
    }
}

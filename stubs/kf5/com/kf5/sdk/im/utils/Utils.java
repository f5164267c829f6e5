/* Stand-in for KF5 SDK's im Utils (the KF5 module is a vendor module, not served). */
package com.kf5.sdk.im.utils;

public class Utils {

    /**
     * The user's display name the chat shows with their messages (set by the app).
     */
    public static String EXTEND_NAME = "";
}

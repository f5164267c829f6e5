/* Stand-in for EaseUI's EaseConstant (io.hyphenate:ease-im-kit is AndroidX and lacks it): who the app's IM user is. */
package com.hyphenate.easeui;

/**
 * The logged-in user's IM identity, set by the app: IM user name and password, user id, phone,
 * display name, and avatar (file id, and the URL the id is appended to).
 */
public class EaseConstant {

    public static String EASE_USER = "";
    public static String EASE_PASSWORD = "";
    public static String EASE_USER_ID = "";
    public static String EASE_PHONE = "";
    public static String EASE_USER_NAME = "";
    public static String EASE_AVATAR = "";
    public static String EASE_AVATAR_URL = "";
}

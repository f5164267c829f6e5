/* Stand-in for Hyphenate IM's EMError (io.hyphenate:hyphenate-chat loads native code that cannot run under Robolectric). */
package com.hyphenate;

/**
 * Why the connection was lost.
 */
public class EMError {

    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
    public static final int SERVER_SERVICE_RESTRICTED = 305;
}

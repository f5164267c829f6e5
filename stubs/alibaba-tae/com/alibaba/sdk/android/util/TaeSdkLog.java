/* Stand-in for Alibaba TAE SDK's TaeSdkLog (com.alibaba.sdk.android core is not served). */
package com.alibaba.sdk.android.util;

import android.util.Log;

/**
 * The SDK's log (Android's log).
 */
public class TaeSdkLog {

    public static boolean isLogEnabled() {
        return true;
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void printStackTraceAndMore(Throwable t) {
        Log.e("TaeSdkLog", String.valueOf(t.getMessage()), t);
    }
}

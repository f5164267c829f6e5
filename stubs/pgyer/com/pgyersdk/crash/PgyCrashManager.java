/* Stand-in for Pgyer's crash reporting (com.pgyer:sdk is not served): caught exceptions are written to the log. */
package com.pgyersdk.crash;

import android.content.Context;
import android.util.Log;

/**
 * Reports exceptions the app caught; here they go to the log (tag "PgyCrashManager").
 */
public class PgyCrashManager {

    private static final String TAG = "PgyCrashManager";

    public static void reportCaughtException(Context context, Exception e) {
        // This only logs the exception; Pgyer's SDK uploads it.
        Log.e(TAG, "caught exception in " + (context == null ? "?" : context.getClass().getName()), e);
    }
}

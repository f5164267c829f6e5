package com.peldaren.jujiaxiaoer.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages for the user.
 */
public class ToastUtils {

    /**
     * Shows text as a short toast at once. The toast is returned so a caller can show it again.
     */
    public static Toast toast(Context context, CharSequence text) {
        return toast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * The same with a duration: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static Toast toast(Context context, CharSequence text, int duration) {
        // Toast.makeText needs a thread with a Looper, which in practice is the main thread; on
        // another thread it throws.
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
        return toast;
    }
}

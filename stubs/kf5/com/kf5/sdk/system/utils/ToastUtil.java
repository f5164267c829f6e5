/* Stand-in for KF5 SDK's ToastUtil (the KF5 module is a vendor module, not served). */
package com.kf5.sdk.system.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

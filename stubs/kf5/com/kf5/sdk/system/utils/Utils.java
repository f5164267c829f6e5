/* Stand-in for KF5 SDK's system Utils (the KF5 module is a vendor module, not served). */
package com.kf5.sdk.system.utils;

import com.kf5.sdk.im.entity.IMOrderModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * The order of the order card shown last in the chat.
     */
    public static IMOrderModel orderModel;

    /**
     * "yyyy-MM-dd HH:mm" for a time in seconds (message times) or in milliseconds.
     */
    public static String getAllTime(long time) {
        long millis = time < 100000000000L ? time * 1000 : time;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}

/*
 * Static wrappers that pass a tag and message to android.util.Log at the named level and return
 * Log's result, the number of bytes written.
 */
package com.peldaren.jujiaxiaoer.utils;

import android.util.Log;

/**
 * 输出log的工具类
 */
public class LogUtils {

    /**
     * 输出调试信息
     *
     * @param tag  打印信息的标记
     * @param text 打印的内容
     */
    public static int d(String tag, String text) {
        return Log.d(tag, text);
    }

    public static int e(String tag, String text) {
        return Log.e(tag, text);
    }

    public static int w(String tag, String text) {
        return Log.w(tag, text);
    }

    public static int i(String tag, String text) {
        return Log.i(tag, text);
    }

    public static int v(String tag, String text) {
        return Log.v(tag, text);
    }

}

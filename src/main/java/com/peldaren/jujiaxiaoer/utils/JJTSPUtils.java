package com.peldaren.jujiaxiaoer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Flags kept in the app's default shared preferences.
 */
public class JJTSPUtils {

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes synchronously before returning, so a read straight after sees the new
        // value.
        sp.edit().putBoolean(key, value).commit();
    }
}

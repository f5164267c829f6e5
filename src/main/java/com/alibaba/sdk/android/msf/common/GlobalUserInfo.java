package com.alibaba.sdk.android.msf.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.sdk.android.msf.application.MsfSdk;

import java.io.File;

/**
 * What the msf module knows of the device and the signed-in master: device id (IMEI), SIM id
 * (IMSI), mobile number, the MTOP channel id, and the folder for temporary photos.
 */
public class GlobalUserInfo {

    /**
     * Set by setMobile after login; the heartbeat uses it when the stored user has no mobile.
     */
    public static String mobile;
    public static String imei;
    public static String imsi;
    /** Folder for photos taken in the msf screens. */
    public static File tempDir;

    /**
     * Reads the device ids and makes the photo folder; call before any other use.
     */
    public static void init(Context context) {
        // Cached here once; getImei and getImsi themselves read the system again on every call.
        imei = getImei(context);
        imsi = getImsi(context);
        // The external cache is null when shared storage is unavailable; the internal cache is
        // used then.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        tempDir = new File(base, "msf");
        if (!tempDir.exists()) {
            // The result of mkdirs is not checked, so the folder may still be missing afterwards.
            tempDir.mkdirs();
        }
    }

    /**
     * The device id; where the system withholds it (no phone permission, newer Android) the
     * Android id stands in for it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            id = null;
        }
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never null: "" when neither id is available.
        return id == null ? "" : id;
    }

    /**
     * The SIM's subscriber id, or "" where the system withholds it or there is no SIM.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getSubscriberId();
            }
        } catch (SecurityException e) {
            id = null;
        }
        // Never null, so callers can send it as is.
        return id == null ? "" : id;
    }

    /**
     * The MTOP channel id that MsfSdk registered.
     */
    public static String getTtid() {
        return MsfSdk.getTtid();
    }

    public static String getMobile() {
        return mobile;
    }

    public static void setMobile(String mobile) {
        GlobalUserInfo.mobile = mobile;
    }
}

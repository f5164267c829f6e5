/*
 * Static helpers over the app's default SharedPreferences, each write finished with commit so it
 * is stored synchronously before the method returns. The generic typed getters and setters share
 * one key space with the fixed msf_ keys and with keys built from issue numbers. saveUserDTO and
 * getUserDTO round-trip a user record field by field, with login time stored as formatted text and
 * parsed back. clearUserDTOCache removes those same keys. Missing keys read as 0, false or an
 * empty string, except the first-install and allow-pass-image flags, which default to true.
 */
package com.alibaba.sdk.android.msf.common.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PreHandler {

    /**
     * 是否第一次安装
     */
    public static boolean isFrist(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so a fresh install reads as first until setFrist stores false.
        return settings.getBoolean("msf_isFrist", true);
    }

    /**
     * 设置第一次安装
     */
    public static void setFrist(Context context, Boolean isFrist) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        // The Boolean is unboxed here, so it must not be null.
        editor.putBoolean("msf_isFrist", isFrist);
        editor.commit();
    }

    public static int saveNum(Context context, Long issueNo, int num) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        // The key is the decimal text of issueNo: 42L gives the key "42", and a null issueNo gives
        // "null".
        editor.putInt("" + issueNo, num);
        editor.commit();
        return num;
    }

    public static int getNum(Context context, Long issueNo) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // An issue with nothing saved reads as 0.
        return settings.getInt("" + issueNo, 0);
    }

    public static int saveIntValue(Context context, String key, int result) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, result);
        editor.commit();
        return result;
    }

    public static int getIntValue(Context context, String key) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getInt(key, 0);
    }

    public static boolean saveBooleanValue(Context context, String key, boolean falg) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, falg);
        editor.commit();
        return falg;
    }

    public static String getStringValue(Context context, String key) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as an empty string, never null.
        return settings.getString(key, "");
    }

    public static String saveStringValue(Context context, String key, String string) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, string);
        editor.commit();
        return string;
    }

    public static void removeStringValue(Context context, String key) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }

    public static boolean getBooleanValue(Context context, String key) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getBoolean(key, false);
    }

    public static boolean saveAllowPassImg(Context context, boolean allowPassImg) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("msf_allowPassImg", allowPassImg);
        editor.commit();
        return allowPassImg;
    }

    public static boolean getAllowPassImg(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so passing images is allowed until false is saved.
        return settings.getBoolean("msf_allowPassImg", true);
    }

    public static void saveSkill(String skill, Context context) {
        // A null or empty skill leaves any stored value as it was rather than clearing it.
        if (null == skill || "".equals(skill)) {
            return;
        }
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        // This key is separate from msf_skill, which belongs to the user record, so
        // clearUserDTOCache keeps it.
        editor.putString("msf_allskill", skill);
        editor.commit();
    }

    public static String getSkill(Context context) {
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
        return setting.getString("msf_allskill", "");
    }

    public static void clearUserDTOCache(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        // These are exactly the keys saveUserDTO writes; adding a field to one list means adding
        // it to the other.
        editor.remove("msf_name");
        editor.remove("msf_companyName");
        editor.remove("msf_mobile");
        editor.remove("msf_system");
        editor.remove("msf_idCard");
        editor.remove("msf_picData");
        editor.remove("msf_skill");
        editor.remove("msf_loginTime");
        editor.commit();
    }

    public static void saveUserDTO(MsfUserDTO user, Context context) {
        // A null user is a no-op, and the previously saved fields remain.
        if (null == user) {
            return;
        }
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("msf_name", user.getName());
        editor.putString("msf_companyName", user.getCompanyName());
        editor.putString("msf_mobile", String.valueOf(user.getMobile()));
        editor.putString("msf_system", user.getSystem());
        editor.putString("msf_idCard", user.getIdCard());
        editor.putString("msf_picData", user.getPicData());
        editor.putString("msf_skill", user.getSkill());
        // With no login time the key is not removed, so an earlier msf_loginTime stays in place.
        if (null != user.getLoginTime()) {
            try {
                // This pattern must match the one in getUserDTO for the round trip to work; it
                // keeps whole seconds, so milliseconds are lost.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                editor.putString("msf_loginTime", format.format(user.getLoginTime()));
            } catch (Exception e) {
                Log.e("PreHandler", "", e);
            }
        }
        // A single commit writes all of the fields together.
        editor.commit();
    }

    public static MsfUserDTO getUserDTO(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // A new object is always returned, never null; with nothing saved, every string field is
        // empty and login time stays unset.
        MsfUserDTO user = new MsfUserDTO();
        try {
            String mobileStr = settings.getString("msf_mobile", "");
            user.setMobile(mobileStr);
            // Reading also pushes the mobile into GlobalUserInfo, even when it is empty.
            GlobalUserInfo.setMobile(mobileStr);
            user.setCompanyName(settings.getString("msf_companyName", ""));
            user.setName(settings.getString("msf_name", ""));
            user.setSystem(settings.getString("msf_system", ""));
            user.setIdCard(settings.getString("msf_idCard", ""));
            user.setPicData(settings.getString("msf_picData", ""));
            user.setSkill(settings.getString("msf_skill", ""));
            String loginTime = settings.getString("msf_loginTime", "");
            // An empty value means no login time was saved, so parsing is skipped.
            if (null != loginTime && !"".equals(loginTime)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    user.setLoginTime(format.parse(loginTime));
                } catch (ParseException e) {
                    Log.e("PreHandler", "", e);
                }
            }
        } catch (Exception e) {
            Log.e("PreHandler", "", e);
        }
        return user;
    }
}

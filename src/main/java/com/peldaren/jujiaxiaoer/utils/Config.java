/*
 * Persists app settings and login details in Android SharedPreferences, using two separate stores:
 * instance methods read and write boolean flags in a private file named by configName, while
 * static methods keep strings and an int in the app's default preferences. Every setter writes
 * synchronously with commit(), so the value is on disk when it returns, and the commit result is
 * ignored. Getters fall back to a fixed default when a key is absent.
 */
package com.peldaren.jujiaxiaoer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Config {
	private String configName = "config";
	private String isFirstLabel = "isFirst";
	private String hasFirstLogin = "hasFirstLogin";
	private String isNotClientid = "isNotClientid";
	private SharedPreferences shared;

	private static boolean isSuperApk;

	/**
	 * Android hands back the same preferences object for the same name, so flags set through one
	 * Config instance are seen by any other.
	 */
	public Config(Context mContext) {
		shared = mContext.getSharedPreferences(configName,
				Context.MODE_PRIVATE);
	}
	public static void setLastPhone(Context context, String lastPhone){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("lastPhone", lastPhone);
		editor.commit();
	}
	public static String getLastPhone(Context context){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns null until setLastPhone has stored a value.
		return sp.getString("lastPhone", null);
	}

	public static String getCommonUserClient(Context context) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		return sp.getString("commonUserClient", null);

	}

	public static void setOrderStates(Context context, String orderstates){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("orderStates", orderstates);
		editor.commit();
	}

	/**
	 * Reads the same "orderStates" key that setOrderStates writes.
	 */
	public static String getOrderstates(Context context){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString("orderStates", null);
	}


	public static void setCommonUserClient(Context context,
			String commonUserClient) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("commonUserClient", commonUserClient);
		editor.commit();
	}

	public void setFirst(boolean isFirstLabelBoolean) {
		getConfig().edit().putBoolean(isFirstLabel, isFirstLabelBoolean)
				.commit();
	}

	public void setIsNotClientid(boolean current) {
		getConfig().edit().putBoolean(isNotClientid, current).commit();
	}

	public boolean isNotClientid() {
		// Defaults to false when the flag has never been set.
		return getConfig().getBoolean(isNotClientid, false);
	}

	public boolean isFirst() {
		// Defaults to true, so a fresh install with no stored key counts as a first run until
		// setFirst(false) is called.
		return getConfig().getBoolean(isFirstLabel, true);

	}

	public void setFirstLogin(boolean hasFirstLoginBoolean) {
		getConfig().edit().putBoolean(hasFirstLogin, hasFirstLoginBoolean)
				.commit();
	}

	public boolean isFirstLogin() {
		return getConfig().getBoolean(hasFirstLogin, true);
	}

	/**
	 * Exposes the private store itself, so callers can read or edit keys beyond the typed
	 * accessors.
	 */
	public SharedPreferences getConfig() {
		return shared;
	}

	public static boolean isSuperApk() {
		return isSuperApk;
	}


	public static void setMaxBidNumber(Context context, int maxBidNumber){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("maxBidNumber", maxBidNumber);
		editor.commit();
	}

	public static void setLoginTel(Context context, String loginTel) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("loginTel", loginTel);
		editor.commit();
	}

	public static void setLoginPwd(Context context, String loginPwd) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		// Only a SHA-256 digest of the password is kept, never the password itself.
		try {
			// Signum 1 makes BigInteger treat the digest as positive, and %064x left-pads with
			// zeros so a digest whose first byte is 0x0a still yields all 64 hex digits instead of
			// 63.
			editor.putString("loginPwd", String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(loginPwd.getBytes("UTF-8")))));
		} catch (Exception e) {
			// If hashing fails, including on a null password, nothing is put, so the commit below
			// leaves any earlier stored digest unchanged.
			e.printStackTrace();
		}
		editor.commit();
	}

	public static void setLoginTime(Context context, String loginTime) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("loginTime", loginTime);
		editor.commit();
	}
}

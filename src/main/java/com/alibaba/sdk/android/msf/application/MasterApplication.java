/*
 * Runs at application start: it initializes GlobalUserInfo, then sets the ttid, app key index and
 * version before creating the shared static Mtop instance, registering the ttid and switching to
 * the online environment. The security guard is then initialized to read the app key at index 0,
 * which is only printed.
 */
package com.alibaba.sdk.android.msf.application;

import android.app.Application;
import android.util.Log;

import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.global.SDKUtils;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopSetting;

public class MasterApplication extends Application{

	public static Mtop instance;
	
	private static String ttid;

	public static String getTtid() {
		return ttid;
	}

	public static void setTtid(String ttid) {
		MasterApplication.ttid = ttid;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		GlobalUserInfo.init(getApplicationContext());
		initMtopSDK();
	}
	
	/**
	 * 初始化MTOPSDK
	 */
	private void initMtopSDK() {
		try {
			String appkey = null;

			ttid = "channel@tmall_android_2.3";

			MtopSetting.setAppKeyIndex(0,1);
			
			MtopSetting.setAppVersion("appVersion");

			instance = Mtop.instance(getApplicationContext(), ttid);
			// 调用SDK接口，注册ttid
			SDKUtils.registerTtid(ttid);
			instance.switchEnvMode(EnvModeEnum.ONLINE);

			try {
				SecurityGuardManager.getInitializer().initialize(
						getApplicationContext());
				SecurityGuardManager sm = SecurityGuardManager
						.getInstance(getApplicationContext());
				appkey = sm.getStaticDataStoreComp().getAppKeyByIndex(
						0, null);
			} catch (SecException e) {
				// A SecException here is printed and skipped, leaving the Mtop setup above in
				// place.
				e.printStackTrace();
			}

			System.out.println("appKey" + appkey);
			this.getPackageName();
		} catch (Error e) {
			// Only Error is caught here; an Exception thrown during this setup is not handled by
			// this block.
			Log.e("初始化", "错误", e);
		}
	}
}

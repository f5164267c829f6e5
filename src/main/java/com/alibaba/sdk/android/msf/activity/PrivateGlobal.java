package com.alibaba.sdk.android.msf.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.amap.api.location.AMapLocation;

/**
 *
 * 系统缓存数据 此类不开放
 *
 */
final class PrivateGlobal {
	/**
	 * Static cache for this process. Each field is backed by a default SharedPreferences key with
	 * the "msf_" prefix.
	 */
	private static String orderIds;
	private static String outerId;
	private static String tpId;
	/**
	 * -1 means no service type is set. Only 1 and 2 are ever persisted.
	 */
	private static int serviceType = -1;
	public static String token ="";
	private static Boolean passsigin = null;// 是否通过校验
	private static Boolean siginsuccess= null;//签到
	private static Boolean verifysuccess= null;//校验
	private static String imgpathjson;//照片数据
    private static AMapLocation alocation;//定位
	
	
	/**
	 * 获得定位信息
	 */
	public static synchronized AMapLocation  getAlocation() {
		return alocation;
	}

	/**
	 * 设置定位信息
	 */
	public static synchronized void setAlocation(AMapLocation  alocation) {
		PrivateGlobal.alocation= alocation;
	}
	

	/**
	 * 获得订单
	 */
	public static String getOuterId(Context cx) {
		// Loads from preferences only while the cache is null, so a stored value is read at most
		// once until it is cleared.
		if (outerId == null) {
			SharedPreferences user = PreferenceManager
					.getDefaultSharedPreferences(cx);
			outerId = user.getString("msf_outerId", null);
		}
		return outerId;
	}

	/**
	 * 设置订单
	 */
	public static void setOuterId(String outerId, Context cx) {
		// A null argument is not written to preferences but still clears the cache. The next get
		// then reloads the previously stored value.
		if (outerId != null) {
			SharedPreferences user = PreferenceManager
					.getDefaultSharedPreferences(cx);
			Editor editor = user.edit();
			editor.putString("msf_outerId", outerId);
			editor.commit();
		}
		PrivateGlobal.outerId = outerId;
	}

	/**
	 * 获得订单
	 */
	public static String getOrderIds(Context cx) {
		if (orderIds == null) {
			SharedPreferences user = PreferenceManager
					.getDefaultSharedPreferences(cx);
			orderIds = user.getString("msf_orderIds", null);
		}
		return orderIds;
	}

	/**
	 * 设置订单
	 */
	public static void setOrderIds(String orderIds, Context cx) {
		if (orderIds != null) {
			SharedPreferences user = PreferenceManager
					.getDefaultSharedPreferences(cx);
			Editor editor = user.edit();
			editor.putString("msf_orderIds", orderIds);
			editor.commit();
		}
		PrivateGlobal.orderIds = orderIds;
	}

	/**
	 * 获得服务商
	 */
	public static String getTpId(Context cx) {
		if (tpId == null) {
			SharedPreferences user = PreferenceManager
					.getDefaultSharedPreferences(cx);
			tpId = user.getString("msf_tpId", null);
		}
		return tpId;
	}

	/**
	 * 设置服务商
	 */
	public static void setTpId(String tpId, Context cx) {
		if (tpId != null) {
			SharedPreferences user = PreferenceManager
					.getDefaultSharedPreferences(cx);
			Editor editor = user.edit();
			editor.putString("msf_tpId", tpId);
			editor.commit();
		}
		PrivateGlobal.tpId = tpId;
	}

	/**
	 * 获得服务类型
	 */
	public static int getServiceType(Context cx) {
		// Reads preferences only while the cached value is the initial -1. Otherwise the cached
		// value is returned as is.
		if (serviceType == -1) {
			SharedPreferences user = PreferenceManager
					.getDefaultSharedPreferences(cx);
			serviceType = Short.valueOf(user.getInt(
					"msf_serviceType", -1) + "");
		}
		return serviceType;
	}

	/**
	 * 设置服务类型
	 */
	public static void setServiceType(int sType, Context cx) {
		// Values other than 1 and 2 are kept in memory only and are never persisted.
		if (sType == 1 || sType == 2) {
			SharedPreferences user = PreferenceManager
					.getDefaultSharedPreferences(cx);
			Editor editor = user.edit();
			editor.putInt("msf_serviceType", sType);
			editor.commit();
		}
		PrivateGlobal.serviceType = sType;

	}

	/**
	 * 是否通过校验
	 */
	public static boolean isPasssigin(Context cx) {
		// The flag starts as null, so preferences are consulted on first read and after
		// setPasssigin(null) has been called.
		if (passsigin == null) {

			SharedPreferences user = PreferenceManager
					.getDefaultSharedPreferences(cx);
			passsigin = user.getBoolean("msf_passSigin", false);
		}
		return passsigin;
	}
	
	/**
	 * 是否通过校验
	 */
	public static void setPasssigin(Boolean b, Context cx) {

		// Passing null leaves the stored flag unchanged and makes the next read fall back to
		// preferences.
		if (b != null) {
			SharedPreferences user = PreferenceManager
					.getDefaultSharedPreferences(cx);
			Editor editor = user.edit();
			editor.putBoolean("msf_passSigin", b);
			editor.commit();
		}
		PrivateGlobal.passsigin = b;
	}

	/**
	 * 是否校验成功
	 */
	public static boolean isVerifysuccess(Context cx) {
		// Same caching as isPasssigin: preferences are read while the cache is null.
		if (verifysuccess == null) {
			SharedPreferences user = PreferenceManager
					.getDefaultSharedPreferences(cx);
			verifysuccess = user.getBoolean("msf_verifysuccess", false);
		}
		
		return verifysuccess;
	}
	/**
	 * 是否校验成功
	 */
	public static void setVerifysuccess(Boolean b, Context cx) {
		if (b != null) {
			SharedPreferences user = PreferenceManager
					.getDefaultSharedPreferences(cx);
			Editor editor = user.edit();
			editor.putBoolean("msf_verifysuccess", b);
			editor.commit();
		}
		PrivateGlobal.verifysuccess = b;
	}

	/**
	 * 是否签到成功
	 */
	public static Boolean isSiginsuccess(Context cx) {
		// Returns the boxed Boolean, which is never null after this branch runs.
		if (siginsuccess == null) {
			SharedPreferences user = PreferenceManager
					.getDefaultSharedPreferences(cx);
			siginsuccess = user.getBoolean("msf_siginsuccess", false);
		}
		
		return siginsuccess;
	}
	/**
	 * 是否签到成功
	 */
	public static void setSiginsuccess(Boolean b, Context cx) {
		if (b != null) {
			SharedPreferences user = PreferenceManager
					.getDefaultSharedPreferences(cx);
			Editor editor = user.edit();
			editor.putBoolean("msf_siginsuccess", b);
			editor.commit();
		}
		PrivateGlobal.siginsuccess = b;
	}
	
	/**
	 * 获取照片数据
	 */
	public static String getImgpathjson(Context cx) {
		// Cached JSON with the photo data. It is read from preferences only while the cache is
		// null.
		if (imgpathjson== null) {
			SharedPreferences user = PreferenceManager
					.getDefaultSharedPreferences(cx);
			imgpathjson = user.getString("msf_imgpathjson", null);
		}
		return imgpathjson;
	}
	/**
	 * 设置照片数据
	 */
	public static void setImgpathjson(String imgpathjson, Context cx) {
		if (imgpathjson != null) {
			SharedPreferences user = PreferenceManager
					.getDefaultSharedPreferences(cx);
			Editor editor = user.edit();
			editor.putString("msf_imgpathjson", imgpathjson);
			editor.commit();
		}
		PrivateGlobal.imgpathjson = imgpathjson;
	}
	
	
	
	
	

	
	/**
	 * 清除缓存数据
	 */
	public static void clear(Context cx) {
		// Resets every cached field to its initial value and removes every persisted key in a
		// single commit. The location is not reset.
		SharedPreferences user = PreferenceManager
				.getDefaultSharedPreferences(cx);
		Editor editor = user.edit();

		outerId = null;
		orderIds = null;
		tpId = null;
		passsigin = false;
		serviceType = -1;
		imgpathjson = null;
		verifysuccess = false;
		siginsuccess = false;
		editor.remove("msf_outerId");
		editor.remove("msf_orderIds");
		editor.remove("msf_tpId");
		editor.remove("msf_serviceType");
		editor.remove("msf_serviceType");
		editor.remove("msf_passSigin");
		editor.remove("msf_siginsuccess");
		editor.remove("msf_verifysuccess");
		editor.remove("msf_imgpathjson");
		editor.commit();
	}
}

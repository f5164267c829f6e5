/*
 * Routes notification links to app screens. AppJump takes a String or Uri, AppJumpFilter passes on
 * only links whose scheme equals JUMP_HOST, and StartIntent picks the target Activity from the URI
 * host and the path with its slashes removed. The single shared instance keeps the Context given
 * to init, which every launch, analytics event and toast uses, so init must run before any jump.
 * Each launch adds FLAG_ACTIVITY_NEW_TASK, and several screens also get an integer tab taken from
 * the "index" query parameter, which defaults to 0.
 */
package com.peldaren.jujiaxiaoer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.peldaren.jujiaxiaoer.activity.AbnormalManageActivity;
import com.peldaren.jujiaxiaoer.activity.OrderFinishActivity;
import com.peldaren.jujiaxiaoer.activity.DispatchingActivity;
import com.peldaren.jujiaxiaoer.activity.DotAbnormalManageActivity;
import com.peldaren.jujiaxiaoer.activity.DotOrderActivity;
import com.peldaren.jujiaxiaoer.activity.MissingPieceOrderActivity;
import com.peldaren.jujiaxiaoer.activity.RefundManageActivity;
import com.peldaren.jujiaxiaoer.activity.ToDoReceivablesActivity;
import com.peldaren.jujiaxiaoer.activity.TransferVerifyActivity;
import com.kf5.sdk.system.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 监听通知跳转action
 */
public class AppJumpUtil extends Activity {
	/**
	 * Set only by init and null until then.
	 */
	private Context appContext;//全局上下文
	// 添加用户安全验证的参数
	private final int USER_SAFETY_VERIFICATION_CODE = 1001;
	// jump用的host
	private final String JUMP_HOST = "jujiabao";

	private static AppJumpUtil instance;

	private AppJumpUtil() {
	}

	/**
	 * Creates the instance lazily on first call; synchronized so that two threads cannot each
	 * create one.
	 */
	public synchronized static AppJumpUtil getInstance() {
		if (instance == null) {
			instance = new AppJumpUtil();
		}
		return instance;
	}
	// 初始化jump临时上下文
	public synchronized void init(Context mContext) {
		this.appContext = mContext;
	}
	/**
	 * vip通知跳转action
	 **/
	public void AppJump(Object path) {
		// Any other type, null included, is ignored and nothing happens.
		if (path instanceof String) {
			AppJumpFilter(Uri.parse((String)path));
		} else if (path instanceof Uri) {
			AppJumpFilter((Uri) path);
		}
	}
	/**
	 * 对传进来的值进行判断是否做界面跳转
	 */
	void AppJumpFilter(Uri activityuri) {
		if (activityuri == null) {
			return;
		}
		if (TextUtils.equals(activityuri.getScheme(), JUMP_HOST)) {
			StartIntent(activityuri);
		}
	}

	/**
	 * 获取要启动的Activity,及相应的参数
	 */
	void StartIntent(Uri uri) {
		try {
			String host = uri.getHost();
			// Removing every slash turns "/AbnormalOrderList" into "AbnormalOrderList", and "/a/b"
			// into "ab". A null path or host throws here or at the switch, and the catch below
			// handles it.
			String parentPathName = uri.getPath().replaceAll("/", "");
			switch (host) {
			// 异常订单列表
				case "AbnormalOrder":
					if (TextUtils.equals(parentPathName, "AbnormalOrderList")) {
						// For the example link, index "2" gives tab 2, while a missing or empty
						// index gives 0. A non-numeric index throws NumberFormatException, which
						// lands in the catch.
						appContext.startActivity(new Intent(appContext, AbnormalManageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("tab", !TextUtils.isEmpty(uri.getQueryParameter("index")) ? Integer.parseInt(uri.getQueryParameter("index")) : 0));
					}
				// Logged whenever the host matches, even when the path does not and no screen
				// opens.
				MobclickAgent.onEvent(appContext, "index_abnormal");
					break;
				//退单列表
				case "RefundView":
					if (TextUtils.equals(parentPathName, "RefundList")) {
						appContext.startActivity(new Intent(appContext, RefundManageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
					break;
				//订单列表
				case "OrderView":
					if (TextUtils.equals(parentPathName, "OrderViewList")) {

					}
					break;
				//已签收订单
				case "CompleteView":
					if (TextUtils.equals(parentPathName, "completeDetail")) {
						appContext.startActivity(new Intent(appContext, OrderFinishActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
				MobclickAgent.onEvent(appContext, "index_signed");
					break;
				//待收款订单
				case "WaitCollectionPay":
					if (TextUtils.equals(parentPathName, "WaitCollectionPayList")) {
						appContext.startActivity(new Intent(appContext, ToDoReceivablesActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
					break;
				//快递单
				case "TrunAndSendOrder":
					MobclickAgent.onEvent(appContext, "index_appiont");
					break;
				//转运
				case "TurnOrder":
					// Only the host is checked here, so any path opens this screen.
					appContext.startActivity(new Intent(appContext, TransferVerifyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					break;
				//零担订单
				case "DirectProject":
					if (TextUtils.equals(parentPathName, "ZYOrderTypeViewController")) {
						// This screen receives the index under the extra key "tag", while the
						// other screens use "tab".
						appContext.startActivity(new Intent(appContext, DotOrderActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("tag", !TextUtils.isEmpty(uri.getQueryParameter("index")) ? Integer.parseInt(uri.getQueryParameter("index")) : 0));
					} else if (TextUtils.equals(parentPathName, "Abnormal")) {
						appContext.startActivity(new Intent(appContext, DotAbnormalManageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("tab", !TextUtils.isEmpty(uri.getQueryParameter("index")) ? Integer.parseInt(uri.getQueryParameter("index")) : 0));
					}
					break;
				//提货缺件列表
				case "MissingPiece":
					if (TextUtils.equals(parentPathName, "MissingPiece")) {
						appContext.startActivity(new Intent(appContext, MissingPieceOrderActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
					break;
				//接单列表
				case "DispatchingOrder":
					if (TextUtils.equals(parentPathName, "DispatchingOrderList")) {
						appContext.startActivity(new Intent(appContext, DispatchingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("tab", !TextUtils.isEmpty(uri.getQueryParameter("index")) ? Integer.parseInt(uri.getQueryParameter("index")) : 0));
					}
					break;
				default:
					// Unknown hosts show this toast, but a known host with an unmatched path shows
					// nothing.
					ToastUtil.showToast(appContext, "咦~,页面走丢了!");
					break;
			}
		} catch (Exception e) {
			// Every exception from parsing or launching ends here as a generic toast instead of
			// propagating to the caller.
			ToastUtil.showToast(appContext, "数据异常");
		}
	}


}

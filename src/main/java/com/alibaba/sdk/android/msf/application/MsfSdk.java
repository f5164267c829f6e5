/*
 * Offers a static entry point for hosts that pass in their Application. init prepares
 * GlobalUserInfo and configures Mtop the same way MasterApplication does. It then selects the
 * online environment and starts AlibabaSDK asynchronously, printing the outcome from the callback.
 * sign forwards a signing request to a new MsfServiceImpl built with null, passing the activity
 * and request code along.
 */
package com.alibaba.sdk.android.msf.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.Environment;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.plugin.impl.MsfServiceImpl;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.global.SDKUtils;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopSetting;

public class MsfSdk {

    /**
     * Assigned in initMtopSDK; it stays null until init has run.
     */
    public static Mtop instance;

    private static String ttid;

    public static String getTtid() {
        return ttid;
    }

    public static void setTtid(String ttid) {
        MsfSdk.ttid = ttid;
    }

    /**
     * Mtop is configured before the AlibabaSDK call, and the async init returns before its
     * callback reports success or failure.
     */
    public static void init(Application application){
        GlobalUserInfo.init(application.getApplicationContext());
        initMtopSDK(application);
        AlibabaSDK.setEnvironment(Environment.ONLINE);
        AlibabaSDK.asyncInit(application, new InitResultCallback() {
            @Override
            public void onSuccess() {
                System.out.println("初始化成功");
            }
            @Override
            public void onFailure(int code, String message) {
                System.out.println("初始化失败：" + message);
            }
        });
    }


    /**
     * A SecException from the security guard is printed and skipped, and any Error is logged, so
     * init still goes on to the AlibabaSDK setup.
     */
    private static void initMtopSDK(Application application) {
        Context context = application.getApplicationContext();
        try {
            String appkey = null;

            ttid = "channel@tmall_android_2.3";

            MtopSetting.setAppKeyIndex(0,1);

            MtopSetting.setAppVersion("appVersion");

            instance = Mtop.instance(context, ttid);
            // 调用SDK接口，注册ttid
            SDKUtils.registerTtid(ttid);
            instance.switchEnvMode(EnvModeEnum.ONLINE);

            try {
                SecurityGuardManager.getInitializer().initialize(
                        context);
                SecurityGuardManager sm = SecurityGuardManager
                        .getInstance(context);
                appkey = sm.getStaticDataStoreComp().getAppKeyByIndex(
                        0, null);
            } catch (SecException e) {
                e.printStackTrace();
            }

            System.out.println("appKey:" + appkey);
        } catch (Error e) {
            Log.e("初始化", "错误", e);
        }
    }

    /**
     * The callee takes the arguments in the order code, message, then userName, unlike this
     * method; a new service object is built on each call.
     */
    public static void sign(String userName,String code,String message,Integer appkeyIndex,Activity parentActivity,int requestCode){
        new MsfServiceImpl(null).sign(parentActivity,code,message,userName,appkeyIndex,requestCode);
    }
}

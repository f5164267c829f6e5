package com.peldaren.jujiaxiaoer.app;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.sdk.android.msf.application.MsfSdk;
import com.google.gson.Gson;
import com.hyphenate.easeui.EaseUI;
import com.igexin.sdk.PushManager;
import com.peldaren.jujiaxiaoer.message.IntentService;
import com.peldaren.jujiaxiaoer.model.LoginUserModel;
import com.peldaren.jujiaxiaoer.request.PlatFormRequestProxy;
import com.peldaren.jujiaxiaoer.utils.ActivityTaskManager;
import com.peldaren.jujiaxiaoer.utils.Config;

import in.srain.cube.Cube;
import in.srain.cube.request.RequestManager;
import in.srain.cube.util.LocalDisplay;

/**
 * The application: holds the logged-in user for every screen and sets up the request pipeline.
 */
public class LoadPlatFormApplication extends Application {

    public static LoadPlatFormApplication instance;

    /**
     * True while a user is logged in; set by the login screens and cleared on log out.
     */
    public boolean isLogin;

    private LoginUserModel client;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the SDK setups below and any screen can already reach the application.
        instance = this;
        Cube.onCreate(this);
        LocalDisplay.init(this);
        // Open screens are tracked so that one screen can close others by name.
        registerActivityLifecycleCallbacks(ActivityTaskManager.getInstance());
        // Push hands its client id and messages to the app's push service; chat alerts need the
        // notifier set up.
        PushManager.getInstance().registerPushIntentService(this, IntentService.class);
        PushManager.getInstance().initialize(this);
        EaseUI.getInstance().init(this);
        // The Tmall master SDK (service-code verification) sets up its gateway here.
        MsfSdk.init(this);
        // Every request goes through the app's proxy: headers, token refresh and error handling.
        RequestManager.getInstance().setRequestProxyFactory(PlatFormRequestProxy.getInstance());
        // The user saved at the last login comes back, so a restart stays logged in.
        String userClientJson = Config.getCommonUserClient(this);
        if (!TextUtils.isEmpty(userClientJson)) {
            client = new Gson().fromJson(userClientJson, LoginUserModel.class);
        }
        // A missing or empty saved user leaves client null, so the app starts logged out.
        isLogin = client != null;
    }

    public LoginUserModel getClient() {
        return client;
    }

    /**
     * Memory only; the saved copy read at start is left unchanged here.
     */
    public void setClient(LoginUserModel client) {
        this.client = client;
    }
}

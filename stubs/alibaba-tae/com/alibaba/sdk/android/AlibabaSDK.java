/* Stand-in for Alibaba TAE SDK's AlibabaSDK (com.alibaba.sdk.android core is not served): starting it records the context and environment. */
package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.context.ContextHolder;

/**
 * Starts the SDK: it keeps the application context (ContextHolder) and the environment; there is
 * no Alibaba service to reach, so the start succeeds and the callback hears so on the main thread.
 */
public class AlibabaSDK {

    public static void setEnvironment(Environment environment) {
        ConfigManager.getInstance().setEnvironment(environment);
    }

    public static void asyncInit(Context context, final InitResultCallback callback) {
        ContextHolder.context = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}

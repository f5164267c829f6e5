/* Stand-in for Alibaba device security (com.taobao.android:securityguardaar3 is not served): starting it reports the device token. */
package com.taobao.dp;

import android.content.Context;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.taobao.dp.client.IInitResultListener;

/**
 * initAsync starts device security on a worker thread; the listener then gets the device's security
 * token and code 200 (or the error code, with a null token, when it cannot be had).
 */
public class DeviceSecuritySDK {

    private final Context mContext;

    private DeviceSecuritySDK(Context context) {
        mContext = context;
    }

    public static DeviceSecuritySDK getInstance(Context context) {
        return new DeviceSecuritySDK(context);
    }

    public void initAsync(String appKey, String authCode, int environment, String extra, final IInitResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = null;
                int code = 200;
                try {
                    token = SecurityGuardManager.getInstance(mContext).getUMIDComp().getSecurityToken();
                } catch (SecException e) {
                    code = e.getErrorCode();
                }
                if (listener != null) {
                    listener.onInitFinished(token, code);
                }
            }
        }, "DeviceSecuritySDK").start();
    }
}

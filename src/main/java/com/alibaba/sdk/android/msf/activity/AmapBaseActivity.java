package com.alibaba.sdk.android.msf.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.msf.common.location.AmapLocationHelper;
import com.amap.api.location.AMapLocation;

/**
 * Base of the msf screens that need the master's position: while the screen lives, AMap
 * location runs and each fix is kept in PrivateGlobal, where sign-in, code resending, identify
 * and registration read it.
 */
public class AmapBaseActivity extends BaseActivity {

    /** The what code AmapLocationHelper posts a fix under. */
    private static final int LOCATION_MESSAGE = 8085001;

    private AmapLocationHelper locationHelper;

    private final Handler locationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only fixes posted under the helper's code are kept; other messages are dropped, and
            // the last fix stays in PrivateGlobal after the screen closes.
            if (msg.what == LOCATION_MESSAGE && msg.obj instanceof AMapLocation) {
                PrivateGlobal.setAlocation((AMapLocation) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationHelper = new AmapLocationHelper(this, locationHandler);
    }

    @Override
    protected void onDestroy() {
        // The helper is released once and the field cleared, so a second call does nothing.
        if (locationHelper != null) {
            locationHelper.destoryLocation();
            locationHelper = null;
        }
        super.onDestroy();
    }
}

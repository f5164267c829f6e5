/*
 * Wraps an AMap location client that runs continuous high-accuracy positioning and forwards each
 * successful fix to the caller's Handler. The constructor builds the client and its options,
 * registers this object as the listener and starts locating at once, so creating the helper is
 * enough to begin. A successful callback posts a Message carrying the AMapLocation. A failure is
 * only logged and kept as text that getLocateError returns. destoryLocation releases the client
 * and clears both fields.
 */
package com.alibaba.sdk.android.msf.common.location;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位服务
 */
public class AmapLocationHelper implements AMapLocationListener {

    private AMapLocationClient locationClient = null; // 声明AMapLocationClient类对象
    private AMapLocationClientOption locationOption = null; // 声明AMapLocationClientOption对象
    /**
     * Holds the latest failure as "code-info", or "callbackreturnempty" for a null callback. It
     * stays empty until a failure, and later successes do not clear it.
     */
    private String locateError = "";

    private Activity mactivity;
    private Handler mhandler ;

    public AmapLocationHelper(Activity activity,Handler handler) {
        this.mactivity = activity;
        this.mhandler = handler;
        initLocation();
    }

    /**
     * Sets the interval back to 1000 ms, then stops and starts the client so it locates anew.
     */
    public void restartLocation(){
        if (locationOption != null) {
            locationOption.setInterval(1000L);
        }
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    // 初始化定位
    private void initLocation() {
        locationClient = new AMapLocationClient(mactivity.getApplicationContext());

        // 初始化定位参数
        locationOption = new AMapLocationClientOption();

        // 设置是否只定位一次
        locationOption.setOnceLocation(false);
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式；
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // 设置定位参数
        locationClient.setLocationOption(locationOption);

        // 设置定位回调监听
        locationClient.setLocationListener(this);

        restartLocation();
    }

    public void destoryLocation(){
        if(locationClient!=null){
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }

    }


    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            // 定位成功回调信息，设置相关消息
            if(location.getErrorCode() == 0) {
                // 10 * 60 * 1000 = 600000 ms, so after a fix the requested interval widens to ten
                // minutes; restartLocation sets it back to 1000 ms.
                locationOption.setInterval(10 * 60 * 1000L);
                if (mhandler != null) {
                    Message message = new Message();
                    // Receivers tell this message apart by the what code 8085001 and read obj as
                    // the AMapLocation.
                    message.what = 8085001;
                    message.obj = location;
                    mhandler.sendMessage(message);
                }
            } else {
                // 显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                locateError = location.getErrorCode()+"-"+location.getErrorInfo();
            }
        } else {
            locateError = "callbackreturnempty";
        }

    }

    public String getLocateError() {
        return locateError;
    }
}

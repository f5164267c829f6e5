/*
 * Bridges ITMLocationListener callbacks to a Handler. setHandler picks the target and the message
 * code, and each TMLocation received is posted as obj. Until setHandler is called, callbacks are
 * dropped.
 */
package com.alibaba.sdk.android.msf.common.location;

import android.os.Handler;
import android.os.Message;

public class LocationCallback implements ITMLocationListener {

    private Handler locationHandler;

    private int locationMessage;

    public void setHandler(Handler handler, int workId) {
        this.locationHandler = handler;
        this.locationMessage = workId;
    }

    @Override
    public void onLocationChanged(TMLocation location) {
        if (locationHandler != null) {
            Message message = new Message();
            message.what = locationMessage;
            message.obj = location;
            locationHandler.sendMessage(message);
        }
    }
}

/* Stand-in for AMap location's AMapLocationClient (com.amap.api:location is a device service, replaced under Robolectric): reports the position a test or run sets. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The device's location service. There is no GPS here: the position is the one set with
 * setMockLocation (none at first). A started client tells its listener, on the main thread, the
 * position when it starts (if one is set) and each time a new one is set, until it is stopped; with
 * setOnceLocation it stops after the first.
 */
public class AMapLocationClient {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final Set<AMapLocationClient> sStarted = new CopyOnWriteArraySet<>();
    private static volatile AMapLocation sLocation;

    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();

    /**
     * Sets where the device is (null: no position) and tells the started clients.
     */
    public static void setMockLocation(AMapLocation location) {
        sLocation = location;
        if (location != null) {
            for (AMapLocationClient client : sStarted) {
                client.report();
            }
        }
    }

    /**
     * The context is ignored in this stub; the real AMap client needs it to run its location
     * service.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        sStarted.add(this);
        if (sLocation != null) {
            report();
        }
    }

    public void stopLocation() {
        sStarted.remove(this);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private void report() {
        final boolean once = mOption.isOnceLocation();
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocation location = sLocation;
                if (location == null || !sStarted.contains(AMapLocationClient.this)) {
                    return;
                }
                if (once) {
                    stopLocation();
                }
                if (mListener != null) {
                    mListener.onLocationChanged(location);
                }
            }
        });
    }
}

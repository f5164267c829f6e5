/* Stand-in for AMap navi's AMapNavi (com.amap.api:navi-3dmap bundles duplicate maps/location classes and throws from getInstance): routes by straight line, no route server. */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Navigation. There is no route server here: a drive route is the straight line from the start
 * through the waypoints to the end (labelled "距离最短", as no road is shorter), driven at 30 km/h.
 * A listener added is told at once that navigation is ready; a calculation reports its route id
 * (12), or error 3 without a start and 6 without an end.
 */
public class AMapNavi {

    private static final int ROUTE_ID = 12;
    private static final double SPEED_M_PER_S = 30000.0 / 3600;
    private static AMapNavi sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> mListeners = new CopyOnWriteArrayList<>();
    private final HashMap<Integer, AMapNaviPath> mPaths = new HashMap<>();
    private int mSelectedRouteId = -1;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AMapNavi();
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        sInstance = null;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        mListeners.add(listener);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitNaviSuccess();
            }
        });
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        final int error = from == null || from.isEmpty() || from.get(0) == null ? 3
                : to == null || to.isEmpty() || to.get(0) == null ? 6 : 0;
        if (error == 0) {
            List<NaviLatLng> points = new ArrayList<>();
            points.add(from.get(0));
            if (wayPoints != null) {
                points.addAll(wayPoints);
            }
            points.add(to.get(0));
            double length = 0;
            for (int i = 1; i < points.size(); i++) {
                length += distance(points.get(i - 1), points.get(i));
            }
            mPaths.clear();
            mPaths.put(ROUTE_ID, new AMapNaviPath((int) Math.round(length), (int) Math.round(length / SPEED_M_PER_S), "距离最短"));
            mSelectedRouteId = ROUTE_ID;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : mListeners) {
                    if (error == 0) {
                        listener.onCalculateRouteSuccess(new int[]{ROUTE_ID});
                    } else {
                        listener.onCalculateRouteFailure(error);
                    }
                }
            }
        });
        return error == 0;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return mPaths;
    }

    public boolean selectRouteId(int routeId) {
        if (!mPaths.containsKey(routeId)) {
            return false;
        }
        mSelectedRouteId = routeId;
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return mPaths.get(mSelectedRouteId);
    }

    /**
     * Starts navigating the selected route (type 1: real, 2: emulated); false without one.
     */
    public boolean startNavi(int naviType) {
        // This stub only checks that a route is selected and starts nothing, unlike the real
        // AMapNavi, which begins guidance on it.
        return getNaviPath() != null;
    }

    /**
     * The great-circle distance in metres.
     */
    private static double distance(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}

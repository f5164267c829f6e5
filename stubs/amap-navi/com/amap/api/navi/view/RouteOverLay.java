/* Stand-in for AMap navi's RouteOverLay (com.amap.api:navi-3dmap bundles duplicate maps/location classes and throws from getInstance). */
package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.navi.model.AMapNaviPath;

/**
 * A route drawn on a map, with its traffic colouring, transparency and drawing order.
 */
public class RouteOverLay {

    private final AMap mMap;
    private final AMapNaviPath mPath;
    private boolean mTrafficLine = true;
    private float mTransparency = 1;
    private int mZindex;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        mMap = map;
        mPath = path;
    }

    public void setTrafficLine(boolean trafficLine) {
        mTrafficLine = trafficLine;
    }

    public void setTransparency(float transparency) {
        mTransparency = transparency;
    }

    public void setZindex(int zindex) {
        mZindex = zindex;
    }

    public void addToMap() {
        mMap.addOverlay(this);
    }
}

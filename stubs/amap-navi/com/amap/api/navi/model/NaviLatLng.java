/* Stand-in for AMap navi's NaviLatLng (com.amap.api:navi-3dmap bundles duplicate maps/location classes and throws from getInstance). */
package com.amap.api.navi.model;

/**
 * A point: latitude and longitude in degrees.
 */
public class NaviLatLng {

    private final double mLatitude;
    private final double mLongitude;

    public NaviLatLng(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}

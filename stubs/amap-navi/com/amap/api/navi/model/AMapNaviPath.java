/* Stand-in for AMap navi's AMapNaviPath (com.amap.api:navi-3dmap bundles duplicate maps/location classes and throws from getInstance). */
package com.amap.api.navi.model;

/**
 * A calculated route: its length (m), time (s), labels and restriction.
 */
public class AMapNaviPath {

    private final int mAllLength;
    private final int mAllTime;
    private final String mLabels;
    private final AMapRestrictionInfo mRestrictionInfo = new AMapRestrictionInfo("");

    public AMapNaviPath(int allLength, int allTime, String labels) {
        mAllLength = allLength;
        mAllTime = allTime;
        mLabels = labels;
    }

    public int getAllLength() {
        return mAllLength;
    }

    public int getAllTime() {
        return mAllTime;
    }

    public String getLabels() {
        return mLabels;
    }

    public AMapRestrictionInfo getRestrictionInfo() {
        return mRestrictionInfo;
    }
}

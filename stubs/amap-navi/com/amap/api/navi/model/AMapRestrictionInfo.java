/* Stand-in for AMap navi's AMapRestrictionInfo (com.amap.api:navi-3dmap bundles duplicate maps/location classes and throws from getInstance). */
package com.amap.api.navi.model;

/**
 * The traffic restriction on a route: its title, empty when there is none.
 */
public class AMapRestrictionInfo {

    private final String mRestrictionTitle;

    AMapRestrictionInfo(String restrictionTitle) {
        mRestrictionTitle = restrictionTitle;
    }

    public String getRestrictionTitle() {
        return mRestrictionTitle;
    }
}

/* Stand-in for AMap's AMap (com.amap.api:3dmap's MapView is a native renderer that cannot run under Robolectric): the map's state without drawing. */
package com.amap.api.maps;

import java.util.ArrayList;
import java.util.List;

/**
 * The map shown by a MapView: its camera and the overlays put on it. Nothing is drawn here.
 */
public class AMap {

    private float mTilt;
    private final List<Object> mOverlays = new ArrayList<>();

    AMap() {
    }

    public void moveCamera(CameraUpdate update) {
        if (update.tilt != null) {
            mTilt = update.tilt;
        }
    }

    /**
     * Puts an overlay (a route) on the map; called by the overlays' addToMap.
     */
    public void addOverlay(Object overlay) {
        if (!mOverlays.contains(overlay)) {
            mOverlays.add(overlay);
        }
    }
}

/* Stand-in for AMap's CameraUpdateFactory (com.amap.api:3dmap's MapView is a native renderer that cannot run under Robolectric). */
package com.amap.api.maps;

public class CameraUpdateFactory {

    /**
     * Tilts the camera to the given angle (0 looks straight down).
     */
    public static CameraUpdate changeTilt(float tilt) {
        return new CameraUpdate(tilt);
    }
}

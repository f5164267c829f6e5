/* Stand-in for AMap's CameraUpdate (com.amap.api:3dmap's MapView is a native renderer that cannot run under Robolectric). */
package com.amap.api.maps;

/**
 * A change to the map's camera.
 */
public class CameraUpdate {

    final Float tilt;

    CameraUpdate(Float tilt) {
        this.tilt = tilt;
    }
}

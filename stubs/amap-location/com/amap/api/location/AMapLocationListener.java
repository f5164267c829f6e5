/* Stand-in for AMap location's AMapLocationListener (com.amap.api:location is a device service, replaced under Robolectric). */
package com.amap.api.location;

/**
 * Told, on the main thread, each position the location client gets.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}

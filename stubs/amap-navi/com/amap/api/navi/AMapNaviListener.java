/* Stand-in for AMap navi's AMapNaviListener (com.amap.api:navi-3dmap bundles duplicate maps/location classes and throws from getInstance). */
package com.amap.api.navi;

/**
 * Told, on the main thread, when navigation is ready and how a route calculation went.
 */
public interface AMapNaviListener {

    void onInitNaviSuccess();

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);
}

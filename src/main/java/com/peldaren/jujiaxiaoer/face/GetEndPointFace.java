/*
 * Callback that hands a chosen destination to the implementer as an AMap NaviLatLng.
 */
package com.peldaren.jujiaxiaoer.face;

import com.amap.api.navi.model.NaviLatLng;

/**
 * 导航功能用到的地图组件。选取目的地，获取目的地经纬度
 */

public interface GetEndPointFace {
    public void getEndPoint(NaviLatLng latLng);
}

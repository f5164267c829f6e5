package com.peldaren.jujiaxiaoer.activity;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.navi.model.NaviLatLng;
import com.peldaren.jujiaxiaoer.face.GetEndPointFace;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

/**
 * Base of the map screens: finds where the device is (AMap location, one fix) and where an address
 * lies (AMap geocoding), and listens to AMap navigation. A subclass starts both and handles the
 * navigation callbacks it needs; onCalculateRouteSuccess does nothing here.
 */
public abstract class MapActivity extends AppCompatActivity implements AMapNaviListener {

    /**
     * Created on the first startLocation and reused after that. It is destroyed and nulled in
     * onDestroy.
     */
    private AMapLocationClient mLocationClient;

    /**
     * Asks for one location fix and hands it to listener. The map is the one the position belongs
     * to.
     */
    protected void startLocation(AMap map, AMapLocationListener listener) {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        // High-accuracy mode, with an address in the result, stopping after one fix.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        // Each call replaces the listener, so only the latest caller gets the fix.
        mLocationClient.setLocationListener(listener);
        mLocationClient.startLocation();
    }

    /**
     * Looks up the coordinates of address and hands the first match to face. An empty address or
     * a failed lookup only shows a toast.
     */
    protected void getEndPoint(String address, final GetEndPointFace face) {
        if (TextUtils.isEmpty(address)) {
            ToastUtils.toast(this, "目的地地址为空");
            return;
        }
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int code) {
                // 1000 is AMap's success code. A usable result also needs at least one address.
                if (code == 1000 && result != null && result.getGeocodeAddressList() != null
                        && result.getGeocodeAddressList().size() > 0) {
                    // When several places match, only the first is used.
                    GeocodeAddress geocodeAddress = result.getGeocodeAddressList().get(0);
                    LatLonPoint point = geocodeAddress.getLatLonPoint();
                    // Both LatLonPoint and NaviLatLng take latitude first.
                    face.getEndPoint(new NaviLatLng(point.getLatitude(), point.getLongitude()));
                } else {
                    Log.e("AmapError", "geocode error, code:" + code);
                    ToastUtils.toast(MapActivity.this, "目的地地址解析失败");
                }
            }
        });
        geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(address, ""));
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // Nulled after destroy so the released client is not used again.
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}

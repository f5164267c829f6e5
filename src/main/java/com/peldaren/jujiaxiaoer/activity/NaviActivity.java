package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.view.RouteOverLay;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;

import java.math.BigDecimal;

/**
 * Navigation screen opened from the route screen (LocationActivity), which has already picked a
 * route and started navigating it: shows that route of the shared AMapNavi on the map with its
 * length and time. Without a route it says so.
 */
public class NaviActivity extends BaseActivity implements View.OnClickListener {

    private MapView mMapView;
    private TextView tvNaviInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_navi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView must already have been found by initView at this point. The MapView also needs
        // its onCreate before initData draws the route overlay on its map.
        mMapView.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("导航");
        mMapView = (MapView) findViewById(R.id.map);
        tvNaviInfo = (TextView) findViewById(R.id.tv_navi_info);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_exit_navi).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        AMapNaviPath path = AMapNavi.getInstance(getApplicationContext()).getNaviPath();
        if (path == null) {
            // Without a path nothing is drawn, and the map keeps its default view.
            tvNaviInfo.setText("暂无导航路线");
            return;
        }
        RouteOverLay routeOverLay = new RouteOverLay(mMapView.getMap(), path, this);
        // The route is drawn in one colour, without traffic colouring.
        routeOverLay.setTrafficLine(false);
        routeOverLay.addToMap();
        // AMap gives the length in metres and the time in seconds. For example, 12345 m shows as
        // "12.35" km. Time uses integer division, so 1799 s shows as 29 minutes.
        BigDecimal km = new BigDecimal(path.getAllLength() / 1000.0).setScale(2, BigDecimal.ROUND_HALF_UP);
        tvNaviInfo.setText(path.getLabels() + "\n全程" + km.toString() + "公里，约" + path.getAllTime() / 60 + "分钟");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_exit_navi:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}

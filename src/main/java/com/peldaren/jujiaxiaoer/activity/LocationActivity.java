/*
 * Shows driving routes from the device's current position to the address passed in the launching
 * Intent under "endAddress", and lets the user pick one and start navigation. Locating the device
 * and resolving the address run separately, each with this activity as the callback target.
 * Whichever of onLocationChanged or getEndPoint finishes second calls initNavi. When navigation
 * reports it is ready, onInitNaviSuccess requests a drive route. onCalculateRouteSuccess then
 * draws each returned path and files it under one of three rows by its label, and row clicks reach
 * changeRoute through route ids stored as view tags.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapRestrictionInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.face.GetEndPointFace;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocationActivity extends MapActivity implements AMapLocationListener, GetEndPointFace, View.OnClickListener {

    private MapView mRouteMapView = null;
    private AMapNavi mAMapNavi;
    private AMap mAmap;
    private String endAddress;
    NaviLatLng startLatLng;
    NaviLatLng endLatLng;
    private TextView tv_startAddress, tv_endAddress, tv_timeLabel, tv_timeTime, tv_timeDistance, tv_distanceLabel,
            tv_distanceTime, tv_distanceDistance, tv_threeProgramLabel, tv_threeProgramTime, tv_threeProgramDis, tv_button;
    private LinearLayout ll_time, ll_distance, ll_threeProgram;
    private ImageView iv_time, iv_distance, iv_threeProgram;
    private CustomProgressDialog progressDialog;

    private int routeIndex;
    // 保存当前算好的路线
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<RouteOverLay>();// 存储显示在地图上的路线
    /**
     * Raised on every multi-route selection so the route picked last is stacked above any picked
     * earlier.
     */
    private int zindex = 1;

    /**
     * Set true by drawRoutes and false on a failed calculation; changeRoute refuses to switch
     * while it is false.
     */
    private boolean calculateSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        mRouteMapView = (MapView) findViewById(R.id.map);
        // The map view must receive the saved state here and every later lifecycle call below, or
        // the map does not render or restore properly.
        mRouteMapView.onCreate(savedInstanceState);
        mAmap = mRouteMapView.getMap();
        endAddress = getIntent().getStringExtra("endAddress");
        initView();
    }


    /**
     * 初始化AMapNavi
     */
    private void initNavi() {
        // Reached only after both startLatLng and endLatLng are set; registering this activity as
        // listener is what makes onInitNaviSuccess run and continue the chain.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
    }

    private void initView() {
        // The dialog stays up until drawRoutes or onCalculateRouteFailure dismisses it, covering
        // both the location wait and the route calculation.
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        progressDialog.show();

        tv_startAddress = (TextView) findViewById(R.id.tv_startAddress);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        tv_timeLabel = (TextView) findViewById(R.id.tv_timeLabel);
        tv_timeTime = (TextView) findViewById(R.id.tv_timeTime);
        tv_timeDistance = (TextView) findViewById(R.id.tv_timeDistance);
        iv_time = (ImageView) findViewById(R.id.iv_time);


        ll_distance = (LinearLayout) findViewById(R.id.ll_distance);
        tv_distanceLabel = (TextView) findViewById(R.id.tv_distanceLabel);
        tv_distanceTime = (TextView) findViewById(R.id.tv_distanceTime);
        tv_distanceDistance = (TextView) findViewById(R.id.tv_distanceDistance);
        iv_distance = (ImageView) findViewById(R.id.iv_distance);

        ll_threeProgram = (LinearLayout) findViewById(R.id.ll_threeProgram);
        tv_threeProgramLabel = (TextView) findViewById(R.id.tv_threeProgramLabel);
        tv_threeProgramTime = (TextView) findViewById(R.id.tv_threeProgramTime);
        tv_threeProgramDis = (TextView) findViewById(R.id.tv_threeProgramDis);
        iv_threeProgram = (ImageView) findViewById(R.id.iv_threeProgram);


        tv_button = (TextView) findViewById(R.id.tv_button);
        tv_endAddress = (TextView) findViewById(R.id.tv_endAddress);

        // Both calls pass this activity as the callback, so their results come back through
        // onLocationChanged and getEndPoint(NaviLatLng) in either order.
        startLocation(mRouteMapView.getMap(), this);//高德定位代码
        getEndPoint(endAddress, this);//高德地址解析代码

        tv_endAddress.setText(endAddress);

        ll_time.setOnClickListener(this);
        ll_distance.setOnClickListener(this);
        ll_threeProgram.setOnClickListener(this);
        tv_button.setOnClickListener(this);
    }

    /**
     * 改变路线选择结果显示的文字颜色
     *
     * @param id 选中项的控件ID
     */
    private void changeColor(int id) {
        // Resets all three rows to black text with their marker icons hidden, then highlights only
        // the row whose id was passed. An id outside the three cases leaves every row reset.
        int textColor = getResources().getColor(R.color.black_color);
        int bgColor = getResources().getColor(R.color.orange_bg);
        tv_timeLabel.setTextColor(textColor);
        tv_timeTime.setTextColor(textColor);
        tv_timeDistance.setTextColor(textColor);
        iv_time.setVisibility(View.GONE);

        tv_distanceLabel.setTextColor(textColor);
        tv_distanceTime.setTextColor(textColor);
        tv_distanceDistance.setTextColor(textColor);
        iv_distance.setVisibility(View.GONE);

        tv_threeProgramLabel.setTextColor(textColor);
        tv_threeProgramTime.setTextColor(textColor);
        tv_threeProgramDis.setTextColor(textColor);
        iv_threeProgram.setVisibility(View.GONE);

        switch (id) {
            case R.id.ll_time:
                tv_timeLabel.setTextColor(bgColor);
                tv_timeTime.setTextColor(bgColor);
                tv_timeDistance.setTextColor(bgColor);
                iv_time.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_distance:
                tv_distanceLabel.setTextColor(bgColor);
                tv_distanceTime.setTextColor(bgColor);
                tv_distanceDistance.setTextColor(bgColor);
                iv_distance.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_threeProgram:
                tv_threeProgramLabel.setTextColor(bgColor);
                tv_threeProgramTime.setTextColor(bgColor);
                tv_threeProgramDis.setTextColor(bgColor);
                iv_threeProgram.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRouteMapView.onDestroy();
        // The point lists and overlay map are cleared so nothing keeps route data after the screen
        // closes. mAMapNavi is null-checked because it exists only if both points were found.
        startList.clear();
        endList.clear();
        routeOverlays.clear();
        if (mAMapNavi != null) {
            mAMapNavi.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mRouteMapView.onResume ()，实现地图生命周期管理
        mRouteMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mRouteMapView.onPause ()，实现地图生命周期管理
        mRouteMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mRouteMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mRouteMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 is the location SDK's success value; any other code is logged and, for
            // code 12, the user is told to enable the location permission.
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                double startLat = amapLocation.getLatitude();//获取纬度
                double startLng = amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                String startProvince = amapLocation.getProvince();
                String startCity = amapLocation.getCity();
                String startDistrict = amapLocation.getDistrict();    //城区信息

                // The three parts are joined with no separator, e.g. province, city and district
                // shown as one run of text.
                tv_startAddress.setText(startProvince + startCity + startDistrict);
                startLatLng = new NaviLatLng(startLat, startLng);

                // Starts navigation only if the end point has already been resolved; otherwise
                // getEndPoint will start it when the address comes back.
                if (endLatLng != null) {
                    initNavi();
                }
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                //请求权限返回结果  12  定位失败  您需要手动到设置中打开应用定位权限
                if (12 == amapLocation.getErrorCode()) {
                    ToastUtils.toast(this, "请先到设置中打开定位权限！");
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void getEndPoint(NaviLatLng naviLatLng) {
        // Mirror of the check in onLocationChanged, so initNavi runs from whichever result arrives
        // last.
        endLatLng = naviLatLng;

        if (startLatLng != null) {
            initNavi();
        }
    }

    // 保存起点列表
    private List<NaviLatLng> startList = new ArrayList<NaviLatLng>();
    // 保存终点列表
    private List<NaviLatLng> endList = new ArrayList<NaviLatLng>();

    @Override
    public void onInitNaviSuccess() {
        // One start and one end are appended and passed with an empty list of intermediate points.
        // The last argument is passed to the SDK unchanged.
        startList.add(startLatLng);
        endList.add(endLatLng);
        mAMapNavi.calculateDriveRoute(startList, endList, new ArrayList<NaviLatLng>(), 11);
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        // Emptied before drawing so only ids from this calculation remain in the lookup used by
        // changeRoute.
        routeOverlays.clear();
        HashMap<Integer, AMapNaviPath> paths = mAMapNavi.getNaviPaths();
        // Ids with no matching path in the SDK's path map are skipped rather than drawn.
        for (int i = 0; i < ids.length; i++) {
            AMapNaviPath path = paths.get(ids[i]);
            if (path != null) {
                drawRoutes(ids[i], path);
            }
        }
        // The first returned route is selected by default, before the user taps any row.
        changeRoute(ids[0]);
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        calculateSuccess = false;
        // Dismissed here as well as in drawRoutes, so the dialog closes on either outcome.
        progressDialog.dismiss();
        ToastUtils.toast(this, "计算路线失败，errorcode＝" + errorInfo);
    }

    /**
     * 绘制路线
     *
     * @param routeId
     * @param path
     */
    private void drawRoutes(int routeId, AMapNaviPath path) {
        progressDialog.dismiss();
        calculateSuccess = true;
        // A tilt of 0 puts the camera in a flat top-down view before the overlay is added.
        mAmap.moveCamera(CameraUpdateFactory.changeTilt(0));
        RouteOverLay routeOverLay = new RouteOverLay(mAmap, path, this);
        routeOverLay.setTrafficLine(false);
        routeOverLay.addToMap();
        routeOverlays.put(routeId, routeOverLay);

        // The path's labels decide which row it fills. A path labelled "shortest time" goes to the
        // time row, "shortest distance" to the distance row, and any other label to the third row.
        // A later path with the same kind of label overwrites that row's tag and text.
        String labels = path.getLabels();
        if (labels.indexOf("时间最短") != -1) {//时间最短
            ll_time.setTag(routeId);
            // Total time is in seconds and shown in minutes, e.g. 1200 s shows "20分钟". Length is
            // in metres and divided by 1000.0 to avoid integer division.
            tv_timeTime.setText(path.getAllTime() / 60 + "分钟");
            tv_timeDistance.setText(formatNum(path.getAllLength() / 1000.0) + "公里");
        } else if (labels.indexOf("距离最短") != -1) {//距离最短
            ll_distance.setTag(routeId);
            tv_distanceTime.setText(path.getAllTime() / 60 + "分钟");
            tv_distanceDistance.setText(formatNum(path.getAllLength() / 1000.0) + "公里");
        } else {//高速优先、躲避拥堵、不走高速、避免收费、无高速收费
            ll_threeProgram.setTag(routeId);
            tv_threeProgramTime.setText(path.getAllTime() / 60 + "分钟");
            tv_threeProgramDis.setText(formatNum(path.getAllLength() / 1000.0) + "公里");
        }
    }

    /**
     * Rounds half up to exactly two decimals, e.g. 12.346 gives "12.35" and 3.0 gives "3.00".
     */
    private String formatNum(double num) {
        BigDecimal bd = new BigDecimal(num);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        String distance = bd.toString();
        return distance;
    }

    /**
     * 切换路线
     *
     * @param routeId
     */
    public void changeRoute(int routeId) {
        // Stops with a retry message unless drawRoutes has run since the last failure.
        if (!calculateSuccess) {
            ToastUtils.toast(this, "线路计算失败，请重试");
            return;
        }
        // With a single route there is nothing to dim or stack, so it is only selected and its raw
        // length in metres and time in seconds are shown.
        if (routeOverlays.size() == 1) {
            mAMapNavi.selectRouteId(routeOverlays.keyAt(0));// 路线ID换
            Toast.makeText(LocationActivity.this, "导航距离:" + mAMapNavi.getNaviPath().getAllLength() + "m" + "\n" + "导航时间:" + mAMapNavi.getNaviPath().getAllTime() + "s", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every overlay is dimmed to 0.4 first, so after the next two lines only the chosen route
        // is fully opaque.
        for (int i = 0; i < routeOverlays.size(); i++) {
            int key = routeOverlays.keyAt(i);
            routeOverlays.get(key).setTransparency(0.4f);
        }
        routeOverlays.get(routeId).setTransparency(1);
        routeOverlays.get(routeId).setZindex(zindex++);
        mAMapNavi.selectRouteId(routeId);
        Toast.makeText(LocationActivity.this, "路线标签:" + mAMapNavi.getNaviPath().getLabels(), Toast.LENGTH_SHORT).show();
        routeIndex++;
        // After selectRouteId, getNaviPath returns the chosen route, so its restriction title is
        // shown only when it is non-empty.
        AMapRestrictionInfo info = mAMapNavi.getNaviPath().getRestrictionInfo();
        if (!TextUtils.isEmpty(info.getRestrictionTitle())) {//限行设置
            Toast.makeText(LocationActivity.this, info.getRestrictionTitle(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View view) {
        // A row tapped before any route has filled its tag yields a null Integer, and the cast or
        // unboxing throws. The catch below only prints that exception.
        try {
            switch (view.getId()) {
                case R.id.ll_time:
                    changeColor(R.id.ll_time);
                    changeRoute((Integer) ll_time.getTag());
                    break;
                case R.id.ll_distance:
                    changeColor(R.id.ll_distance);
                    changeRoute((Integer) ll_distance.getTag());
                    break;
                case R.id.ll_threeProgram:
                    changeColor(R.id.ll_threeProgram);
                    changeRoute((Integer) ll_threeProgram.getTag());
                    break;
                case R.id.tv_button:
                    // NaviActivity is opened first, and startNavi runs only if navigation was ever
                    // created, i.e. both points were found.
                    Intent intent = new Intent(this, NaviActivity.class);
                    startActivity(intent);
                    if (mAMapNavi != null) {
                        mAMapNavi.startNavi(1);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

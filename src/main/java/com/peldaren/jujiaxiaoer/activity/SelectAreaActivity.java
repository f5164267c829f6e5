/*
 * Lets the user pick the districts of one city that they serve, and returns them to the calling
 * activity. On start, a one-off location fix is turned into a city number by a server lookup. The
 * user can also choose a province and city in a dialog. Either way getData loads that city's
 * districts into dataList, which the adapter shows as a four-column grid. Taps, select-all and
 * commit all read and write the shared selected flags on the beans, along with choosedCount and
 * isTwoClick. Commit sends back choosedCity carrying the selected districts.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.SelectAreaAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.ScottCityCodeBean;
import com.peldaren.jujiaxiaoer.bean.ThreeAreaBean;
import com.peldaren.jujiaxiaoer.dialog.ChooseCityDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.face.ChooseCityFace;
import com.peldaren.jujiaxiaoer.face.MyItemClick;
import com.peldaren.jujiaxiaoer.model.ChoosedCity;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：选择服务区域
 */

public class SelectAreaActivity extends BaseActivity implements MyItemClick, AMapLocationListener, ChooseCityFace {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.lay_location)
    LinearLayout layLocation;
    @BindView(R.id.areaRecycler)
    RecyclerView areaRecycler;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * The beans shown in the grid; getData swaps in a new list and hands the same reference to the
     * adapter, so selection flags set here are what the adapter draws.
     */
    private List<ThreeAreaBean> dataList;
    /**
     * Filled on commit with the beans whose selected flag is set; it becomes choosedCity's
     * district list.
     */
    private List<ThreeAreaBean> districts;
    private ChoosedCity choosedCity;
    /**
     * Number of selected beans; commit refuses to proceed while it is 0, and ItemClick uses it to
     * enable or gray out the commit button.
     */
    private int choosedCount = 0;

    //定位声明
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    private SelectAreaAdapter adapter;
    private CustomProgressDialog progressDialog;
    private boolean canCheck = true;
    /**
     * True while everything is selected and the right-hand label reads "取消"; rightTextClick reads
     * it to decide whether to select or clear all.
     */
    private boolean isTwoClick = false;

    /**
     * Lets only the first non-null location callback be acted on, so later fixes do not reload the
     * districts over the user's choice.
     */
    private boolean isUserLocation = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts location right away; its callback touches tvLocation and choosedCity, which are
        // created in initView.
        initAmap();
        initData();
        //事件统计：填写服务区域
        MobclickAgent.onEvent(mContext, "serviceArea");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_area;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTitle.setText("区域选择");
        tvRight.setText("全选");
        tvRight.setVisibility(View.VISIBLE);
        progressDialog = new CustomProgressDialog(mContext, "", R.anim.frame);
        choosedCity = new ChoosedCity();
        districts = new ArrayList<>();
        dataList = new ArrayList<>();
        //区域列表
        areaRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        adapter = new SelectAreaAdapter(dataList, this);
        areaRecycler.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * Configures a high-accuracy client that returns address data and accepts mock locations, then
     * starts it; results arrive in onLocationChanged.
     */
    private void initAmap() {
        mLocationClient = new AMapLocationClient(mContext);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);//设置是否返回地址信息
        mLocationOption.setMockEnable(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only the first callback passes this gate, whether it succeeds or fails, because
        // isUserLocation is cleared at the end of the block.
        if (aMapLocation != null && isUserLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                String province = aMapLocation.getProvince();//省信息
                String city = aMapLocation.getCity();//城市信息
                String district = aMapLocation.getDistrict();//城区信息
                String address = aMapLocation.getRoad();//街道信息
                String cityCode = aMapLocation.getCityCode();
                //获取经度
                double longitude = aMapLocation.getLongitude();
                //获取纬度
                double latitude = aMapLocation.getLatitude();
                // The lookup expects "longitude,latitude" in that order; for example, longitude
                // 116.4 and latitude 39.9 become "116.4,39.9".
                getCityCodeLocation(longitude + "," + latitude);
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表
                Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                ToastUtils.toast(mContext, "定位失败！");
                tvLocation.setText("定位失败，请选择");
            }
            // Cleared after both the success and the error branch, so a failed fix is not retried
            // by later callbacks.
            isUserLocation = false;
        }
    }

    /**
     * Applies whatever isTwoClick the caller has just set. False clears every flag and grays out
     * commit. True sets every flag, enables commit and keeps the label at "取消".
     */
    private void rightTextClick() {
        if (!isTwoClick) {
            for (int i = 0; i < dataList.size(); i++) {
                ThreeAreaBean bean = dataList.get(i);
                bean.setSelected(false);
            }
            adapter.notifyDataSetChanged();
            tvCommit.setEnabled(false);
            tvCommit.setBackgroundResource(R.color.grayButton);
            tvCommit.setTextColor(this.getResources().getColor(R.color.grayText));
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                ThreeAreaBean bean = dataList.get(i);
                bean.setSelected(true);

            }
            adapter.notifyDataSetChanged();
            tvCommit.setEnabled(true);
            tvCommit.setBackgroundResource(R.color.orange_bg);
            tvCommit.setTextColor(this.getResources().getColor(R.color.whiteColor));
            tvRight.setText("取消");
            isTwoClick = true;
        }
    }

    @OnClick({R.id.tv_commit, R.id.iv_back, R.id.lay_location, R.id.lay_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_right:
                // Toggles select-all. With five districts, the first tap sets choosedCount to 5
                // and isTwoClick to true, so every bean is selected. The next tap resets both to 0
                // and false, so every bean is cleared.
                if (isTwoClick) {
                    choosedCount = 0;
                    isTwoClick = false;
                    tvRight.setText("全选");
                } else {
                    if (dataList != null) {
                        choosedCount = dataList.size();
                    }
                    isTwoClick = true;
                    tvRight.setText("取消");
                }
                rightTextClick();
                break;
            case R.id.lay_location:
                // Disabled while the city dialog is open so that a second tap cannot stack another
                // dialog; the dismiss listener turns it back on.
                layLocation.setEnabled(false);
                ChooseCityDialog dialog = new ChooseCityDialog(mContext, this);
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        layLocation.setEnabled(true);
                    }
                });
                break;
            case R.id.tv_commit:
                // choosedCount is the guard here, so it must match the number of selected beans.
                if (choosedCount == 0) {
                    ToastUtils.toast(mContext, "请先选择服务范围");
                    return;
                }
                // Appends to districts without clearing it first, then attaches the list to
                // choosedCity.
                for (int i = 0; i < dataList.size(); i++) {
                    ThreeAreaBean bean = dataList.get(i);
                    if (bean.isSelected()) {
                        districts.add(bean);
                    }
                }
                choosedCity.setDistrict(districts);
                // The province and city come from either the location lookup or the dialog;
                // without them the result is not returned.
                if (TextUtils.isEmpty(choosedCity.getProvince()) || TextUtils.isEmpty(choosedCity.getCity())) {
                    ToastUtils.toast(mContext, "请先选择省市");
                    return;
                }
                // The caller reads the result under the key "choosedCity".
                setResult(RESULT_OK, new Intent().putExtra("choosedCity", choosedCity));
                finish();
                break;
        }
    }

    /**
     * Callback from ChooseCityDialog. It copies only the province and city names and numbers into
     * this activity's own choosedCity, then reloads the districts for the new city number.
     */
    @Override
    public void choosedAddress(ChoosedCity choosedCity) {
        this.choosedCity.setProvince(choosedCity.getProvince());
        this.choosedCity.setProvinceNo(choosedCity.getProvinceNo());
        this.choosedCity.setCity(choosedCity.getCity());
        this.choosedCity.setCityNo(choosedCity.getCityNo());
        tvLocation.setText(choosedCity.getProvince() + "  " + choosedCity.getCity());
        getData(choosedCity.getCityNo());
    }

    /**
     * Loads the districts whose parent is the given city number. The returned list replaces
     * dataList; a null list is replaced by an empty one.
     */
    private void getData(String cityNo) {

        // Shown until the handler's finish or fail callback dismisses it.
        progressDialog.show();

        RequestHandler<LoadResult<List<ThreeAreaBean>>> handler = new RequestHandler<LoadResult<List<ThreeAreaBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<ThreeAreaBean>> data) {
                progressDialog.dismiss();

                // On success a null data list becomes empty, so the adapter and the later loops
                // always see a list.
                if (data.isSuccess()) {
                    dataList = data.getData();
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    }
                    adapter.setList(dataList);
                    adapter.notifyDataSetChanged();

                    if (dataList != null) {
                        // isTwoClick is set true and then tested at once, so the first branch
                        // always runs. The count goes to 0, the label to "全选", and rightTextClick
                        // clears every flag and grays out commit, so a freshly loaded city starts
                        // with nothing selected.
                        if (dataList.size() > 0) {
                            isTwoClick = true;
                            if (isTwoClick) {
                                choosedCount = 0;
                                isTwoClick = false;
                                tvRight.setText("全选");
                            } else {
                                if (dataList != null) {
                                    choosedCount = dataList.size();
                                }
                                isTwoClick = true;
                                tvRight.setText("取消");
                            }
                            rightTextClick();
                        } else {
                            // An empty city gets the same reset: the count goes to 0 and commit is
                            // grayed out.
                            choosedCount = 0;
                            isTwoClick = false;
                            tvRight.setText("全选");
                            rightTextClick();
                        }
                    }
                } else {
                    ToastUtils.toast(mContext, "区域信息获取失败，请重试！");
                }
            }

            @Override
            public LoadResult<List<ThreeAreaBean>> processOriginData(JsonData data) {
                // Gson parses the raw JSON text into LoadResult wrapping a list of ThreeAreaBean,
                // using the TypeToken to keep the generic type.
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<List<ThreeAreaBean>>>() {
                }.getType());

            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                // Failures are handed to RequestExceptionHandler after the progress dialog is
                // closed.
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<List<ThreeAreaBean>>> request = new SimpleRequest<LoadResult<List<ThreeAreaBean>>>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.AREACODE_INFO_LIST());
        data.addQueryData("parentNo", cityNo);
        request.send();
    }

    /**
     * Toggles the bean at the tapped position and keeps choosedCount in step. A tap on an
     * unselected bean adds one, a tap on a selected bean takes one away, and commit is enabled
     * only while the count is above 0.
     */
    @Override
    public void ItemClick(View v, int position) {
        if (canCheck) {
            ThreeAreaBean bean = dataList.get(position);
            if (!bean.isSelected()) {
                choosedCount++;
                bean.setSelected(true);
            } else {
                bean.setSelected(false);
                choosedCount--;
            }
            adapter.notifyDataSetChanged();
            if (choosedCount == 0) {
                tvCommit.setEnabled(false);
                tvCommit.setBackgroundResource(R.color.grayButton);
                tvCommit.setTextColor(this.getResources().getColor(R.color.grayText));
            } else {
                tvCommit.setEnabled(true);
                tvCommit.setBackgroundResource(R.color.orange_bg);
                tvCommit.setTextColor(this.getResources().getColor(R.color.whiteColor));
            }
        }
    }

    /**
     * Sends the "longitude,latitude" string as the location query to the city-code endpoint. On
     * success it loads that city's districts and fills the province and city fields of
     * choosedCity.
     */
    public void getCityCodeLocation(String location) {

        RequestHandler<LoadResult<ScottCityCodeBean>> handler = new RequestHandler<LoadResult<ScottCityCodeBean>>() {
            @Override
            public void onRequestFinish(LoadResult<ScottCityCodeBean> data) {

                if (data.isSuccess()) {
                    // The district load starts before the names are filled in; it is asynchronous,
                    // so choosedCity is set by the time its result arrives.
                    getData(data.getData().getCityNo());
                    String province = FormatUtils.formatNullStringEmpty(data.getData().getProvinceName());
                    String provinceNo = FormatUtils.formatNullStringEmpty(data.getData().getProvinceNo());
                    String city = FormatUtils.formatNullStringEmpty(data.getData().getCityName());
                    String cityNo = FormatUtils.formatNullStringEmpty(data.getData().getCityNo());
                    // Each value goes through FormatUtils.formatNullStringEmpty before it is shown
                    // or stored.
                    tvLocation.setText(province + "  " + city);
                    //设置选中的城市信息
                    choosedCity.setProvince(province);
                    choosedCity.setProvinceNo(provinceNo);
                    choosedCity.setCity(city);
                    choosedCity.setCityNo(cityNo);

                } else {
                    // A failed lookup is only logged, so the label keeps its previous text.
                    XLog.d("TEST", data.getError_message());
                }
            }

            @Override
            public LoadResult<ScottCityCodeBean> processOriginData(JsonData data) {
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<ScottCityCodeBean>>() {
                }.getType());

            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<ScottCityCodeBean>> request = new SimpleRequest<LoadResult<ScottCityCodeBean>>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.GD_MAP_ADDRESSNO());
        data.addQueryData("location", location);
        request.send();
    }
}

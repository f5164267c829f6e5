/*
 * Shows the worker's vehicles in a paged XRecyclerView, where pull-to-refresh reloads from page
 * one and load-more requests the next page. pageNum is shared state: the loading listener resets
 * or increments it, initData sends it with pageSize as request headers, and the response handler
 * uses it to decide whether to clear the list and when to stop load-more. Tapping a row or its
 * edit action opens VehicleInfoDetailssActivity in edit mode with that item, tv_next opens it with
 * no item, and action 0 posts the vehicle's id and refreshes the list on success. onResume
 * triggers a refresh, so changes made on the details screen appear on return.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.VehicleInfosAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.VehicleInfoBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆信息
 */

public class VehicleInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_titles)
    TextView tvTitles;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;
    /**
     * Used only by updateUserInfo; list loads rely on the recycler's own refresh and load-more
     * indicators.
     */
    private CustomProgressDialog progressDialog;

    private List<VehicleInfoBean> dataList;//车辆信息集合
    /**
     * Starts at 1 and is reset to 1 on refresh. The fail path decrements it only while it is above
     * 1, so it never drops below 1.
     */
    private int pageNum = 1;//当前页
    private int pageSize = 20;//每页数量
    private VehicleInfosAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        tvTitle.setText("车辆信息");
        tvTitles.setText(Html.fromHtml("添加车辆信息，选择型号<br><font color='#ff8800'>提供优质服务</font>"));
        // The list must exist before the adapter and the click callbacks are created, since both
        // index into it by position.
        dataList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mAdapter = new VehicleInfosAdapter(mContext, dataList);
        mAdapter.setOnRecycleViewClickListener(listener);
        mAdapter.setOnCallBack(callBack);
        // XRecyclerView shows layEmpty in place of the list when it has no items.
        mRecyclerView.setEmptyView(layEmpty);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // Resetting to 1 before the request makes the response handler treat the result as
                // the first page and clear the old rows.
                pageNum = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // The page counter is incremented before the request. It is rolled back on
                // failure, so a failed load-more asks for the same page on the next attempt.
                pageNum++;
                initData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a refresh each time the screen resumes, which reaches onRefresh and so reloads
        // page one.
        mRecyclerView.refresh();
    }

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The item is passed as the Serializable extra "data" with "isEdit" set to true, so
            // VehicleInfoBean has to be Serializable for this cast.
            startActivity(new Intent(mContext, VehicleInfoDetailssActivity.class).putExtra("data", (Serializable) dataList.get(position)).putExtra("isEdit", true));
        }
    };

    VehicleInfosAdapter.CallBack callBack = new VehicleInfosAdapter.CallBack() {
        @Override
        public void onCallBack(int action, int position) {
            // Action 0 sends the vehicle's id as "carId" through updateUserInfo, and action 1
            // opens the same edit screen as a row tap; other actions are ignored.
            switch (action) {
                case 0:
                    Map<String, Object> params = new HashMap<>();
                    params.put("carId", dataList.get(position).getId());
                    updateUserInfo(params);
                    break;
                case 1:
                    startActivity(new Intent(mContext, VehicleInfoDetailssActivity.class).putExtra("data", (Serializable) dataList.get(position)).putExtra("isEdit", true));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initData() {
        RequestHandler handler = new RequestHandler<LoadResult<List<VehicleInfoBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<VehicleInfoBean>> result) {
                if (result.isSuccess()) {
                    // The list is cleared only when a page-one request succeeds, so a failed
                    // refresh keeps the rows already shown.
                    if (pageNum == 1) {
                        dataList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    dataList.addAll(result.getData());
                    mAdapter.notifyDataSetChanged();
                    // Resetting stops whichever refresh or load-more indicator started this
                    // request.
                    mRecyclerView.reset();
                    // The first page ends load-more when it has fewer than 10 items. Later, any
                    // page with fewer than pageSize (20) items ends it while the list is
                    // non-empty. For example, a first page of 5 stops at the first test, and a
                    // first page of 15 passes it but stops at the second because 15 < 20. A page
                    // of exactly 20 leaves load-more open.
                    if (result.getData().size() < 10 && pageNum == 1) {
                        mRecyclerView.loadMoreEnd();
                    } else if (result.getData().size() < pageSize && dataList.size() > 0) {
                        mRecyclerView.loadMoreEnd();
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<VehicleInfoBean>> processOriginData(JsonData data) {
                Gson gson = new Gson();
                return gson.fromJson(data.toString(), new TypeToken<LoadResult<List<VehicleInfoBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // A failure here resets the recycler view, so its refresh or loading
                // indicator is cleared on this path.
                mRecyclerView.reset();
                if (pageNum > 1) {
                    pageNum--;
                }
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.VEHICLE_INFO_LIST());
        // The paging values travel as headers, not post data; pageCount is always sent as the
        // string "false".
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        requestData.addHeader("pageCount", "false");
        request.send();
    }

    /**
     * Posts the map as "byteData" to the same UPDATE_USER_INFO endpoint used by the profile
     * screen. Here it carries carId, and on success it refreshes the list so the change is shown.
     */
    private void updateUserInfo(Map<String, Object> params) {
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    mRecyclerView.refresh();
                    ToastUtils.toast(mContext, "操作成功！");
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData data) {
                Gson gson = new Gson();
                return gson.fromJson(data.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.UPDATE_USER_INFO());
        requestData.addPostData("byteData", params);
        request.send();
    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // Starts the details screen with no "data" or "isEdit" extra, unlike the row and
                // edit paths.
                startActivity(new Intent(mContext, VehicleInfoDetailssActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_info;
    }
}

/*
 * Shows the user's vehicles in a paged pull-to-refresh list loaded from the server, and lets the
 * user open a vehicle for editing, add a new one, or send a vehicle's id in a user-info update.
 * The refresh and load-more callbacks set pageNum and then call initData. initData's response
 * handler either replaces dataList (page 1) or appends to it, and dataList is the list handed to
 * the adapter. onResume triggers a refresh each time the screen comes back, so changes made on the
 * detail screen show up. A successful update triggers another refresh.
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @fileName: VehicleInfosActivity
 * @desc    : 车辆管理页
 */
public class VehicleInfosActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Page index sent with each list request. Page 1 replaces the rows; any higher page appends.
     * Load-more increments it, and a failed load rolls it back by one.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    /**
     * Handed to the adapter in initView and changed in place afterwards, with notifyDataSetChanged
     * called after each change.
     */
    private List<VehicleInfoBean> dataList;
    private VehicleInfosAdapter mAdapter;
    private CustomProgressDialog progressDialog;

    /**
     * A row tap opens the detail screen in edit mode, with the tapped vehicle as a Serializable
     * extra. The cast fails at runtime unless the bean implements Serializable.
     */
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            startActivity(new Intent(mContext,VehicleInfoDetailssActivity.class)
                    .putExtra("data",(Serializable)dataList.get(position)).putExtra("isEdit",true));
        }
    };
    VehicleInfosAdapter.CallBack callBack = new VehicleInfosAdapter.CallBack() {
        @Override
        public void onCallBack(int flag, int position) {
            // Flag 0 sends this vehicle's id as carId through updateUserInfo. Flag 1 opens the
            // same edit screen as a row tap. Any other flag is ignored.
            switch (flag){
                case 0:
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("carId",dataList.get(position).getId());
                    updateUserInfo(map);
                    break;
                case 1:
                    startActivity(new Intent(mContext,VehicleInfoDetailssActivity.class)
                            .putExtra("data",(Serializable)dataList.get(position)).putExtra("isEdit",true));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_infos;
    }

    @Override
    protected void initView() {
        // Created once here and reused by every updateUserInfo call.
        progressDialog = new CustomProgressDialog(this,"加载中...",R.anim.frame);
        tvTitle.setText(Html.fromHtml("添加车辆信息，选择型号<br><font color='#ff8800'>提供优质服务</font>"));
        tvEmpty.setText("您还没添加任何车辆");

        dataList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mAdapter = new VehicleInfosAdapter(mContext,dataList);
        mAdapter.setOnRecycleViewClickListener(listener);
        mAdapter.setOnCallBack(callBack);
        // While the adapter has no rows, this layout shows the message set above.
        mRecyclerView.setEmptyView(layEmpty);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts at page 1, so the response handler clears the old
                // rows before adding new ones.
                pageNum = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page. onRequestFail undoes this step if the request fails.
                pageNum = pageNum+1;
                initData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads page 1. This also covers the first showing after
        // initView and returning from the detail screen.
        mRecyclerView.refresh();
    }

    /**
     * 查询车辆列表
     */
    @Override
    public void initData() {
        RequestHandler<LoadResult<List<VehicleInfoBean>>> requestHandler = new RequestHandler<LoadResult<List<VehicleInfoBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<VehicleInfoBean>> model) {
                if (model.isSuccess()) {
                    // Clearing only on page 1 lets later pages append to the rows already loaded.
                    if (pageNum==1) {
                        dataList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    dataList.addAll(model.getData());
                    mAdapter.notifyDataSetChanged();
                    // Ends whichever refresh or load-more indicator started this request.
                    mRecyclerView.reset();
                    // With pageSize 20: a first page of 7 rows (including 0) stops load-more
                    // through the first branch. A first page of 15 rows stops it through the
                    // second branch, since 15 < 20. A later page of a full 20 rows leaves
                    // load-more on.
                    if (model.getData().size()<10 && pageNum==1){//总数不足一页
                        mRecyclerView.loadMoreEnd();
                    }else if (model.getData().size() < pageSize&&dataList.size()>0) {
                        mRecyclerView.loadMoreEnd();
                    }
                } else {
                    ToastUtils.toast(mContext,model.getError_message());
                }
            }

            @Override
            public LoadResult<List<VehicleInfoBean>> processOriginData(JsonData data) {
                // TypeToken keeps the full generic type, so Gson builds a LoadResult whose data is
                // a List of VehicleInfoBean rather than untyped maps.
                Type type = new TypeToken<LoadResult<List<VehicleInfoBean>>>() {}.getType();
                return new Gson().fromJson(data.toString(), type);
            }

            @Override
            public void onRequestFail(FailData failData) {
                mRecyclerView.reset();
                // Undoes the load-more increment so a retry asks for the same page. Page 1 never
                // goes below 1.
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<VehicleInfoBean>>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.VEHICLE_INFO_LIST());
        // The paging values travel as request headers, with pageCount sent as the string "false".
        requestData.addHeader("pageNum",pageNum);
        requestData.addHeader("pageSize",pageSize);
        requestData.addHeader("pageCount","false");
        request.send();
    }

    /**
     * 修改车辆默认信息
     * @param map key carId
     */
    private void updateUserInfo(Map<String,Object> map) {
        // Shown before the request is sent. The finish path and the fail path both dismiss it.
        progressDialog.show();
        RequestHandler<LoadResult<Boolean>> loadResultRequestHandler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> resultData) {
                progressDialog.dismiss();
                if (resultData.isSuccess()) {
                    // Reloads page 1 so the list reflects the change the server just accepted.
                    mRecyclerView.refresh();
                    ToastUtils.toast(mContext,"操作成功！");
                } else {
                    ToastUtils.toast(mContext,resultData.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData data) {
                Type type = new TypeToken<LoadResult<Boolean>>() {}.getType();
                return new Gson().fromJson(data.toString(), type);
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<>(loadResultRequestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.UPDATE_USER_INFO());
        // The whole map, holding carId, is posted under the single key "byteData".
        requestData.addPostData("byteData", map);
        request.send();
    }

    @OnClick({R.id.iv_choose,R.id.tv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        // iv_choose and tv_back both close the screen. tv_next opens the detail screen with no
        // extras, unlike the edit paths that pass "data" and "isEdit".
        switch (view.getId()) {
            case R.id.iv_choose:
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_next:
                startActivity(new Intent(mContext,VehicleInfoDetailssActivity.class));
                break;
        }
    }
}

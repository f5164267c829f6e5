package com.peldaren.jujiaxiaoer.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.DotAbnormalSchemeAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.DotAbnormalDetailsBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常详情 of an outlet abnormal (extra "orderId": the abnormal's id, from the outlet abnormal
 * list): its handling schemes with their remarks, from DOT_ABNORMAL_DETAILS.
 */
public class DotAbnormalManageDetailsActivity extends BaseActivity {

    /**
     * The adapter reads this same list, so it is changed in place with clear and addAll and then
     * notified, never replaced.
     */
    private final List<DotAbnormalDetailsBean.ChAbnormalSchemesBean> schemes = new ArrayList<>();
    private DotAbnormalSchemeAdapter mAdapter;
    private TextView tvEmpty;
    private CustomProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dot_abnormal_manage_details;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("异常详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        RecyclerView rvScheme = (RecyclerView) findViewById(R.id.rv_scheme);
        rvScheme.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DotAbnormalSchemeAdapter(this, schemes);
        rvScheme.setAdapter(mAdapter);
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        // Loading starts only once the dialog, adapter and empty hint exist, because initData uses
        // all three.
        initData();
    }

    @Override
    protected void initData() {
        // Both the finish path and the fail path dismiss the dialog.
        progressDialog.show();
        RequestHandler<LoadResult<DotAbnormalDetailsBean>> handler = new RequestHandler<LoadResult<DotAbnormalDetailsBean>>() {
            @Override
            public void onRequestFinish(LoadResult<DotAbnormalDetailsBean> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    // Clearing first means a reload replaces the schemes instead of appending
                    // them.
                    schemes.clear();
                    // Null data or null schemes leave the list empty, which shows tvEmpty.
                    if (result.getData() != null && result.getData().getChAbnormalSchemes() != null) {
                        schemes.addAll(result.getData().getChAbnormalSchemes());
                    }
                    mAdapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(schemes.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<DotAbnormalDetailsBean> processOriginData(JsonData jsonData) {
                // The TypeToken keeps the generic type, so getData() yields a
                // DotAbnormalDetailsBean.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<DotAbnormalDetailsBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<DotAbnormalDetailsBean>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.DOT_ABNORMAL_DETAILS());
        // The "orderId" extra carries the abnormal's id and is sent as abnormalId.
        request.getRequestData().addQueryData("abnormalId", getIntent().getStringExtra("orderId"));
        request.send();
    }
}

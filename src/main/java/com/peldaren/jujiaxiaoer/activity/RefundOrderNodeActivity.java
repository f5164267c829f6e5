package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.RefundRecordAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.RefundRecordBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress timeline of the order behind a refund ("orderId", from RefundManageDetailsActivity):
 * the order's nodes in the order the server sends them.
 */
public class RefundOrderNodeActivity extends BaseActivity {

    private RefundRecordAdapter mAdapter;
    private TextView tvEmpty;
    private CustomProgressDialog progressDialog;
    private String mOrderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_order_node;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData uses progressDialog and mOrderId, both set in initView, so it must not run
        // before initView has.
        initData();
    }

    @Override
    protected void initView() {
        mOrderId = getIntent().getStringExtra("orderId");
        ((TextView) findViewById(R.id.tv_title)).setText("进度查询");
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        // Starts empty; tvEmpty keeps its layout visibility until the first successful load.
        mAdapter = new RefundRecordAdapter(this, new ArrayList<RefundRecordBean>());
        ((ListView) findViewById(R.id.listview)).setAdapter(mAdapter);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        progressDialog.show();
        RequestHandler<LoadResult<List<RefundRecordBean>>> handler = new RequestHandler<LoadResult<List<RefundRecordBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<RefundRecordBean>> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    // Null data is treated as an empty list so the empty hint shows rather than
                    // failing on null.
                    List<RefundRecordBean> nodes = result.getData() == null ? new ArrayList<RefundRecordBean>() : result.getData();
                    mAdapter.setDatas(nodes);
                    // Toggled only on success; after a failure the list and hint stay as they
                    // were.
                    tvEmpty.setVisibility(nodes.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<RefundRecordBean>> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<RefundRecordBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Dismissed on both the finish and fail paths so the dialog never stays on screen.
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<RefundRecordBean>>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.REFUND_DETAILSNODE());
        // The nodes are looked up by the order's id, not the refund's.
        requestData.addQueryData("orderId", mOrderId);
        request.send();
    }
}

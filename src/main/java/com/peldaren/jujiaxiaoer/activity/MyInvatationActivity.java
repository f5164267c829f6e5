package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.MyInvitationAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.MyInvitationBean;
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
 * The people the worker has invited (paged), with their registration state; "立即邀请" opens the
 * invitation page whose address the "Mine" tab passes as "inivitationUrl".
 */
public class MyInvatationActivity extends BaseActivity implements View.OnClickListener {

    private XRecyclerView mRecyclerView;
    private MyInvitationAdapter mAdapter;
    private List<MyInvitationBean> dataList = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 20;
    private String inivitationUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invatation;
    }

    @Override
    protected void initView() {
        inivitationUrl = getIntent().getStringExtra("inivitationUrl");
        ((TextView) findViewById(R.id.tv_title)).setText("我的邀请");
        ((TextView) findViewById(R.id.tv_empty)).setText("您还没有邀请任何人哦~");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_invite).setOnClickListener(this);
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyInvitationAdapter(this, dataList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setEmptyView((LinearLayout) findViewById(R.id.lay_empty));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                initData();
            }
        });
        mRecyclerView.refresh();
    }

    @Override
    protected void initData() {
        RequestHandler<LoadResult<List<MyInvitationBean>>> handler = new RequestHandler<LoadResult<List<MyInvitationBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<MyInvitationBean>> result) {
                mRecyclerView.reset();
                if (result.isSuccess()) {
                    List<MyInvitationBean> page = result.getData() == null ? new ArrayList<MyInvitationBean>() : result.getData();
                    if (pageNum == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(page);
                    mAdapter.notifyDataSetChanged();
                    if (page.size() < pageSize) {
                        mRecyclerView.loadMoreEnd();
                    }
                } else {
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<MyInvitationBean>> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<MyInvitationBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                mRecyclerView.reset();
                if (pageNum > 1) {
                    pageNum--;
                }
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<MyInvitationBean>>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MY_VIINTATION());
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        requestData.addHeader("pageCount", "false");
        request.send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_invite:
                if (TextUtils.isEmpty(inivitationUrl)) {
                    ToastUtils.toast(mContext, "邀请活动暂未开放");
                } else {
                    startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", inivitationUrl));
                }
                break;
        }
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.OrderStreamAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.event.OrderStreamBean;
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
 * Paged money flow of the orders (账目流水, opened from the older home page by administrators and
 * branch type BHTE04): per entry the customer, flow number, time and amount in or out.
 */
public class OrderStreamActivity extends BaseActivity {

    private XRecyclerView mRecyclerView;
    private OrderStreamAdapter mAdapter;
    private List<OrderStreamBean> dataList = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_stream;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("账目流水");
        ((TextView) findViewById(R.id.tv_empty)).setText("暂无流水记录");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderStreamAdapter(this, dataList);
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
        RequestHandler<LoadResult<List<OrderStreamBean>>> handler = new RequestHandler<LoadResult<List<OrderStreamBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<OrderStreamBean>> result) {
                mRecyclerView.reset();
                if (result.isSuccess()) {
                    List<OrderStreamBean> page = result.getData() == null ? new ArrayList<OrderStreamBean>() : result.getData();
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
            public LoadResult<List<OrderStreamBean>> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<OrderStreamBean>>>() {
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
        SimpleRequest<LoadResult<List<OrderStreamBean>>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ACCOUNT_FLOW());
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        requestData.addHeader("pageCount", "false");
        request.send();
    }
}

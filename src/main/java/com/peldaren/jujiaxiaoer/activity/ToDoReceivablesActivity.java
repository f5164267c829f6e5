package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.ToDoReceivablesAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.event.ToDoReceivablesBean;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of signed orders whose money is still to be collected (待收款); a row opens its
 * detail, and the list reloads when the detail reports a change.
 */
public class ToDoReceivablesActivity extends BaseActivity {

    private static final int DETAILS_CODE = 1000;

    private XRecyclerView mRecyclerView;
    private ToDoReceivablesAdapter mAdapter;
    private List<ToDoReceivablesBean> dataList = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_do_receivables;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("待收款");
        ((TextView) findViewById(R.id.tv_empty)).setText("暂无待收款订单");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ToDoReceivablesAdapter(this, dataList);
        mAdapter.setOnRecycleViewClickListener(new OnRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivityForResult(new Intent(mContext, ToDoReceivablesDetailsActivity.class)
                        .putExtra("orderId", dataList.get(position).getId()), DETAILS_CODE);
            }
        });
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
        RequestHandler<LoadResult<List<ToDoReceivablesBean>>> handler = new RequestHandler<LoadResult<List<ToDoReceivablesBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<ToDoReceivablesBean>> result) {
                mRecyclerView.reset();
                if (result.isSuccess()) {
                    List<ToDoReceivablesBean> page = result.getData() == null ? new ArrayList<ToDoReceivablesBean>() : result.getData();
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
            public LoadResult<List<ToDoReceivablesBean>> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<ToDoReceivablesBean>>>() {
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
        SimpleRequest<LoadResult<List<ToDoReceivablesBean>>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.TO_DO_RECEIVABLES());
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        requestData.addHeader("pageCount", "false");
        request.send();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DETAILS_CODE && resultCode == RESULT_OK) {
            mRecyclerView.refresh();
        }
    }
}

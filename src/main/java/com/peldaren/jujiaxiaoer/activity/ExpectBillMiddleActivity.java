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
import com.peldaren.jujiaxiaoer.adapter.ExpectBillAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.ExpectBean;
import com.peldaren.jujiaxiaoer.event.ExpectBillBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Expected settlement (预结算) of the current period, opened from the wallet: the expected amount
 * and period on top, then the period's entries (paged); an entry opens its detail, "历史结算" the
 * past periods (ExpectBillMonthActivity).
 */
public class ExpectBillMiddleActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvMomey;
    private TextView tvDate;
    private TextView tvTotal;
    private XRecyclerView mRecyclerView;
    private ExpectBillAdapter mAdapter;
    private List<ExpectBillBean.WalletBillRunningLogListBean> dataList = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expect_bill_middle;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("预结算账单");
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("历史结算");
        tvRight.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvMomey = (TextView) findViewById(R.id.tv_momey);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        ((TextView) findViewById(R.id.tv_empty)).setText("您还没有任何相关账单哦~");
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExpectBillAdapter(this, dataList);
        mAdapter.setOnRecycleViewClickListener(new OnRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(mContext, BillDetailsActivity.class).putExtra("id", dataList.get(position).getId()));
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setEmptyView((LinearLayout) findViewById(R.id.lay_empty));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getExpect();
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

    /**
     * Loads one page of the current period's entries.
     */
    @Override
    protected void initData() {
        RequestHandler<LoadResult<ExpectBillBean>> handler = new RequestHandler<LoadResult<ExpectBillBean>>() {
            @Override
            public void onRequestFinish(LoadResult<ExpectBillBean> result) {
                mRecyclerView.reset();
                if (result.isSuccess() && result.getData() != null) {
                    List<ExpectBillBean.WalletBillRunningLogListBean> page = result.getData().getWalletBillRunningLogList();
                    if (page == null) {
                        page = new ArrayList<>();
                    }
                    if (pageNum == 1) {
                        dataList.clear();
                        tvTotal.setText("收入：" + String.format("%.2f", result.getData().getTotalRevenue())
                                + "    支出：" + String.format("%.2f", result.getData().getTotalSpending()));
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
            public LoadResult<ExpectBillBean> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<ExpectBillBean>>() {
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
        SimpleRequest<LoadResult<ExpectBillBean>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.EXPECT_LIST());
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        requestData.addHeader("pageCount", "false");
        request.send();
    }

    /**
     * Loads the expected amount and the period it covers.
     */
    private void getExpect() {
        RequestHandler<LoadResult<ExpectBean>> handler = new RequestHandler<LoadResult<ExpectBean>>() {
            @Override
            public void onRequestFinish(LoadResult<ExpectBean> result) {
                if (result.isSuccess() && result.getData() != null) {
                    ExpectBean data = result.getData();
                    tvMomey.setText(String.format("%.2f", data.getMoney()));
                    if (data.getStartTime() != null && data.getEndTime() != null) {
                        tvDate.setText(DateUtils.getInstance().format(data.getStartTime(), "yyyy年MM月dd日")
                                + "至" + DateUtils.getInstance().format(data.getEndTime(), "yyyy年MM月dd日"));
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<ExpectBean> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<ExpectBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<ExpectBean>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.EXPECT());
        request.send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(mContext, ExpectBillMonthActivity.class));
                break;
        }
    }
}

/*
 * Lists monthly bills in a paged XRecyclerView, filtered by a "state" value taken from the "type"
 * intent extra, with the title chosen from the same value. Refresh and load-more set pageNum and
 * call initData, which sends a SimpleRequest and parses the Gson result into dataList, the list
 * the adapter shows. On a failed request, a load-more page number is rolled back so the same page
 * can be asked for again. Tapping a row opens JJTUnsettledBillActivity in its header mode, passing
 * that row's bean.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.JJTUnsettledBillMontAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.JJTUnsettledBillMontBean;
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
import java.util.List;

public class JJTUnsettledBillMonthActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    /**
     * Shared with the adapter and also read by the click listener, which indexes it by position.
     */
    private List<JJTUnsettledBillMontBean> dataList = new ArrayList<>();
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private JJTUnsettledBillMontAdapter mAdapter;

    /**
     * One-based page index. It is reset by onRefresh, raised by onLoadMore, and lowered again when
     * a request beyond the first page fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private String pageCount = "false";
    /**
     * Read from the intent, with 0 as the default. It picks the title and is sent as the state
     * query value.
     */
    private int mType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jjt_unsettled_bill_month;
    }

    @Override
    public void initView() {
        mType = getIntent().getIntExtra("type", 0);
        // Any type other than 0 selects the second title.
        if (mType == 0) {
            tvTitle.setText("对账中");
        } else {
            tvTitle.setText("已结算待支付");
        }
        tvEmpty.setText("您还没有任何相关账单哦~");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(JJTUnsettledBillMonthActivity.this));
        mAdapter = new JJTUnsettledBillMontAdapter(this, dataList);
        mAdapter.setOnRecycleViewClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setEmptyView(layEmpty);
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
        // The first load goes through the onRefresh callback, so it requests page 1.
        mRecyclerView.refresh();
    }

    @Override
    public void initData() {
        RequestHandler<LoadResult<List<JJTUnsettledBillMontBean>>> handler = new RequestHandler<LoadResult<List<JJTUnsettledBillMontBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<JJTUnsettledBillMontBean>> result) {
                if (result.isSuccess()) {
                    // On the first page, old rows are dropped so a refresh replaces the list.
                    if (pageNum == 1) {
                        dataList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    // The new page's rows are appended after the existing ones.
                    dataList.addAll(result.getData());
                    mRecyclerView.reset();
                    // With pageSize 20, a page of 15 rows ends load-more, while a full page of 20
                    // leaves it enabled.
                    if (result.getData().size() < pageSize) {
                        mRecyclerView.loadMoreEnd();
                    }
                } else {
                    mRecyclerView.reset();
                    // If loading page 3 fails, pageNum goes back to 2, so the next load-more asks
                    // for page 3 again. Page 1 is never decremented, so pageNum stays at least 1.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<JJTUnsettledBillMontBean>> processOriginData(JsonData jsonData) {
                // The TypeToken keeps the generic list type, so the rows parse into
                // JJTUnsettledBillMontBean objects.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<JJTUnsettledBillMontBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                mRecyclerView.reset();
                // Same rollback as for a server error, with the message reported by
                // RequestExceptionHandler.
                if (pageNum > 1) {
                    pageNum--;
                }
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<LoadResult<List<JJTUnsettledBillMontBean>>>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.JJT_UNSETTLED_BILL_MONTH_LIST());
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        requestData.addHeader("pageCount", pageCount);
        // The type from the intent is sent as the state filter.
        requestData.addQueryData("state", mType);
        request.send();
    }

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Opens the detail screen with isHaveData true and the tapped bean under "data". That
            // screen reads the bean back with getSerializableExtra, which is why it is cast to
            // Serializable here.
            startActivity(new Intent(mContext, JJTUnsettledBillActivity.class)
                    .putExtra("isHaveData", true)
                    .putExtra("data", (Serializable) dataList.get(position)));
        }
    };

    /**
     * The back button closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

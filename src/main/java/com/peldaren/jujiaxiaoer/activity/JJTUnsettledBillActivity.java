/*
 * Shows a paged list of unsettled bill rows fetched from the server, in one of two modes chosen by
 * the boolean "isHaveData" intent extra. In the true mode a JJTUnsettledBillMontBean arrives in
 * the "data" extra; it fills a header panel, and the list request goes to the month sub-list
 * endpoint filtered by that bean's accountId. In the other mode no header is shown and the general
 * unsettled list is requested. initView wires XRecyclerView's refresh and load-more callbacks to
 * set pageNum and call initData. initData builds a SimpleRequest whose handler parses the JSON
 * with Gson and merges the rows into dataList, the list the adapter displays.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.peldaren.jujiaxiaoer.adapter.JJTUnsettledAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.JJTUnsettledBillBean;
import com.peldaren.jujiaxiaoer.bean.JJTUnsettledBillMontBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

public class JJTUnsettledBillActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_cycle)
    TextView tvCycle;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.lay_top)
    LinearLayout layTop;
    /**
     * This is the same list object handed to the adapter in initView, so rows added or cleared
     * here are what the adapter shows once it is notified.
     */
    private List<JJTUnsettledBillBean> dataList = new ArrayList<>();
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private JJTUnsettledAdapter mAdapter;

    /**
     * One-based page index. onRefresh resets it to 1 and onLoadMore increments it before each
     * request, and initData reads it both for the request header and to decide whether to clear
     * old rows.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Sent as the string "false" in the pageCount header on every request.
     */
    private String pageCount = "false";
    /**
     * Set once in initView from the intent, and later read by initData to pick the endpoint.
     */
    private boolean isHaveData = false;
    /**
     * Stays null if the caller passed no "data" extra. In that case the header text is left unset
     * and no accountId is sent.
     */
    private JJTUnsettledBillMontBean mTopData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jjt_unsettled_bill;
    }

    @Override
    public void initView() {
        // Defaults to false when the extra is absent, which gives the general-list mode.
        isHaveData = getIntent().getBooleanExtra("isHaveData", false);
        if (isHaveData) {
            tvTitle.setText("账单明细");
            mTopData = (JJTUnsettledBillMontBean) getIntent().getSerializableExtra("data");
            if (mTopData != null) {
                tvTopTitle.setText("账单编号：" + FormatUtils.formatNullStringEmpty(mTopData.getAccountNo()));
                // The cycle start and end are each formatted as yyyy.MM.dd and joined with a tilde
                // into one range string.
                tvCycle.setText("账单周期：" + DateUtils.getInstance().format(mTopData.getCycleStartDate(), "yyyy.MM.dd") + "~" + DateUtils.getInstance().format(mTopData.getCycleEndDate(), "yyyy.MM.dd"));
                tvTotal.setText("订单总数：" + mTopData.getClearingOrderNum() + "单");
                // Only a strictly positive amount gets a leading "+" and the green colour. For
                // example, 12.5 shows "+12.50" in green, while 0 shows "0.00" and -3 shows
                // "-3.00", both in orange.
                if (mTopData.getMoney() > 0) {
                    tvAmount.setText("+" + String.format("%.2f", mTopData.getMoney()));
                    tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green_tv));
                } else {
                    tvAmount.setText(String.format("%.2f", mTopData.getMoney()));
                    tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.orange_bg));
                }
            }
            // The header panel is made visible only in this mode. Otherwise its visibility is
            // whatever the layout declares.
            layTop.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("未生成账单");
        }
        tvEmpty.setText("您还没有任何相关账单哦~");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(JJTUnsettledBillActivity.this));
        mAdapter = new JJTUnsettledAdapter(this, dataList);
        mAdapter.setOnRecycleViewClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);
        // XRecyclerView shows this empty layout when the adapter has no rows.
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
        // Starts the first load through the onRefresh callback, so the first request always goes
        // out with pageNum at 1.
        mRecyclerView.refresh();
    }

    @Override
    public void initData() {
        RequestHandler<LoadResult<List<JJTUnsettledBillBean>>> handler = new RequestHandler<LoadResult<List<JJTUnsettledBillBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<JJTUnsettledBillBean>> result) {
                if (result.isSuccess()) {
                    // On the first page, old rows are dropped so that a pull-to-refresh replaces
                    // the list instead of appending a duplicate copy.
                    if (pageNum == 1) {
                        dataList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    // Rows are appended to the list the adapter holds, and the adapter is told of
                    // the change on every page.
                    dataList.addAll(result.getData());
                    mAdapter.notifyDataSetChanged();
                    // reset() stops the refresh or load-more indicator that started the request.
                    mRecyclerView.reset();
                    // Load-more is ended once a page comes back short of pageSize.
                    if (result.getData().size() < pageSize) {
                        // With pageSize 20, a page of 20 rows leaves load-more enabled, while a
                        // page of 7 rows ends it.
                        mRecyclerView.loadMoreEnd();
                    }
                } else {
                    // On a server-side error the indicator is stopped, further load-more is ended,
                    // and the server's error message is toasted.
                    mRecyclerView.reset();
                    mRecyclerView.loadMoreEnd();
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<JJTUnsettledBillBean>> processOriginData(JsonData jsonData) {
                // The JsonData is turned back into a string and parsed by Gson. The TypeToken
                // keeps the full generic type, so the rows become JJTUnsettledBillBean objects.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<JJTUnsettledBillBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // A transport failure is handled like a server error, except that the message
                // comes from RequestExceptionHandler instead of the result.
                mRecyclerView.reset();
                mRecyclerView.loadMoreEnd();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<LoadResult<List<JJTUnsettledBillBean>>>(handler);
        RequestData requestData = request.getRequestData();
        // The chosen endpoint follows the mode read in initView.
        if (isHaveData) {
            requestData.setRequestUrl(HttpUrls.JJT_UNSETTLED_BILL_MONTH_SUB_LIST());
            if (mTopData != null) {
                // The accountId filter is added only when a header bean was received.
                requestData.addQueryData("accountId", mTopData.getAccountId());
            }
        } else {
            requestData.setRequestUrl(HttpUrls.JJT_UNSETTLED_BILL_LIST());
        }
        // Paging values travel as request headers, not query parameters.
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        requestData.addHeader("pageCount", pageCount);
        request.send();
    }

    /**
     * Row taps are received here but take no action.
     */
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {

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

/*
 * Shows a paged list of monthly expected-bill summaries under a header that holds a total amount
 * and a date range. initView sets the titles, calls getHistory for the header figures, attaches
 * the adapter over dataList to the XRecyclerView, and then calls refresh. That call reaches
 * onRefresh, which sets pageNum to 1 and runs initData; onLoadMore increments pageNum and runs
 * initData again. Both request handlers parse the JSON with Gson into a LoadResult and update
 * views in their callbacks. Tapping a row opens ExpectBillWeekActivity with that row's bean cast
 * to Serializable as the "data" extra.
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
import com.peldaren.jujiaxiaoer.adapter.ExpectBillMonthAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.ExpectBean;
import com.peldaren.jujiaxiaoer.event.ExpectBillMonthBean;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExpectBillMonthActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_momey)
    TextView tvMomey;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    /**
     * The adapter holds the same dataList instance, so every change to dataList must be followed
     * by notifyDataSetChanged for the rows to match.
     */
    private ExpectBillMonthAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expect_bill_month;
    }

    /**
     * Shared by the adapter, the list response handler and the click listener; a click position
     * indexes straight into it.
     */
    private List<ExpectBillMonthBean> dataList = new ArrayList<>();
    /**
     * A 1-based page index; onRefresh resets it to 1, onLoadMore raises it, and failures lower it
     * again.
     */
    private int pageNum = 1;
    /**
     * Also the threshold for the end-of-data check: a later page with fewer rows than this ends
     * load-more.
     */
    private int pageSize = 20;
    private String pageCount = "false";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tvTitle.setText("历史月份结算");
        tvHint.setVisibility(View.GONE);
        tvSubTitle.setText("合计");
        // Runs as a separate request from the list and only fills tvMomey and tvDate, so the two
        // responses may arrive in either order.
        getHistory();
        tvEmpty.setText("您还没有任何相关账单哦~");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExpectBillMonthAdapter(this, dataList);
        mAdapter.setOnRecycleViewClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);
        // layEmpty is shown in place of the list while the adapter has no rows.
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
        // refresh() fires onRefresh, which is what issues the first page request.
        mRecyclerView.refresh();
    }

    @Override
    public void initData() {
        RequestHandler<LoadResult<List<ExpectBillMonthBean>>> handler = new RequestHandler<LoadResult<List<ExpectBillMonthBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<ExpectBillMonthBean>> response) {
                if (response.isSuccess()) {
                    // Page 1 replaces the list and later pages append to it, so a pull-to-refresh
                    // never duplicates rows.
                    if (pageNum == 1) {
                        dataList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    dataList.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();
                    // Stops whichever refresh or load-more indicator is showing, before deciding
                    // whether more pages exist.
                    mRecyclerView.reset();
                    // For example, page 1 with 8 rows ends here, and page 1 with 15 rows ends in
                    // the else branch because 15 < 20. Page 2 with 0 rows also ends, since
                    // dataList still holds page 1.
                    if (response.getData().size() < 10 && pageNum == 1) {
                        mRecyclerView.loadMoreEnd();
                    } else {
                        if (response.getData().size() < pageSize && dataList.size() > 0) {
                            mRecyclerView.loadMoreEnd();
                        }
                    }
                } else {
                    // On a failed response the list is left as it was, the spinner is reset and
                    // a load-more page is asked for again next time.
                    mRecyclerView.reset();
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    ToastUtils.toast(mContext, response.getError_message());
                }
            }

            @Override
            public LoadResult<List<ExpectBillMonthBean>> processOriginData(JsonData originData) {
                // The TypeToken keeps the nested generic type, so Gson builds a List of
                // ExpectBillMonthBean and not of plain maps.
                return new Gson().fromJson(originData.toString(), new TypeToken<LoadResult<List<ExpectBillMonthBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // A transport failure recovers the same way as a failed response, and then
                // RequestExceptionHandler reports it.
                mRecyclerView.reset();
                if (pageNum > 1) {
                    pageNum--;
                }
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<ExpectBillMonthBean>>> request = new SimpleRequest<>(handler);
        RequestData req = request.getRequestData();
        req.setRequestUrl(HttpUrls.EXPECT_HISTORY_LIST());
        // The paging values go out as HTTP headers, not as query parameters.
        req.addHeader("pageNum", pageNum);
        req.addHeader("pageSize", pageSize);
        req.addHeader("pageCount", pageCount);
        request.send();
    }

    public void getHistory() {
        RequestHandler<LoadResult<ExpectBean>> handler = new RequestHandler<LoadResult<ExpectBean>>() {
            @Override
            public void onRequestFinish(LoadResult<ExpectBean> response) {
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        // The money string is parsed as a double and shown with two decimals, for
                        // example "12.5" becomes "12.50".
                        tvMomey.setText(String.format("%.2f",
                                Double.valueOf(response.getData().getMoney())));
                        // Both timestamps are parsed as longs and formatted with the yyyy年MM月dd日
                        // pattern, joined with 至.
                        tvDate.setText(DateUtils.getInstance().format(Long.valueOf(response.getData().getStartTime()), "yyyy年MM月dd日")
                                + "至" +
                                DateUtils.getInstance().format(Long.valueOf(response.getData().getEndTime()), "yyyy年MM月dd日"));
                    }
                } else {
                    ToastUtils.toast(mContext, response.getError_message());
                }
            }

            @Override
            public LoadResult<ExpectBean> processOriginData(JsonData originData) {
                return new Gson().fromJson(originData.toString(), new TypeToken<LoadResult<ExpectBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<ExpectBean>> request = new SimpleRequest<>(handler);
        RequestData req = request.getRequestData();
        req.setRequestUrl(HttpUrls.EXPECT_HISTORY());
        request.send();
    }

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            startActivity(new Intent(mContext, ExpectBillWeekActivity.class).putExtra("data", (Serializable) dataList.get(position)));
        }
    };

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}

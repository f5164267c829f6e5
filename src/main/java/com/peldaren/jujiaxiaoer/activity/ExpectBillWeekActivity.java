/*
 * Lists the individual bill entries for one period chosen on the monthly screen. initView reads
 * the ExpectBillMonthBean passed as "data", turns its start and end times into yyyy-MM-dd strings
 * for the query, and shows its money and date range in the header. It then sets up the paged
 * XRecyclerView, and refresh leads to initData. initData sends paging as headers and sends the
 * filters as query data to the bill list URL, then adds getWalletBillRunningLogList() into
 * dataList. Tapping an entry opens BillDetailsActivity with that entry's id.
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
import com.peldaren.jujiaxiaoer.adapter.ExpectBillWeekAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.event.BillBean;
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

import java.util.ArrayList;
import java.util.List;

public class ExpectBillWeekActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expect_bill;
    }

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
    private ExpectBillWeekAdapter mAdapter;
    /**
     * Comes from the intent; when it is null the header stays unfilled and both date filters stay
     * empty strings.
     */
    private ExpectBillMonthBean mToalData;

    private List<BillBean.WalletBillRunningLogListBean> dataList = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 20;
    private String pageCount = "false";
    /**
     * Nothing here assigns this field, so the time filter is always sent as "".
     */
    private String searchMonthTime = "";
    private String searchDatStartTime = "";
    private String searchDatEndTime = "";
    /**
     * A fixed query type, sent as queryType on every page.
     */
    private int searchType = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mToalData = (ExpectBillMonthBean) getIntent().getSerializableExtra("data");
        if (mToalData != null) {
            // The request dates use dashes, while the header below uses the yyyy年MM月dd日 display
            // pattern.
            searchDatStartTime = DateUtils.getInstance().format(Long.valueOf(mToalData.getStartTime()), "yyyy-MM-dd");
            searchDatEndTime = DateUtils.getInstance().format(Long.valueOf(mToalData.getEndTime()), "yyyy-MM-dd");
            tvMomey.setText(String.format("%.2f",
                    Double.valueOf(mToalData.getMoney())));
            tvDate.setText(DateUtils.getInstance().format(Long.valueOf(mToalData.getStartTime()), "yyyy年MM月dd日")
                    + "至" +
                    DateUtils.getInstance().format(Long.valueOf(mToalData.getEndTime()), "yyyy年MM月dd日"));
        }
        tvTitle.setText("预结算金额明细");
        tvEmpty.setText("您还没有任何相关账单哦~");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExpectBillWeekAdapter(this, dataList);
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
        // Triggers onRefresh, which sets pageNum to 1 and loads the first page.
        mRecyclerView.refresh();
    }

    @Override
    public void initData() {
        RequestHandler<LoadResult<BillBean>> handler = new RequestHandler<LoadResult<BillBean>>() {
            @Override
            public void onRequestFinish(LoadResult<BillBean> response) {
                if (response.isSuccess()) {
                    // Page 1 clears the old rows and later pages append to them.
                    if (pageNum == 1) {
                        dataList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    dataList.addAll(response.getData().getWalletBillRunningLogList());
                    mAdapter.notifyDataSetChanged();
                    mRecyclerView.reset();
                    // The end-of-data check matches the monthly list's, counted on the entries
                    // list: page 1 with 5 entries ends, and page 3 with 19 entries ends because 19
                    // < 20.
                    if (response.getData().getWalletBillRunningLogList().size() < 10 && pageNum == 1) {
                        mRecyclerView.loadMoreEnd();
                    } else {
                        if (response.getData().getWalletBillRunningLogList().size() < pageSize && dataList.size() > 0) {
                            mRecyclerView.loadMoreEnd();
                        }
                    }
                } else {
                    // On a failed response the rows stay, the indicator stops, and pageNum steps
                    // back so the next load-more asks for the same page again.
                    mRecyclerView.reset();
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    ToastUtils.toast(mContext, response.getError_message());
                }
            }

            @Override
            public LoadResult<BillBean> processOriginData(JsonData originData) {
                return new Gson().fromJson(originData.toString(), new TypeToken<LoadResult<BillBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // The failure is reported first, then the indicator is reset and the page index is
                // restored, as for a failed response.
                new RequestExceptionHandler(mContext).handlerException(failData);
                mRecyclerView.reset();
                if (pageNum > 1) {
                    pageNum--;
                }
            }
        };
        SimpleRequest<LoadResult<BillBean>> request = new SimpleRequest<>(handler);
        RequestData req = request.getRequestData();
        req.setRequestUrl(HttpUrls.BILL_LIST());
        req.addHeader("pageNum", pageNum);
        req.addHeader("pageSize", pageSize);
        req.addHeader("pageCount", pageCount);
        // The filters travel as query data, while paging stays in the headers.
        req.addQueryData("queryType", searchType);
        req.addQueryData("time", searchMonthTime);
        req.addQueryData("startTime", searchDatStartTime);
        req.addQueryData("endTime", searchDatEndTime);
        request.send();
    }

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Only the entry's id is passed on, under the key "id".
            startActivity(new Intent(mContext, BillDetailsActivity.class).putExtra("id",
                    dataList.get(position).getId()));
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

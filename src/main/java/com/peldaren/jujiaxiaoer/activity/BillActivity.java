/*
 * Lists wallet bill entries page by page and lets the user filter them by category and by date,
 * either a single month or a start–end range picked in BillScreenActivity. The filter fields,
 * pageNum and dataList are shared state. initData reads them all when building each request, and
 * every filter change clears the list, sets pageNum to 1 and calls refresh so the load restarts
 * through onRefresh. A successful response also fills the income and spending totals line. The
 * category panel's open state is tracked in isOpenType and toggled by several click paths that
 * must stay in step with its visibility.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.BillAdapter;
import com.peldaren.jujiaxiaoer.adapter.BillScreenAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.event.BillBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_all_state)
    TextView tvAllState;
    @BindView(R.id.recycler_view_type)
    RecyclerView mRecyclerViewType;
    @BindView(R.id.lay_screen_type)
    LinearLayout layScreenType;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Passed to BillAdapter, so it is only ever cleared and appended to, never replaced.
     */
    private List<BillBean.WalletBillRunningLogListBean> dataList = new ArrayList<>();
    private BillAdapter mAdapter;
    /**
     * Request code for the date-filter screen, so onActivityResult reacts only to that screen's
     * result.
     */
    private final int TIME_SCREEN_CODE = 1001;
    private String searchMonthTime = "";//账单年月，查询某个月的明细时使用
    private String searchDatStartTime = "";//账单开始日期
    private String searchDatEndTime = "";//账单结束日期
    private int searchType = 0;//查询类型，即typeArray的下标
    private int pageNum = 1;
    private int pageSize = 20;
    private String pageCount = "false";
    /**
     * Must match layScreenType's visibility. Each path that shows or hides the panel flips it, so
     * a path that changes visibility without flipping it would invert the arrow and later toggles.
     */
    private boolean isOpenType = false;//筛选状态条
    /**
     * The position of an entry is what is sent as queryType, so reordering this array changes
     * which category the server is asked for.
     */
    private String[] typeArray = new String[]{"全部分类", "全部收入", "订单收入", "奖励收入", "全部支出", "提现支出", "罚款", "居家通相关", "居家小二相关"};
    private BillScreenAdapter screenAdapter;
    /**
     * Date mode exchanged with BillScreenActivity: 0 means a single month in searchMonthTime, and
     * 1 means a range in the start and end fields.
     */
    private int Tag = 0;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.line_total)
    View lineTotal;
    @BindView(R.id.tv_screen_date)
    TextView tvScreenDate;
    @BindView(R.id.tv_screen_date_clean)
    TextView tvScreenDateClean;
    @BindView(R.id.tv_screen_open)
    TextView tvScreenOpen;
    @BindView(R.id.tv_all_type)
    TextView tvAllType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    public void initView() {
        // Starts empty, matching the empty date filter fields.
        tvScreenDate.setText("");
        tvEmpty.setText("您还没有任何相关账单哦~");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BillAdapter(this, dataList);
        mAdapter.setOnRecycleViewClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);
        tvTitle.setText("账单");
        // Three columns, so the nine categories form a 3×3 grid.
        mRecyclerViewType.setLayoutManager(new GridLayoutManager(mContext, 3));
        screenAdapter = new BillScreenAdapter(mContext, typeArray);
        screenAdapter.setOnRecycleViewClickListener(listenerScreenType);
        mRecyclerView.setEmptyView(layEmpty);
        mRecyclerViewType.setAdapter(screenAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                ++pageNum;
                initData();
            }
        });
        // Starts the first load via onRefresh, with all filters empty and category 0.
        mRecyclerView.refresh();
    }

    @Override
    public void initData() {
        RequestHandler<LoadResult<BillBean>> requestHandler = new RequestHandler<LoadResult<BillBean>>() {
            @Override
            public void onRequestFinish(LoadResult<BillBean> result) {
                if (result.isSuccess()) {
                    //查询总收入
                    tvTotal.setText("收入:¥" + String.format("%.2f", result.getData().getTotalRevenue()) + "元      支出:¥" + String.format("%.2f", result.getData().getTotalSpending()) + "元");
                    tvTotal.setVisibility(View.VISIBLE);
                    if (pageNum == 1) {
                        dataList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    dataList.addAll(result.getData().getWalletBillRunningLogList());
                    mAdapter.notifyDataSetChanged();
                    mRecyclerView.reset();
                    // A first page under 10 rows hides the load-more footer entirely. Later short
                    // pages, such as 5 rows on page 3 with pageSize 20, show the end state
                    // instead.
                    if (result.getData().getWalletBillRunningLogList().size() < 10 && pageNum == 1) {
                        mRecyclerView.hideLoadMoreEnd();
                    } else if (result.getData().getWalletBillRunningLogList().size() < pageSize && dataList.size() > 0) {
                        mRecyclerView.loadMoreEnd();

                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                    mRecyclerView.reset();
                    // Rolls back the page that failed, so page 1 stays at 1 and page 4 returns to
                    // 3.
                    if (pageNum > 1) {
                        --pageNum;
                    }
                }
            }

            @Override
            public LoadResult<BillBean> processOriginData(JsonData originData) {
                Gson gson = new Gson();
                return gson.fromJson(originData.toString(),
                        new TypeToken<LoadResult<BillBean>>() {
                        }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
                mRecyclerView.reset();
                if (pageNum > 1) {
                    --pageNum;
                }
            }

        };
        SimpleRequest<LoadResult<BillBean>> request = new SimpleRequest<LoadResult<BillBean>>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.BILL_LIST());
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        // Paging values go as headers and filters go as query parameters. Unused date fields are
        // still sent, as empty strings.
        requestData.addHeader("pageCount", pageCount);
        requestData.addQueryData("queryType", searchType);
        // Month and range are kept exclusive: each branch below that sets one clears the other.
        requestData.addQueryData("time", searchMonthTime);
        requestData.addQueryData("startTime", searchDatStartTime);
        requestData.addQueryData("endTime", searchDatEndTime);
        request.send();
    }

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View v, int pos) {
            startActivity(new Intent(mContext, BillDetailsActivity.class).putExtra("id", dataList.get(pos).getId()));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the date screen is handled. A cancelled pick leaves the
        // current filter and list untouched.
        if (requestCode == TIME_SCREEN_CODE && resultCode == RESULT_OK) {
            // A Tag other than 0 or 1 changes no date field, yet the list below is still reloaded.
            Tag = data.getIntExtra("Tag", 0);
            switch (Tag) {
                case 0:
                    searchDatStartTime = "";
                    searchDatEndTime = "";
                    searchMonthTime = data.getStringExtra("time");
                    tvScreenDate.setText(searchMonthTime);
                    break;
                case 1:
                    searchMonthTime = "";
                    // These extra keys have the same spelling as the ones sent in onViewClicked,
                    // and they must match what BillScreenActivity returns.
                    searchDatStartTime = data.getStringExtra("satrtTime");
                    searchDatEndTime = data.getStringExtra("entTime");
                    tvScreenDate.setText(searchDatStartTime + "至" + searchDatEndTime);
                    break;
            }
            // With no date set, the totals line and the clear button are hidden and the open
            // button is shown. Any date shows the opposite set.
            if (TextUtils.isEmpty(searchMonthTime) && TextUtils.isEmpty(searchDatStartTime) && TextUtils.isEmpty(searchDatEndTime)) {
                lineTotal.setVisibility(View.GONE);
                tvTotal.setVisibility(View.GONE);
                tvScreenDateClean.setVisibility(View.GONE);
                tvScreenOpen.setVisibility(View.VISIBLE);
            } else {
                lineTotal.setVisibility(View.VISIBLE);
                tvTotal.setVisibility(View.VISIBLE);
                tvScreenDateClean.setVisibility(View.VISIBLE);
                tvScreenOpen.setVisibility(View.GONE);
            }
            // The list is emptied before refresh so that rows from the old filter do not stay
            // visible while the new page loads.
            dataList.clear();
            mAdapter.notifyDataSetChanged();
            pageNum = 1;
            mRecyclerView.refresh();
        }
    }

    @OnClick({R.id.iv_back, R.id.lay_type, R.id.tv_screen_date_clean, R.id.lay_screen_type, R.id.lay_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_type:
                // Flips first, then sets the arrow and panel to match the new value.
                isOpenType = !isOpenType;
                if (isOpenType) {
                    tvAllState.setText("▴");
                    layScreenType.setVisibility(View.VISIBLE);
                } else {
                    tvAllState.setText("▾");
                    layScreenType.setVisibility(View.GONE);
                }
                break;
            case R.id.lay_screen:
                startActivityForResult(new Intent(this, BillScreenActivity.class)
                                .putExtra("Tag", Tag)
                                .putExtra("time", searchMonthTime)
                                .putExtra("satrtTime", searchDatStartTime)
                                .putExtra("entTime", searchDatEndTime)
                        , TIME_SCREEN_CODE);
                break;
            // Shows the controls for the unfiltered state but sets searchMonthTime to the current
            // year and month, so the reload is still limited to that month.
            case R.id.tv_screen_date_clean:
                lineTotal.setVisibility(View.GONE);
                tvTotal.setVisibility(View.GONE);
                tvScreenDateClean.setVisibility(View.GONE);
                tvScreenOpen.setVisibility(View.VISIBLE);
                Tag = 0;
                searchMonthTime = DateUtils.getCurrentTimeYearMonth();
                searchDatStartTime = "";
                searchDatEndTime = "";
                tvScreenDate.setText(searchMonthTime);
                dataList.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 1;
                mRecyclerView.refresh();
                break;
            // The panel container is only visible while open, so flipping isOpenType here sets it
            // back to false.
            case R.id.lay_screen_type:
                layScreenType.setVisibility(View.GONE);
                tvAllState.setText("▾");
                isOpenType = !isOpenType;
                break;
        }
    }

    OnRecycleViewClickListener listenerScreenType = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View v, int pos) {
            // pos is used both as the label index and as the queryType value, so the grid order
            // must match typeArray.
            XLog.d("TEST", typeArray[pos]);
            tvAllType.setText(typeArray[pos]);
            layScreenType.setVisibility(View.GONE);
            tvAllState.setText("▾");
            // Items are tapped only while the panel is open, so this flip closes isOpenType along
            // with the hidden panel.
            isOpenType = !isOpenType;
            searchType = pos;
            dataList.clear();
            mAdapter.notifyDataSetChanged();
            // The category change restarts paging from page 1, with the date filter left as it
            // was.
            pageNum = 1;
            mRecyclerView.refresh();
        }
    };
}

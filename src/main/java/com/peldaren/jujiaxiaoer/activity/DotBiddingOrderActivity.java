/*
 * Lists bid orders in pages through an XRecyclerView and lets the user withdraw a bid or open an
 * order's details. Pull-to-refresh resets pageNum to 1, and load-more increments it; both call
 * initData, which fetches that page and either replaces or extends dataList. After a failed page,
 * pageNum is rolled back so the next load-more retries the same page. The adapter's callback with
 * type 0 posts a cancel request and then refreshes from page 1, and a row click opens
 * GrabOrderDetailsActivity with that row's id.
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
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.DotBiddingOrderAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.event.DotGrabBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 竞价中订单
 */

public class DotBiddingOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.lay_empty)
    LinearLayout layoutEmpty;

    private DotBiddingOrderAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so adapter positions always index into it.
     */
    private List<DotGrabBean> dataList;

    /**
     * Sent as the "state" query parameter on every list request, with the fixed value 3.
     */
    private int state = 3;
    /**
     * One-based page index. Refresh sets it to 1, load-more increments it, and a failed load on a
     * later page decrements it back.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dot_bidding_order;
    }

    @Override
    protected void initView() {
        tvTitle.setText("竞价中订单");
        dataList = new ArrayList<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(0);

        mAdapter = new DotBiddingOrderAdapter(mContext, dataList);
        mAdapter.setOnRecycleViewClickListener(listener);
        mRecyclerView.setEmptyView(layoutEmpty);
        mAdapter.setOnCallBack(callBack);
        mRecyclerView.setAdapter(mAdapter);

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

        // XRecyclerView.refresh runs the onRefresh listener above, so the first page load starts
        // here without a separate initData call.
        mRecyclerView.refresh();
    }

    @Override
    public void initData() {
        RequestHandler<LoadResult<List<DotGrabBean>>> handler = new RequestHandler<LoadResult<List<DotGrabBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<DotGrabBean>> data) {
                if (data.isSuccess()) {
                    // Page 1 replaces the list, and later pages append to it.
                    if (pageNum == 1) {
                        dataList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    dataList.addAll(data.getData());
                    mAdapter.notifyDataSetChanged();
                    // Ends the refresh or load-more indicator before deciding whether more pages
                    // exist.
                    mRecyclerView.reset();
                    // Example: page 1 returning 8 items ends loading through the first test. Page
                    // 1 returning 15 fails that test but passes the second (15 < 20, list not
                    // empty), so loading also ends. A page returning the full 20 leaves load-more
                    // enabled.
                    if (data.getData().size() < 10 && pageNum == 1) {
                        mRecyclerView.loadMoreEnd();
                    } else if (data.getData().size() < pageSize && dataList.size() > 0) {
                        mRecyclerView.loadMoreEnd();
                    }
                } else {
                    // Rolling back keeps the next load-more on the same page. For example, if page
                    // 3 fails, pageNum returns to 2 and the next load-more asks for 3 again.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    mRecyclerView.reset();
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<List<DotGrabBean>> processOriginData(JsonData data) {
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<List<DotGrabBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                if (pageNum > 1) {
                    pageNum--;
                }
                mRecyclerView.reset();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest simpleRequest = new SimpleRequest(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.DOT_BIDDINMG_LIST());
        requestData.addQueryData("state", state);
        // Paging values travel as request headers, not query parameters, and pageCount is always
        // sent as the string "false".
        requestData.addHeader("pageNum", pageNum);//页数
        requestData.addHeader("pageSize", pageSize);//个数
        requestData.addHeader("pageCount", "false");
        simpleRequest.send();
    }

    //取消报价
    private void cancelGrab(String id) {
        // Posts the order id under "byteData". On success, it toasts and refreshes from page 1 so
        // the withdrawn order is reloaded from the server; on failure, it shows a fixed message
        // instead of the server's text.
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> data) {
                if (data.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功");
                    mRecyclerView.refresh();
                } else {
                    ToastUtils.toast(mContext, "操作失败");
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData data) {
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest simpleRequest = new SimpleRequest(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.DOT_BIDDINMG_CANCEL());
        Map<String, String> map = new HashMap<>();
        map.put("orderId", id);
        requestData.addPostData("byteData", map);
        simpleRequest.send();
    }

    /**
     * Only type 0 does anything. position is used directly as an index into dataList, so it must
     * be the adapter position of the same list.
     */
    DotBiddingOrderAdapter.CallBack callBack = new DotBiddingOrderAdapter.CallBack() {
        @Override
        public void onCallBack(int type, int position) {
            switch (type) {
                case 0://取消报价
                    cancelGrab(dataList.get(position).getId());
                    break;
                default:
                    break;
            }
        }
    };

    //行点击事件
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Passes the row's id under the "orderId" extra key, the same key DotBiddingActivity
            // reads.
            startActivity(new Intent(mContext, GrabOrderDetailsActivity.class).putExtra("orderId",dataList.get(position).getId()));
        }
    };

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}

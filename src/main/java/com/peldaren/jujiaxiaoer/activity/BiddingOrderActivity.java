/*
 * Shows a paged list of orders fetched with the query value state 3, using an XRecyclerView whose
 * pull-to-refresh and load-more callbacks change pageNum and then call initData. initData sends
 * one request, and its handler either replaces dataList (page 1) or appends to it, then tells the
 * list whether more pages remain. dataList is shared with the adapter, the row-click listener and
 * the cancel callback, which all index into it by position. A successful cancel calls refresh, so
 * the list is reloaded from page 1.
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
import com.peldaren.jujiaxiaoer.adapter.BiddingOrderAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.event.NewPricingGrabBean;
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

public class BiddingOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.lay_empty)
    LinearLayout layoutEmpty;
    private BiddingOrderAdapter mAdapter;
    /**
     * Handed to the adapter in initView, so it must be changed in place with clear and addAll and
     * never reassigned, or the adapter would keep showing the old list.
     */
    private List<NewPricingGrabBean> dataList;
    /**
     * Sent unchanged as the state query parameter on every list request.
     */
    private int state = 3;
    /**
     * 1-based page index: onRefresh sets it to 1, onLoadMore raises it, and the failure paths
     * lower it again but never below 1.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bidding_order;
    }


    @Override
    protected void initView() {
        tvTitle.setText("竞价中订单");
        dataList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mAdapter = new BiddingOrderAdapter(mContext, dataList);
        mAdapter.setOnRecycleViewClickListener(listener);
        // Shown by XRecyclerView when the adapter has no rows, for example after a first page that
        // returns zero items.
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
                // Incremented before the request goes out; a failed page is rolled back so the
                // next load-more retries it.
                ++pageNum;
                initData();
            }
        });
        // Starts the first load through the listener's onRefresh, which sets pageNum to 1 before
        // initData runs.
        mRecyclerView.refresh();
    }

    @Override
    public void initData() {
        // The handler reads pageNum when the response arrives, not when the request was sent, so
        // the counter must not change while a request is in flight.
        RequestHandler<LoadResult<List<NewPricingGrabBean>>> requestHandler = new RequestHandler<LoadResult<List<NewPricingGrabBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<NewPricingGrabBean>> result) {
                if (result.isSuccess()) {
                    // Page 1 replaces the list, so old rows are dropped before the new ones are
                    // added.
                    if (pageNum == 1) {
                        dataList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    dataList.addAll(result.getData());
                    mAdapter.notifyDataSetChanged();
                    mRecyclerView.reset();
                    // Decides whether more pages can exist. A first page of 7 rows takes the first
                    // branch. A page of 15 rows fails that test but is under pageSize 20 with a
                    // non-empty list, so it also ends load-more. A later page of 0 rows ends it
                    // the same way. A full page of 20 leaves load-more enabled.
                    if (result.getData().size() < 10 && pageNum == 1) {
                        mRecyclerView.loadMoreEnd();
                    } else if (result.getData().size() < pageSize && dataList.size() > 0) {
                        mRecyclerView.loadMoreEnd();

                    }
                } else {
                    mRecyclerView.reset();
                    // A failed refresh keeps pageNum at 1, while a failed page 3 returns it to 2.
                    if (pageNum > 1) {
                        --pageNum;
                    }
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<NewPricingGrabBean>> processOriginData(JsonData originData) {
                // The TypeToken carries the nested generic type, which is erased at runtime.
                // Without it, Gson would not know to build NewPricingGrabBean items.
                Gson gson = new Gson();
                return gson.fromJson(originData.toString(),
                        new TypeToken<LoadResult<List<NewPricingGrabBean>>>() {
                        }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                mRecyclerView.reset();
                if (pageNum > 1) {
                    --pageNum;
                }
                new RequestExceptionHandler(mContext).handlerException(failData);
            }

        };
        SimpleRequest<LoadResult<List<NewPricingGrabBean>>> request = new SimpleRequest<LoadResult<List<NewPricingGrabBean>>>(requestHandler);
        RequestData requestData = request.getRequestData();
        // The filter goes as a query parameter while the paging values travel as request headers,
        // and pageCount is always the string "false" here.
        requestData.setRequestUrl(HttpUrls.BIDDINMG_LIST());
        requestData.addQueryData("state", state);
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        requestData.addHeader("pageCount", "false");
        request.send();
    }

    /**
     * pos selects the action and num is the row index into dataList. Only action 0 is handled, and
     * any other value does nothing.
     */
    BiddingOrderAdapter.CallBack callBack = new BiddingOrderAdapter.CallBack() {

        @Override
        public void onCallBack(int pos, int num) {
            switch (pos) {
                case 0://取消竞价
                    cancelGrab(dataList.get(num).getId());
                    break;
            }
        }
    };
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View v, int pos) {
            // The tapped row's id is passed to the details screen as the orderId extra.
            startActivity(new Intent(mContext, GrabOrderDetailsActivity.class).putExtra("orderId", dataList.get(pos).getId()));
        }
    };


    /**
     * 取消竞价
     */
    private void cancelGrab(String id) {
        // On success a toast is shown and refresh reruns the list from page 1, so the changed
        // order is reloaded. On a server-side failure only a toast appears and the list is left as
        // it is.
        RequestHandler<LoadResult<Object>> requestHandler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> result) {
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功");
                    mRecyclerView.refresh();
                } else {
                    ToastUtils.toast(mContext, "操作失败");
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData originData) {
                Gson gson = new Gson();
                return gson.fromJson(originData.toString(),
                        new TypeToken<LoadResult<Object>>() {
                        }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }

        };
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<LoadResult<Object>>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.BIDDINMG_CANCEL());
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", id);
        // The order id is wrapped in a map that is posted under the key byteData.
        requestData.addPostData("byteData", map);
        request.send();
    }

}

/*
 * Lists grab orders for one order state as a paged pull-to-refresh list. The state comes from the
 * fragment arguments and goes both to the adapter and into every request. pageNum is advanced by
 * load-more, reset by refresh and stepped back on failure; it is the paging state shared between
 * the loading listener and initData's callbacks. From onViewCreated until onDestroy the fragment
 * listens on EventBus: item events remove or replace rows in place, and order messages reload the
 * list. Tapping a row opens the order details screen.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.GrabOrderDetailsActivity;
import com.peldaren.jujiaxiaoer.adapter.NewPricingGrabAdapter;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.event.NewPricingGrabBean;
import com.peldaren.jujiaxiaoer.event.OrderMsg;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

public class NewPricingGrabFragment extends Fragment {
    private XRecyclerView mRecyclerView;
    private NewPricingGrabAdapter mAdapter;
    private List<NewPricingGrabBean> dataList;
    private LinearLayout layEmpty;
    private boolean isFirst = true;
    /**
     * Order state read from the arguments. It decides what the server returns, what the adapter
     * shows, and whether order messages cause a reload.
     */
    private int state = 0;
    /**
     * 1-based page to fetch next. Only onRefresh, onLoadMore and the failure paths change it.
     */
    private int pageNum = 1;
    /**
     * Rows requested per page; a later page shorter than this ends load-more.
     */
    private int pageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_pricing_grab_fragment,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded because the registration lasts until onDestroy, while onViewCreated can run
        // again for the same fragment. The guard keeps it to one registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
    }

    private void initView(View view) {
        // getArguments must not be null here, and a missing key yields 0.
        state = getArguments().getInt("state");
        dataList = new ArrayList<>();
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
        layEmpty = (LinearLayout) view.findViewById(R.id.lay_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        // The adapter gets this same dataList instance, so every change below only needs a notify
        // to be shown.
        mAdapter = new NewPricingGrabAdapter(getActivity(), dataList, state);
        mAdapter.setOnRecycleViewClickListener(listener);
        // The list shows layEmpty by itself whenever the adapter has no rows.
        mRecyclerView.setEmptyView(layEmpty);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page, and onRequestFinish clears the
                // old rows when pageNum is 1.
                pageNum = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // The page number is bumped before the request, so the request asks for the next
                // page; a failed request puts it back.
                pageNum++;
                initData();
            }
        });
        // Called after setLoadingListener, so the refresh reaches onRefresh above and loads page
        // 1.
        mRecyclerView.refresh();
    }


    /**
     * Fetches page pageNum for this state and merges the result into dataList. pageNum is read
     * while the request is built, so callers must set it first.
     */
    public void initData() {
        //获取抢单数据
        RequestHandler<LoadResult<List<NewPricingGrabBean>>> requestHandler = new RequestHandler<LoadResult<List<NewPricingGrabBean>>>() {
            @Override
            public LoadResult<List<NewPricingGrabBean>> processOriginData(JsonData data) {
                Gson gson = new Gson();
                return gson.fromJson(data.toString(), new TypeToken<LoadResult<List<NewPricingGrabBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFinish(LoadResult<List<NewPricingGrabBean>> model) {
                if (model.isSuccess()) {
                    // Page 1 replaces the list: old rows are cleared and the adapter is told
                    // before the new rows are added.
                    if (pageNum == 1) {
                        dataList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    dataList.addAll(model.getData());
                    // reset clears the list's refreshing and loading-more indicators for whichever
                    // gesture started this request.
                    mRecyclerView.reset();
                    // A short page ends load-more: fewer than 10 rows on page 1, or fewer than
                    // pageSize later. For example, page 1 with 15 rows passes the first test, but
                    // 15 < 20 with rows held ends load-more anyway. Page 3 returning 20 rows
                    // leaves load-more on.
                    if (model.getData().size() < 10 && pageNum == 1) {
                        mRecyclerView.loadMoreEnd();
                    } else if (model.getData().size() < pageSize && dataList.size() > 0) {
                        mRecyclerView.loadMoreEnd();
                    }

                } else {
                    // A rejected page shows the server's message and steps pageNum back, so the
                    // next load-more asks for the same page again. pageNum never drops below 1.
                    ToastUtils.toast(getActivity(), model.getError_message());
                    if (pageNum > 1) pageNum--;
                    mRecyclerView.reset();
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                // The same rollback as a rejected page, after the failure is handed to
                // RequestExceptionHandler.
                new RequestExceptionHandler(getActivity()).handlerException(failData);
                if (pageNum > 1) pageNum--;
                mRecyclerView.reset();
            }
        };
        SimpleRequest<LoadResult<List<NewPricingGrabBean>>> request = new SimpleRequest<>(requestHandler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.BIDDINMG_LIST());
        // Paging goes in headers, with pageCount sent as the string "false", and the state goes in
        // the query.
        data.addHeader("pageNum", pageNum);
        data.addHeader("pageSize", pageSize);
        data.addHeader("pageCount", "false");
        data.addQueryData("state", state);
        // Without a login, the query is widened with queryType 1 and the province and city held in
        // Constant.
        if (!FormatUtils.isLogin()) {
            data.addQueryData("queryType", 1);
            data.addQueryData("provinceName", Constant.PROVINCE);
            data.addQueryData("cityName", Constant.CITY);
        }
        request.send();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onViewCreated; after this no events reach the fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * @param bean EventBus监听删除订单数据并刷新数据
     */
    public void onEvent(NewPricingGrabBean bean) {
        XLog.d("TEST", "接收到刷新消息 type = " + bean.getType());
        // EventBus calls this for each posted NewPricingGrabBean. Type 1 drops rows whose id
        // matches the event's id, and type 2 swaps the matching row for the event bean itself.
        // Other types change nothing.
        switch (bean.getType()) {
            case 1:
                for (int i = 0; i < dataList.size(); i++) {
                    if (TextUtils.equals(dataList.get(i).getId(), bean.getId())) {
                        dataList.remove(i);
                    }
                }
                mAdapter.notifyDataSetChanged();
                mRecyclerView.reset();
                break;
            case 2:
                // The size is read once, which holds because set replaces in place and never
                // changes the length.
                for (int i = 0, size = dataList.size(); i < size; i++) {
                    if (TextUtils.equals(dataList.get(i).getId(), bean.getId())) {
                        dataList.set(i, bean);
                    }
                }
                mAdapter.notifyDataSetChanged();
                mRecyclerView.reset();
                break;
        }
    }

    public void onEvent(OrderMsg message) {
        // The tab whose state is 2 ignores order messages. Other tabs reload from page 1 through
        // the refresh path, but only on message type 0.
        if (state == 2) {
            return;
        }
        if (message.getMsgType() == 0) {
            mRecyclerView.refresh();
        }
    }

    /**
     * A tapped row opens the details screen with the row's id as orderId and with this tab's
     * state. The position indexes dataList, the list the adapter was built on.
     */
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            startActivity(new Intent(getActivity(), GrabOrderDetailsActivity.class).putExtra("orderId", dataList.get(position).getId()).putExtra("state", state));
        }
    };
}

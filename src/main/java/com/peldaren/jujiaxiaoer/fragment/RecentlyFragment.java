/*
 * Shows a paged list of orders with pull-to-refresh and load-more, fed by PendingOrderListData and
 * updated through events. initView wires the ListView, the PtrFrameLayout and the
 * LoadMoreListViewContainer, so a pull asks listData for the first page and reaching the end asks
 * for the next one. A SimpleEventHandler bound through EventCenter receives the results. Data
 * events end the refresh, report the empty and has-more state to the footer and redraw the list;
 * error events end the refresh and show the message in the footer. An automatic refresh starts 150
 * ms after setup.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.ErrorMessageDataEvent;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.event.SimpleEventHandler;
import com.peldaren.jujiaxiaoer.holder.OrderListHolder;
import com.peldaren.jujiaxiaoer.model.BillListInfo;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.model.PendingOrderListData;

import in.srain.cube.app.CubeFragment;
import in.srain.cube.mints.base.TitleBaseActivity;
import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.list.PagedListViewDataAdapter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class RecentlyFragment extends CubeFragment implements AdapterView.OnItemClickListener {

    private TitleBaseActivity activity;
    private ListView pendingList;
    private PtrFrameLayout refresh;
    private LoadMoreListViewContainer loadMore;
    private PendingOrderListData listData;
    private PagedListViewDataAdapter<OrderModel> mAdapter;
    private SimpleEventHandler handler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast assumes the host is a TitleBaseActivity; any other host throws
        // ClassCastException here while attaching.
        this.activity = (TitleBaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment, container, false);
        return view;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        pendingList = (ListView) findView(view, R.id.list);
        refresh = (PtrFrameLayout) findView(view, R.id.refresh);
        loadMore = (LoadMoreListViewContainer) findView(view, R.id.loadMore);
        pendingList.setOnItemClickListener(this);

        listData = new PendingOrderListData(getContext(),"null");
        mAdapter = new PagedListViewDataAdapter<OrderModel>();
        // Each row is drawn by OrderListHolder, and this fragment is passed as the holder's owner.
        mAdapter.setViewHolderClass(this, OrderListHolder.class);

        // The adapter is given listData's page info, and the event handler later reads that page
        // info for the empty and has-more state.
        mAdapter.setListPageInfo(listData.getListPageInfo());
        // The refresh spinner stays visible for at least 100 ms, even if the query returns sooner.
        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                // A pull starts a refresh only when the list is scrolled to its top and cannot
                // move up any further.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        pendingList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listData.queryFirstPage();
            }
        });
        // A 5 dp blank header is added above the rows, which shifts every position passed to
        // onItemClick up by one.
        View top = new View(getContext());
        top.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5)));

        // The header and the footer are both set up before setAdapter is called.
        pendingList.addHeaderView(top);
        loadMore.useDefaultFooter();
        pendingList.setAdapter(mAdapter);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Reaching the end of the list asks listData for the next page, and the result
                // comes back through the handler below.
                listData.queryNextPage();
            }
        });
        handler = new SimpleEventHandler() {

            @SuppressWarnings("unused")
            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event) {
                // On success the footer learns whether the list is empty and whether more pages
                // remain; on failure the spinner stops and the footer is finished with the current page info.
                if (event.success) {
                    refresh.refreshComplete();
                    // The footer is given the empty flag first and the has-more flag second.
                    loadMore.loadMoreFinish(listData.getListPageInfo()
                            .isEmpty(), listData.getListPageInfo()
                            .hasMore());
                    mAdapter.notifyDataSetChanged();
                } else {
                    refresh.refreshComplete();
                    loadMore.loadMoreFinish(listData.getListPageInfo()
                            .isEmpty(), listData.getListPageInfo()
                            .hasMore());
                    mAdapter.notifyDataSetChanged();
                }
            }

            // An error event ends the pull spinner and shows the event's message in the footer,
            // with error code 0.
            public void onEvent(ErrorMessageDataEvent event) {
                refresh.refreshComplete();
                loadMore.loadMoreError(0, event.message);
            }
        };

        // The handler is bound to this fragment through EventCenter, which lets the two onEvent
        // methods above receive results.
        EventCenter.bindContainerAndHandler(this, handler)
                .tryToRegisterIfNot();
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The automatic refresh starts the same onRefreshBegin path as a manual pull, so
                // the first page loads without any user action.
                refresh.autoRefresh(true);
            }
        }, 150);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
                            int position, long id) {

    }
}

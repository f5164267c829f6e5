/*
 * Shows a paged list of timeout orders with pull-to-refresh and load-more, fed by
 * TimeoutOrderListData. initView connects the list to a PagedListViewDataAdapter that reads the
 * data object's list page info and draws rows with OrderListHolder. Pulling down queries the first
 * page and scrolling to the end queries the next one. Results arrive as events at a
 * SimpleEventHandler registered through EventCenter, which ends the refresh, updates the load-more
 * footer and redraws the list. A delayed auto-refresh starts the first load 150 ms after setup.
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
import com.peldaren.jujiaxiaoer.model.TimeoutOrderListData;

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

public class TimeoutOrderFragment extends CubeFragment implements AdapterView.OnItemClickListener {
    /**
     * The host activity, cast in onAttach, so the host must be a TitleBaseActivity.
     */
    private TitleBaseActivity activity;

    private PtrFrameLayout refresh;
    private ListView pendingList;
    private LoadMoreListViewContainer loadMore;
    /**
     * Holds the page state that the adapter draws from and that the event handler reads after each
     * result.
     */
    private TimeoutOrderListData listData;
    private PagedListViewDataAdapter<OrderModel> mAdapter;
    private SimpleEventHandler handler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (TitleBaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.timeout_order_fragment, container, false);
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

        // list
        listData = new TimeoutOrderListData(getContext());
        mAdapter = new PagedListViewDataAdapter<>();
        mAdapter.setViewHolderClass(this, OrderListHolder.class);
        // The adapter and listData share one list page info object, so notifyDataSetChanged is
        // enough to show newly loaded pages.
        mAdapter.setListPageInfo(listData.getListPageInfo());
        // Keeps the refresh header on screen for at least 100 ms even when the reply comes sooner.
        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list cannot scroll further up, so pulling
                // inside a scrolled list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pendingList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listData.queryFirstPage();
            }
        });

        // A blank header 5 dp tall adds space above the first row; it is added before setAdapter,
        // since older Android versions reject header views added after an adapter is set.
        View headerSpace = new View(getContext());
        headerSpace.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                LocalDisplay.dp2px(5)
        ));
        pendingList.addHeaderView(headerSpace);

        loadMore.useDefaultFooter();
        pendingList.setAdapter(mAdapter);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                listData.queryNextPage();
            }
        });

        // event handler
        handler = new SimpleEventHandler() {
            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event) {
                // On success the footer gets both the empty flag and hasMore, so it can show an
                // empty or no-more state. On failure only the refresh ends and the list redraws,
                // and the footer keeps its previous state.
                if (event.success) {
                    refresh.refreshComplete();
                    loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                    mAdapter.notifyDataSetChanged();
                } else {
                    refresh.refreshComplete();
                    mAdapter.notifyDataSetChanged();
                }
            }

            public void onEvent(ErrorMessageDataEvent event) {
                refresh.refreshComplete();
                // Passes error code 0 and the event's message so the footer can show the error
                // text.
                loadMore.loadMoreError(0, event.message);
            }
        };


        // bindContainerAndHandler ties the handler to this fragment, and tryToRegisterIfNot
        // registers it only if it is not already registered.
        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();
        // Posted on the refresh view so it runs 150 ms after this setup returns; autoRefresh(true)
        // triggers onRefreshBegin and so loads the first page without a user pull.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.autoRefresh(true);
            }
        }, 150);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}

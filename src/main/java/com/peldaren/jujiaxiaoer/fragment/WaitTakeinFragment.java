/*
 * Shows a pull-to-refresh, paged list of orders built from listData. A pull, or the automatic
 * refresh posted at the end of setup, asks listData for the first page, and reaching the list's
 * end asks for the next page. Results come back as events, and the handler closes the refresh and
 * load-more indicators and redraws the list. The adapter is given listData's page info once, so
 * after each load the handler only has to call notifyDataSetChanged. Setup runs in initView from
 * onViewCreated, after onAttach has stored the host activity.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.OrderInfoActivity;
import com.peldaren.jujiaxiaoer.event.ErrorMessageDataEvent;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.event.SimpleEventHandler;
import com.peldaren.jujiaxiaoer.holder.WaitTakeinListHolder;
import com.peldaren.jujiaxiaoer.model.BillListInfo;
import com.peldaren.jujiaxiaoer.model.CanCareOfListData;
import com.peldaren.jujiaxiaoer.model.CareOfOrderModel;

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

public class WaitTakeinFragment extends CubeFragment implements AdapterView.OnItemClickListener {
    private TitleBaseActivity activity;
    private ListView pendingList;//listview
    private PtrFrameLayout refresh;//下拉刷新布局
    private LoadMoreListViewContainer loadMore;//加载更多布局
    private PagedListViewDataAdapter<CareOfOrderModel> mAdapter;
    private CanCareOfListData listData;
    private SimpleEventHandler handler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a TitleBaseActivity; the
        // stored reference is later used to build the Intent in onItemClick.
        this.activity = (TitleBaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated here rather than in createView, which returns null further down.
        View view = inflater.inflate(R.layout.order_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        pendingList = findView(view,R.id.list);
        refresh = findView(view, R.id.refresh);
        loadMore = findView(view, R.id.loadMore);
        pendingList.setOnItemClickListener(this);
        listData = new CanCareOfListData(getContext(),"WaitTakeinFragment");
        mAdapter = new PagedListViewDataAdapter<CareOfOrderModel>();
        mAdapter.setViewHolderClass(this, WaitTakeinListHolder.class);
        mAdapter.setListPageInfo(listData.getListPageInfo());
        // Keeps the refresh header showing for at least 100 ms, even when a load finishes sooner.
        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when pendingList itself is scrolled to its top, not merely
                // the frame's content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pendingList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // This is also the path of the first load, because autoRefresh at the end of
                // initView ends up calling onRefreshBegin.
                listData.queryFirstPage();
            }
        });
        // A blank 5dp header row adds top spacing; it is added before setAdapter, which older
        // ListView versions require, and it shifts item positions by one.
        View headerView = new View(getContext());
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5f)));
        pendingList.addHeaderView(headerView);
        loadMore.useDefaultFooter();
        pendingList.setAdapter(mAdapter);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                listData.queryNextPage();
            }
        });

        handler = new SimpleEventHandler() {

            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event) {
                // On success the footer receives both the empty flag and the has-more flag from
                // listData's page info; on failure only the refresh header is closed and the list
                // redrawn, and the footer is left as it was.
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
                // Error events show their message in the load-more footer with error code 0.
                loadMore.loadMoreError(0, event.message);
            }
        };
        // Ties the handler to this fragment and registers it only if it is not registered already.
        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();
        // Posting through the view's queue with a 150 ms delay runs the automatic refresh after
        // this setup pass has returned.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.autoRefresh(true);//自动刷新
            }
        }, 150);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row opens the same screen; neither position nor id is passed, only a "fragment"
        // extra naming this list.
        Intent intent = new Intent(activity, OrderInfoActivity.class);
        intent.putExtra("fragment", "WaitTakeinFragment");
        startActivity(intent);
    }


}

/*
 * Shows pending orders from PendingOrderListData with pull-to-refresh and paged load-more, wired
 * like the exception lists. A pull calls queryFirstPage, footer scrolling calls queryNextPage, and
 * an event handler ends both loading states and redraws. A delayed autoRefresh starts the first
 * query once the layout exists.
 */
package com.peldaren.jujiaxiaoer.fragment.exception;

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

public class ExceptionOrderFragment extends CubeFragment implements AdapterView.OnItemClickListener{
    private ListView pendingList;
    private PendingOrderListData listData;
    private PagedListViewDataAdapter<OrderModel> mAdapter;
    private PtrFrameLayout refresh;
    private SimpleEventHandler handler;
    private LoadMoreListViewContainer loadMore;
    private TitleBaseActivity activity;

    @Override
    public void onAttach(Activity mactivity) {
        super.onAttach(mactivity);
        // The host must be a TitleBaseActivity or this cast throws ClassCastException.
        this.activity = (TitleBaseActivity) mactivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_fragment,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        pendingList = (ListView) findView(view , R.id.list);
        refresh = (PtrFrameLayout) findView(view , R.id.refresh);
        loadMore = (LoadMoreListViewContainer) findView(view , R.id.loadMore);

        pendingList.setOnItemClickListener(this);

        // The second argument is the four-letter text "null", not a null reference.
        listData = new PendingOrderListData(getContext(),"null");

        mAdapter = new PagedListViewDataAdapter<>();
        // Rows are OrderModel items drawn by OrderListHolder, not the exception order holder used
        // by the other lists.
        mAdapter.setViewHolderClass(this, OrderListHolder.class);
        mAdapter.setListPageInfo(listData.getListPageInfo());

        // Keeps the pull header in its loading state for at least 100 ms.
        refresh.setLoadingMinTime(100);

        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pendingList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listData.queryFirstPage();
            }
        });

        View top = new View(getContext());
        top.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , LocalDisplay.dp2px(5)));
        // The one-argument addHeaderView leaves the 5 dp spacer selectable; it sits at list
        // position 0, ahead of every adapter row.
        pendingList.addHeaderView(top);

        loadMore.useDefaultFooter();
        pendingList.setAdapter(mAdapter);

        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                listData.queryNextPage();
            }
        });


        handler = new SimpleEventHandler() {

            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event) {
                // Unlike the exception lists, no flag is checked, so every successful event
                // updates the footer from this list's isEmpty and hasMore.
                if (event.success) {
                    refresh.refreshComplete();
                    loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A failed result only closes the pull header and redraws; footer error text
                    // comes from the ErrorMessageDataEvent overload.
                    refresh.refreshComplete();
                    mAdapter.notifyDataSetChanged();
                }
            }

            public void onEvent(ErrorMessageDataEvent event) {
                refresh.refreshComplete();
                loadMore.loadMoreError(0, event.message);
            }
        };

        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();


        // The 150 ms post lets layout finish before autoRefresh(true) triggers onRefreshBegin and
        // the first query.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.autoRefresh(true);
            }
        }, 150);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view comes from the onCreateView override above; this required override returns
        // null.
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}

/*
 * Lists appointment orders for a second tab, using the same structure with an
 * AppointmentAllListData built from "0" and flag 1. Pull-to-refresh asks the list data for its
 * first page, and load-more asks for the next. Responses arrive as events on a SimpleEventHandler
 * registered through EventCenter. That handler completes the pull animation, sets the footer state
 * and redraws the adapter from the shared page info. A refresh is started automatically 150 ms
 * after setup.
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
import com.peldaren.jujiaxiaoer.face.AppointmentFragmentFace;
import com.peldaren.jujiaxiaoer.holder.AppointmentOrderListHolder;
import com.peldaren.jujiaxiaoer.model.AppointOrderModel;
import com.peldaren.jujiaxiaoer.model.AppointmentAllListData;
import com.peldaren.jujiaxiaoer.model.BillListInfo;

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

public class AppointmentTodayFragment extends CubeFragment implements AppointmentFragmentFace, AdapterView.OnItemClickListener {

    private TitleBaseActivity activity;

    private AppointmentAllListData listData;

    private PagedListViewDataAdapter<AppointOrderModel> mAdapter;

    private PtrFrameLayout refresh;
    private ListView pendingList;
    private LoadMoreListViewContainer loadMore;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_fragment, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casting here means the fragment can only be attached to a TitleBaseActivity.
        this.activity = (TitleBaseActivity) activity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View lookups happen here, after the layout has been inflated.
        initView(view);
    }

    private void initView(View view) {
        pendingList = (ListView) findView(view, R.id.list);
        refresh = (PtrFrameLayout) findView(view, R.id.refresh);
        loadMore = (LoadMoreListViewContainer) findView(view, R.id.loadMore);

        pendingList.setOnItemClickListener(this);

        // Flag 1 must match the check in the event handler; otherwise successful results would
        // never update the footer.
        listData = new AppointmentAllListData(getContext(), "0", 1);

        mAdapter = new PagedListViewDataAdapter<>();
        mAdapter.setViewHolderClass(this, AppointmentOrderListHolder.class);
        // The adapter and listData share one page-info object. Queries fill it, and the adapter
        // renders it on notifyDataSetChanged.
        mAdapter.setListPageInfo(listData.getListPageInfo());

        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is only allowed when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pendingList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listData.queryFirstPage();
            }
        });

        View headerView = new View(getContext());
        // The 5dp spacer header takes list position 0, so onItemClick positions are offset by one
        // from the data rows.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5)));
        pendingList.addHeaderView(headerView);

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
                // Events carrying another flag or a failure only finish the refresh and redraw;
                // they leave the load-more footer unchanged.
                if (event.success && event.flag == 1) {
                    refresh.refreshComplete();
                    // The footer's state comes from the page info: empty, no more pages, or more
                    // to load.
                    loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                    mAdapter.notifyDataSetChanged();
                } else {
                    refresh.refreshComplete();
                    mAdapter.notifyDataSetChanged();
                }
            }

            public void onEvent(ErrorMessageDataEvent event) {
                refresh.refreshComplete();
                // On an error event the pull animation stops and the message appears in the
                // footer, reported with code 0.
                loadMore.loadMoreError(0, event.message);
            }
        };

        // Hooks the handler up through EventCenter, with this fragment as its container, so it
        // receives the list-data events.
        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();

        // The delayed post lets the layout settle before autoRefresh triggers onRefreshBegin and
        // the first query.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.autoRefresh(true);
            }
        }, 150);
    }

    /**
     * Holding the handler in a field keeps it referenced for as long as the fragment lives.
     */
    private SimpleEventHandler handler;

    @Override
    public void refresh() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}

/*
 * Shows a paged, pull-to-refresh list of appointment orders and keeps it in step with request
 * results delivered as events. initView sends all loading through one list data object. Pulling
 * down or the delayed auto refresh calls queryFirstPage, and reaching the list end calls
 * queryNextPage. Results come back to an event handler bound to this fragment, which closes the
 * refresh header, updates the load-more footer and redraws the adapter. The adapter reads rows
 * from the ListPageInfo that the list data holds, so both must use that same object.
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

/**
 * 预约明天
 */
public class AppointmentTomorrowFragment extends CubeFragment implements AppointmentFragmentFace, AdapterView.OnItemClickListener {

    /**
     * Set by the cast in onAttach, which throws ClassCastException if the host activity is not a
     * TitleBaseActivity.
     */
    private TitleBaseActivity activity;
    private ListView pendingList;
    private PtrFrameLayout refresh;
    private LoadMoreListViewContainer loadMore;
    /**
     * Built with "1" and 2; the event handler below also accepts success events only when their
     * flag is 2, the same literal.
     */
    private AppointmentAllListData listData;
    private PagedListViewDataAdapter<AppointOrderModel> mAdapter;
    private SimpleEventHandler handler;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_fragment, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (TitleBaseActivity) activity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * 初始化布局
     */
    private void initView(View view) {


        pendingList = findView(view, R.id.list);
        refresh = findView(view, R.id.refresh);
        loadMore = findView(view, R.id.loadMore);
        pendingList.setOnItemClickListener(this);
        listData = new AppointmentAllListData(getContext(), "1", 2);
        mAdapter = new PagedListViewDataAdapter<>();
        mAdapter.setViewHolderClass(this, AppointmentOrderListHolder.class);
        // The adapter is bound to the list data's ListPageInfo, so notifyDataSetChanged shows
        // whatever pages the queries have stored there.
        mAdapter.setListPageInfo(listData.getListPageInfo());
        //绑定ListView布局的事件
        refresh.setLoadingMinTime(100);
        // A pull starts only when the list itself can be pulled down, so dragging in the middle of
        // the list scrolls instead of refreshing.
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pendingList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads from the first page; the refresh header stays open until the event
                // handler calls refreshComplete.
                listData.queryFirstPage();

            }
        });

        // A blank 5 dp header spaces the first row from the top; it is added before setAdapter,
        // which older ListView versions require.
        View head = new View(getContext());
        head.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5)));
        pendingList.addHeaderView(head);
        loadMore.useDefaultFooter();
        pendingList.setAdapter(mAdapter);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Runs when the footer container reports that the user reached the bottom; the
                // result arrives later through the event handler.
                listData.queryNextPage();
            }
        });
        // The event center calls these onEvent methods, not this class, which is why the unused
        // warnings are suppressed.
        handler = new SimpleEventHandler() {
            @SuppressWarnings("unused")
            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event) {
                // Only successful events with flag 2 update the footer. Any other
                // RequestJsonDataEvent just closes the header and redraws. For example, a success
                // event with flag 1 takes the else branch, so the footer never learns about
                // hasMore.
                if (event.success && event.flag == 2) {
                    refresh.refreshComplete();
                    // isEmpty lets the footer show its empty state, and hasMore decides whether
                    // scrolling to the end calls onLoadMore again.
                    loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(),
                            listData.getListPageInfo().hasMore());
                    mAdapter.notifyDataSetChanged();
                } else {
                    refresh.refreshComplete();
                    mAdapter.notifyDataSetChanged();
                }

            }

            @SuppressWarnings("unused")
            public void onEvent(ErrorMessageDataEvent event) {
                refresh.refreshComplete();
                // Puts the error message in the footer with code 0 instead of leaving it in its
                // loading state.
                loadMore.loadMoreError(0, event.message);
            }

        };
        // Binds the handler to this fragment so events reach it; without this, no result would
        // ever close the refresh header.
        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();

        // Waits 150 ms before calling autoRefresh, which opens the header and calls
        // onRefreshBegin, so the first load takes the same path as a manual pull.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.autoRefresh(true);
            }
        }, 150);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}

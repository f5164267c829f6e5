/*
 * Lists orders open for price bidding, with pull-to-refresh and paging. A pull or the delayed auto
 * refresh calls queryFirstPage, and reaching the bottom calls queryNextPage. An event handler
 * bound to this fragment closes the refresh header, updates the footer and redraws the adapter
 * when results arrive. Tapping a row posts a new GrabOrderMsgBean on the default EventBus for any
 * subscriber.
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
import com.peldaren.jujiaxiaoer.bean.GrabOrderMsgBean;
import com.peldaren.jujiaxiaoer.event.ErrorMessageDataEvent;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.PricingGrabBean;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.event.SimpleEventHandler;
import com.peldaren.jujiaxiaoer.holder.PricingGrabListHolder;
import com.peldaren.jujiaxiaoer.model.BillListInfo;
import com.peldaren.jujiaxiaoer.model.PricingGrabListData;

import de.greenrobot.event.EventBus;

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
 * 竞标中抢单
 */
public class BiddingGrabFragment extends CubeFragment implements AdapterView.OnItemClickListener{

    /**
     * Set by the cast in onAttach, which throws ClassCastException for any host that is not a
     * TitleBaseActivity.
     */
    private TitleBaseActivity activity;
    private ListView pendingList;
    private PtrFrameLayout refresh;
    private LoadMoreListViewContainer loadMore;
    /**
     * Built from the context alone; the adapter displays the pages held in its ListPageInfo.
     */
    private PricingGrabListData listData;
    private PagedListViewDataAdapter<PricingGrabBean> mAdapter;
    private SimpleEventHandler handler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (TitleBaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_fragment, container, false);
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
        listData = new PricingGrabListData(getContext());
        mAdapter = new PagedListViewDataAdapter<>();
        mAdapter.setViewHolderClass(this, PricingGrabListHolder.class);
        // Sharing this ListPageInfo between list data and adapter is how newly loaded pages reach
        // the rows.
        mAdapter.setListPageInfo(listData.getListPageInfo());
        //绑定ListView布局的事件
        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pendingList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listData.queryFirstPage();

                // refreshComplete is called as soon as queryFirstPage returns, so the header
                // closes without waiting for results; the handler calls it again when an event
                // arrives.
                refresh.refreshComplete();
            }
        });

        // A 5 dp blank header spaces the first row; it is added before setAdapter, which older
        // ListView versions require.
        View head = new View(getContext());
        head.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5)));
        pendingList.addHeaderView(head);
        loadMore.useDefaultFooter();
        pendingList.setAdapter(mAdapter);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Asks the list data for the next page when the footer container reports the
                // bottom was reached.
                listData.queryNextPage();
            }
        });
        // The event center calls these methods by reflection, which is why the unused warnings are
        // suppressed.
        handler = new SimpleEventHandler() {
            @SuppressWarnings("unused")
            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event) {
                // No flag is checked here, so any successful RequestJsonDataEvent updates the
                // footer from this list's page info.
                if (event.success) {
                    refresh.refreshComplete();
                    // isEmpty selects the footer's empty state, and hasMore decides whether
                    // further scrolling triggers onLoadMore.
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
                // Shows the error message in the footer with code 0, so paging stops in an error
                // state instead of loading.
                loadMore.loadMoreError(0, event.message);
            }

        };
        // Without this binding no event reaches the handler, and the footer never leaves its
        // loading state.
        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();

        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 150 ms after layout. autoRefresh starts the first load through
                // onRefreshBegin, and the header is closed at once in the same run.
                refresh.autoRefresh(true);
                refresh.refreshComplete();
            }
        }, 150);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each tap posts a fresh, empty bean; position and id are not used, so subscribers get the
        // same message for every row.
        GrabOrderMsgBean bean = new GrabOrderMsgBean();
        EventBus.getDefault().post(bean);
    }
}

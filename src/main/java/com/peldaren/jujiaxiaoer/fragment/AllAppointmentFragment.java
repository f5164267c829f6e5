/*
 * Shows a paged list of appointment orders with pull-to-refresh and load-more.
 * AppointmentAllListData runs the page queries, and the adapter reads its rows from the same
 * ListPageInfo. A SimpleEventHandler registered on EventCenter reacts to data and error events by
 * ending the refresh animation, updating the footer and redrawing the list. Tapping a row opens
 * OrderInfoActivity with an OrderModel built from that row.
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
import com.peldaren.jujiaxiaoer.face.AppointmentFragmentFace;
import com.peldaren.jujiaxiaoer.holder.AppointmentOrderListHolder;
import com.peldaren.jujiaxiaoer.model.AppointOrderModel;
import com.peldaren.jujiaxiaoer.model.AppointmentAllListData;
import com.peldaren.jujiaxiaoer.model.BillListInfo;
import com.peldaren.jujiaxiaoer.model.OrderModel;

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

public class AllAppointmentFragment extends CubeFragment implements AppointmentFragmentFace, AdapterView.OnItemClickListener {

    /**
     * The host activity, captured in onAttach and used as the Intent context when opening order
     * details.
     */
    private TitleBaseActivity activity;
    private ListView pendingList;
    private PtrFrameLayout refresh;
    private LoadMoreListViewContainer loadMore;

    private PagedListViewDataAdapter<AppointOrderModel> mAdapter;
    private AppointmentAllListData listData;
    private SimpleEventHandler handler;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_fragment, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a TitleBaseActivity, or this cast throws ClassCastException.
        this.activity = (TitleBaseActivity)activity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view){
        pendingList = (ListView) findView(view, R.id.list);
        refresh = (PtrFrameLayout) findView(view, R.id.refresh);
        loadMore = (LoadMoreListViewContainer) findView(view, R.id.loadMore);
        pendingList.setOnItemClickListener(this);
        listData = new AppointmentAllListData(getContext(), "all", 0);
        mAdapter = new PagedListViewDataAdapter<>();
        mAdapter.setViewHolderClass(this, AppointmentOrderListHolder.class);
        // The adapter shares listData's ListPageInfo, so it shows whatever rows listData holds.
        mAdapter.setListPageInfo(listData.getListPageInfo());
        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list content can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pendingList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every refresh, whether the user pulls or the automatic one below runs, starts
                // again from the first page.
                listData.queryFirstPage();
            }
        });

        //头布局
        View headView = new View(getContext());
        // A blank 5dp spacer row. As the only header it shifts every list position by one, which
        // onItemClick takes into account.
        headView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5)));
        pendingList.addHeaderView(headView);

        loadMore.useDefaultFooter();
        pendingList.setAdapter(mAdapter);

        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Reaching the footer asks for the next page of the same data.
                listData.queryNextPage();
            }
        });

        handler = new SimpleEventHandler() {
            // These onEvent methods are not overrides; they receive events through the EventCenter
            // registration below.
            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event){
                // Only a successful event with flag 0 passes the empty and has-more state to the
                // footer; any other event just ends the pull animation and redraws the list.
                if (event.success && event.flag == 0){
                    refresh.refreshComplete();
                    loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                    mAdapter.notifyDataSetChanged();
                }else {
                    refresh.refreshComplete();
                    mAdapter.notifyDataSetChanged();
                }
            }

            public void onEvent(ErrorMessageDataEvent event){
                refresh.refreshComplete();
                // An error ends the refresh and puts the footer into its error state with the
                // event's message.
                loadMore.loadMoreError(0, event.message);
            }
        };

        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();

        // Starts a refresh 150 ms after setup, which calls onRefreshBegin and loads the first page
        // without a user pull.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.autoRefresh(true);
            }
        }, 150);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on the header spacer are ignored.
        if (position < pendingList.getHeaderViewsCount()) {
            return;
        }
        Intent intent = new Intent(activity, OrderInfoActivity.class);
        intent.putExtra("fragment", "AllAppointmentFragment");
        OrderModel orderModel = new OrderModel();
        // Subtracts the one header row; for example, a tap at position 3 reads adapter item 2.
        // Only the id, order number and service mode are copied into the OrderModel sent to
        // OrderInfoActivity.
        AppointOrderModel appointOrderModel = mAdapter.getItem(position - 1);
        orderModel.setId(appointOrderModel.getId());
        orderModel.setOrderNo(appointOrderModel.getOrderNo());
        orderModel.setServiceMode(appointOrderModel.getServiceMode());
        intent.putExtra("OrderModel", orderModel);
        startActivity(intent);
    }

    @Override
    public void refresh() {

    }
}

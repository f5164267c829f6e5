/*
 * Shows a paged, pull-to-refresh list of CareOfOrderModel rows, set up like AppointmentFragment's
 * list but loaded by CanCareOfListData and drawn with CareofRecordListHolder. The data object
 * holds the ListPageInfo the adapter reads, and the refresh and load-more callbacks start page
 * queries. Results arrive as events to the SimpleEventHandler, which stops the spinner, updates
 * the footer and redraws. Row taps are received but do nothing, and there is no empty-state view.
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
import com.peldaren.jujiaxiaoer.holder.CareofRecordListHolder;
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

public class CareOfAgreeFragment extends CubeFragment implements AdapterView.OnItemClickListener {

    private PtrFrameLayout refresh;
    private LoadMoreListViewContainer loadMore;
    private ListView pendingList;
    private PagedListViewDataAdapter<CareOfOrderModel> mAdapter;
    /**
     * Any TitleBaseActivity host is accepted; the cast in onAttach throws for other activities.
     */
    private TitleBaseActivity activity;
    /**
     * Pages are fetched by this object and read by the adapter through the ListPageInfo handed to
     * it in initView.
     */
    private CanCareOfListData listData;
    private SimpleEventHandler handler;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (TitleBaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment, container, false);
        return view;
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
        listData = new CanCareOfListData(getContext(),"CareOfAgreeFragment");
        mAdapter = new PagedListViewDataAdapter<CareOfOrderModel>();
        mAdapter.setViewHolderClass(this, CareofRecordListHolder.class, "CareOfAgreeFragment");
        mAdapter.setListPageInfo(listData.getListPageInfo());
        // The refresh header stays visible for at least 100 ms.
        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down refreshes only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pendingList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listData.queryFirstPage();
            }
        });
        View topView = new View(getContext());
        topView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5)));//顶部5dp高的间隔
        // Added before setAdapter, as older ListView versions require; row positions in
        // onItemClick are therefore one higher than adapter positions.
        pendingList.addHeaderView(topView);
        loadMore.useDefaultFooter();
        pendingList.setAdapter(mAdapter);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Only this callback requests later pages; the handler below reports finish or
                // error back to the footer.
                listData.queryNextPage();
            }
        });
        handler = new SimpleEventHandler() {

            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event) {
                // Unlike AppointmentFragment, no flag check: any event, successful or failed,
                // updates the footer, and there is no empty-state view.
                refresh.refreshComplete();
                loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                mAdapter.notifyDataSetChanged();
            }

            public void onEvent(ErrorMessageDataEvent event) {
                // Errors stop the spinner and show the message in the footer with code 0.
                refresh.refreshComplete();
                loadMore.loadMoreError(0, event.message);
            }
        };

        // regist handler and container for instant event
        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();
        // Waits 150 ms for layout before autoRefresh(true) starts the first load.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.autoRefresh(true);
            }
        }, 150);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
    }
}

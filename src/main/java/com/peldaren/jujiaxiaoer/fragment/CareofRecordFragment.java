/*
 * Shows a pull-to-refresh, paged list of transfer records, wired the same way as the list of
 * orders that can be transferred but using the order_fragment layout and CareofRecordHolder rows.
 * initView connects the ListView, adapter, refresh header and load-more footer to a
 * CanCareOfListData source tagged with this fragment's name. An event handler ends the spinners
 * and redraws the adapter when a page or an error arrives. Tapping a row does nothing.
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
import com.peldaren.jujiaxiaoer.holder.CareofRecordHolder;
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

public class CareofRecordFragment extends CubeFragment implements AdapterView.OnItemClickListener {
    /**
     * Set by the cast in onAttach, which throws ClassCastException if the host is not a
     * TitleBaseActivity.
     */
    private TitleBaseActivity activity;
    private ListView pendingList;
    private PtrFrameLayout refresh;
    private LoadMoreListViewContainer loadMore;
    private PagedListViewDataAdapter<CareOfOrderModel> mAdapter;

    private CanCareOfListData listData;
    private SimpleEventHandler handler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (TitleBaseActivity) activity;
    }
    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(final View view) {
        pendingList = (ListView) findView(view, R.id.list);
        refresh = (PtrFrameLayout) findView(view, R.id.refresh);
        loadMore = (LoadMoreListViewContainer) findView(view, R.id.loadMore);

        pendingList.setOnItemClickListener(this);

        // Uses the same data class as the list of transferable orders; only the tag string passed
        // here differs.
        listData = new CanCareOfListData(getContext(),"CareofRecordFragment");
        mAdapter = new PagedListViewDataAdapter<>();
        // No extra holder arguments are passed, so these rows have no callback into the fragment.
        mAdapter.setViewHolderClass(this, CareofRecordHolder.class);
        // The adapter shares listData's page-info object, so loaded pages appear once
        // notifyDataSetChanged runs.
        mAdapter.setListPageInfo(listData.getListPageInfo());

        // Keeps the refresh header visible for at least 100 ms, so a fast reply does not just
        // flash it.
        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pendingList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every refresh, whether pulled by hand or started automatically, reloads from the
                // first page.
                listData.queryFirstPage();
            }
        });

        // A 5 dp blank header is added before setAdapter, because older Android versions require
        // headers to be added first.
        View footerView = new View(getContext());
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5)));
        pendingList.addHeaderView(footerView);

        loadMore.useDefaultFooter();
        pendingList.setAdapter(mAdapter);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Called by the footer when the user scrolls to the end, and fetches the next
                // page.
                listData.queryNextPage();
            }
        });

        handler = new SimpleEventHandler() {
            // Both outcomes stop the refresh and update the footer with the empty and has-more
            // state.
            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event) {
                refresh.refreshComplete();
                loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                mAdapter.notifyDataSetChanged();
            }

            // On failure, the refresh is stopped and the message is shown in the footer with error
            // code 0.
            public void onEvent(ErrorMessageDataEvent event) {
                refresh.refreshComplete();
                loadMore.loadMoreError(0,event.message);
            }
        };
        // Registers the handler with the event center for this fragment, unless it is already
        // registered.
        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();
        // Starts the first load 150 ms after setup through an automatic refresh, which calls
        // onRefreshBegin.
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

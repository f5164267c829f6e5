/*
 * Shows a paged list of exception orders, chosen by a tag and a type read from the fragment
 * arguments. initView builds an ExceptionOrderListData loader and a PagedListViewDataAdapter that
 * share the loader's page info. It sends pull-to-refresh to the first-page query and the load-more
 * footer to the next-page query. A SimpleEventHandler registered with EventCenter takes results
 * and error messages, ends the refresh, updates the footer, redraws and swaps in the empty layout
 * when no rows exist. Tapping a row opens the detail screen for a result, and an odd result code
 * reloads the list.
 */
package com.peldaren.jujiaxiaoer.fragment.exception;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.ExceptionOrderDeailActivity;
import com.peldaren.jujiaxiaoer.event.ErrorMessageDataEvent;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.event.SimpleEventHandler;
import com.peldaren.jujiaxiaoer.face.ExceptionOrderFragmentFace;
import com.peldaren.jujiaxiaoer.holder.ExceptionOrderListHolder;
import com.peldaren.jujiaxiaoer.model.BillListInfo;
import com.peldaren.jujiaxiaoer.model.ExceptionOrderLiseModel;
import com.peldaren.jujiaxiaoer.model.ExceptionOrderListData;
import com.peldaren.jujiaxiaoer.utils.XLog;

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
 * 异常订单列表（处理中 || 历史记录）
 *
 */

public class ExceptionToDoFragment extends CubeFragment
        implements ExceptionOrderFragmentFace,
        AdapterView.OnItemClickListener {

    private TitleBaseActivity activity;
    private ListView pendingList;
    private PtrFrameLayout refresh;
    private PagedListViewDataAdapter<ExceptionOrderLiseModel> mAdapter;
    private ExceptionOrderListData listData; //请求数据
    private LoadMoreListViewContainer loadMore;
    private LinearLayout layEmpty;//列表为空时展示
    private SimpleEventHandler handler;

    /**
     * Must hold a numeric string, since onItemClick passes it to Integer.parseInt; the argument
     * read in onViewCreated replaces this default.
     */
    private String exceptionTag = "1"; // "3" 表示历史记录
    private int exceptionType = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a TitleBaseActivity.
        this.activity = (TitleBaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both arguments must be present: a null arguments bundle, or a missing exceptionType,
        // throws when the value is cast and unboxed to int.
        exceptionTag = (String) getArguments().get("exceptionTag");
        exceptionType = (Integer) getArguments().get("exceptionType");

        initView(view);
    }

    @Override
    protected View createView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return null;
    }

    private void initView(View view) {
        layEmpty = (LinearLayout) findView(view, R.id.lay_empty);
        pendingList = (ListView) findView(view, R.id.list);
        refresh = (PtrFrameLayout) findView(view, R.id.refresh);
        loadMore = (LoadMoreListViewContainer) findView(view, R.id.loadMore);
        pendingList.setOnItemClickListener(this);

        listData = new ExceptionOrderListData(getContext(), exceptionTag, exceptionType);
        mAdapter = new PagedListViewDataAdapter<ExceptionOrderLiseModel>();
        mAdapter.setViewHolderClass(this, ExceptionOrderListHolder.class);
        // The adapter takes its rows and count from the loader's page info, so what the loader's
        // queries put there shows up once notifyDataSetChanged runs.
        mAdapter.setListPageInfo(listData.getListPageInfo());

        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pendingList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listData.queryFirstPage();
            }
        });

        // This 5 dp blank header sits at position 0, so onItemClick subtracts the header count; it
        // is added before setAdapter, which older platform versions require.
        View v = new View(getContext());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5));
        v.setLayoutParams(params);
        pendingList.addHeaderView(v);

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
                // A successful response with flag 1, or a failed one, updates the load-more footer;
                // any other result just ends the refresh and redraws.
                if (event.success && event.flag == 1) {
                    refresh.refreshComplete();
                    // Passes the page info's empty and has-more states so the footer knows whether
                    // more loads can follow.
                    loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                    mAdapter.notifyDataSetChanged();
                } else {
                    refresh.refreshComplete();
                    if (!event.success) {
                        loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // Re-enables the list that onActivityResult disabled before reloading.
                pendingList.setEnabled(true);
                // While no rows exist, the empty layout replaces the whole refresh frame, list
                // included.
                if (listData.getListPageInfo().isEmpty()) {
                    layEmpty.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.GONE);
                } else {
                    layEmpty.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                }
            }
            public void onEvent(ErrorMessageDataEvent event) {
                refresh.refreshComplete();
                // Shows the error message in the footer, and re-enables the list so an error does
                // not leave it locked.
                loadMore.loadMoreError(0, event.message);
                pendingList.setEnabled(true);
            }
        };

        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();
        // The first load starts 150 ms later through autoRefresh, which runs onRefreshBegin and so
        // queryFirstPage, the same path a user pull takes.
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
        // Example: with the one spacer header, position 0 gives index -1 and is ignored, and
        // position 3 opens item 2.
        int index = position - pendingList.getHeaderViewsCount();
        if (index < 0 || index >= mAdapter.getCount()) {
            return;
        }
        ExceptionOrderLiseModel orderLiseModel = mAdapter.getItem(index);
        Intent intent = new Intent(getContext(), ExceptionOrderDeailActivity.class);
        intent.putExtra("orderModel", orderLiseModel);
        // history is true only for tag "3"; the tag is also sent as an int, and parseInt throws
        // NumberFormatException if it is not numeric.
        intent.putExtra("history", exceptionTag.equals("3"));
        intent.putExtra("exceptionType",exceptionType);
        intent.putExtra("exceptionTag",Integer.parseInt(exceptionTag));
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests only the lowest bit: RESULT_OK is -1, whose low bit is 1, so it reloads;
        // RESULT_CANCELED is 0 and does not; any odd code also reloads, whatever the request code.
        if ((resultCode & 0x0001) == 1) {
            // Taps stay blocked during the reload until either event handler calls
            // setEnabled(true).
            pendingList.setEnabled(false);
            listData.refresh();
            XLog.d("TEST", "操作回调 刷新列表");
        }
    }
}

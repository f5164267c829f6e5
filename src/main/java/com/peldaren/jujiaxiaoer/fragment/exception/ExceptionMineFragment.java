/*
 * Shows one exception order list chosen by the exceptionTag and exceptionType arguments, with
 * pull-to-refresh, paged load-more and an empty-state panel. onViewCreated reads the arguments
 * before initView builds ExceptionOrderListData with them. The event handler ends loading, updates
 * the footer, swaps the empty panel and re-enables the list. A tap opens a detail activity for a
 * result. When that result code is odd, onActivityResult disables the list and reloads it, and the
 * next event enables it again.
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

public class ExceptionMineFragment extends CubeFragment implements ExceptionOrderFragmentFace,AdapterView.OnItemClickListener {
    private LinearLayout layEmpty;
    private ListView pendingList;
    private ExceptionOrderListData listData;
    private PagedListViewDataAdapter<ExceptionOrderLiseModel> mAdapter;
    private PtrFrameLayout refresh;
    private SimpleEventHandler handler;
    private LoadMoreListViewContainer loadMore;
    private TitleBaseActivity activity;
    /**
     * These defaults are overwritten from the arguments in onViewCreated; the tag must parse as an
     * int for onItemClick.
     */
    private String exceptionTag = "1";
    private int exceptionType = 0;

    @Override
    public void onAttach(Activity mactivity) {
        super.onAttach(mactivity);
        this.activity = (TitleBaseActivity) mactivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_fragment,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must exist and hold both keys. A missing or non-Integer exceptionType
        // fails at the int cast with NullPointerException or ClassCastException.
        this.exceptionTag = (String) getArguments().get("exceptionTag");
        this.exceptionType = (int) getArguments().get("exceptionType");
        initView(view);

    }

    private void initView(View view) {
        layEmpty = (LinearLayout) findView(view , R.id.lay_empty);
        pendingList = (ListView) findView(view , R.id.list);
        refresh = (PtrFrameLayout) findView(view , R.id.refresh);
        loadMore = (LoadMoreListViewContainer) findView(view , R.id.loadMore);

        pendingList.setOnItemClickListener(this);

        listData = new ExceptionOrderListData(getContext(),exceptionTag,exceptionType);

        mAdapter = new PagedListViewDataAdapter<>();
        mAdapter.setViewHolderClass(this, ExceptionOrderListHolder.class);
        mAdapter.setListPageInfo(listData.getListPageInfo());

        refresh.setLoadingMinTime(100);

        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pendingList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listData.queryFirstPage();
            }
        });

        View top = new View(getContext());
        top.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , LocalDisplay.dp2px(5)));
        // Passing false for isSelectable keeps the spacer from firing clicks, so onItemClick sees
        // positions from 1 up and i - 1 maps straight to the adapter.
        pendingList.addHeaderView(top, null, false);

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
                // Only flag 0 events and failures update load-more state, which keeps this list
                // apart from ExceptionFinishFragment's flag 2.
                if (event.success && event.flag == 0) {
                    refresh.refreshComplete();
                    loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                    mAdapter.notifyDataSetChanged();
                } else {
                    refresh.refreshComplete();
                    if (!event.success) {
                        loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // The list is enabled here whatever the outcome, which undoes the disable in
                // onActivityResult.
                pendingList.setEnabled(true);
                // With no rows, the empty panel replaces the whole pull-to-refresh layout; once
                // rows arrive, the two swap back.
                if (listData.getListPageInfo().isEmpty()){
                    layEmpty.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.GONE);
                }else {
                    layEmpty.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                }
            }

            public void onEvent(ErrorMessageDataEvent event) {
                refresh.refreshComplete();
                loadMore.loadMoreError(0, event.message);
                // Errors also re-enable the list, so a failed reload after onActivityResult does
                // not leave it untappable; the empty panel is left unchanged.
                pendingList.setEnabled(true);
            }
        };

        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();


        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.autoRefresh(true);
            }
        }, 150);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return null;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ExceptionOrderLiseModel model = mAdapter.getItem(i - 1);

        //跳转到异常订单详细页面
        Intent intent = new Intent(activity, ExceptionOrderDeailActivity.class);
        intent.putExtra("orderModel", model);
        // history is true only for tag "3". The tag is sent on as an int, so a non-numeric tag
        // throws NumberFormatException here.
        intent.putExtra("history", exceptionTag.equals("3"));
        intent.putExtra("exceptionTag",Integer.parseInt(exceptionTag));
        intent.putExtra("exceptionType",exceptionType);
        // onActivityResult does not check request code 1, so every result reaching this fragment
        // goes through the same bit test.
        startActivityForResult(intent,1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This tests the lowest bit. RESULT_OK is -1 and -1 & 1 == 1, so the list reloads.
        // RESULT_CANCELED is 0 and 0 & 1 == 0, so it does not. A custom code of 2 would be skipped
        // too.
        if ((resultCode & 1) == 1){
            //刷新列表
            pendingList.setEnabled(false);
            listData.refresh();
            XLog.d("TEST","操作回调 刷新列表");
        }
    }
}

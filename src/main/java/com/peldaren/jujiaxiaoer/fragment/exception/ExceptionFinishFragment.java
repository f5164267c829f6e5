/*
 * Lists exception orders for the fixed query arguments "1" and 0, with pull-to-refresh, paged
 * load-more, and a detail activity opened on tap. initView hands the page info of
 * ExceptionOrderListData to the adapter, routes pulls to queryFirstPage and footer scrolling to
 * queryNextPage, and registers an event handler that ends both loading states. A delayed
 * autoRefresh starts the first query once the layout exists. Because of a spacer header, each
 * adapter position is one less than the matching ListView position.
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

public class ExceptionFinishFragment extends CubeFragment implements ExceptionOrderFragmentFace, AdapterView.OnItemClickListener {
    private ListView pendingList;
    private ExceptionOrderListData listData;
    private PagedListViewDataAdapter<ExceptionOrderLiseModel> mAdapter;
    private PtrFrameLayout refresh;
    private SimpleEventHandler handler;
    private LoadMoreListViewContainer loadMore;
    private TitleBaseActivity activity;

    @Override
    public void onAttach(Activity mactivity) {
        super.onAttach(mactivity);
        // The host must be a TitleBaseActivity; the stored reference is later the Intent context
        // in onItemClick.
        this.activity = (TitleBaseActivity) mactivity;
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

    private void initView(View view) {
        pendingList = (ListView) findView(view, R.id.list);
        refresh = (PtrFrameLayout) findView(view, R.id.refresh);
        loadMore = (LoadMoreListViewContainer) findView(view, R.id.loadMore);

        pendingList.setOnItemClickListener(this);

        listData = new ExceptionOrderListData(getContext(), "1", 0);

        mAdapter = new PagedListViewDataAdapter<>();
        mAdapter.setViewHolderClass(this, ExceptionOrderListHolder.class);
        // The adapter reads its rows from the page info that listData's queries fill, so
        // notifyDataSetChanged in the handler is enough to show new pages.
        mAdapter.setListPageInfo(listData.getListPageInfo());

        // Keeps the pull header in its loading state for at least 100 ms, even when a response
        // arrives sooner.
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
        // The spacer is 5 dp tall, e.g. 10 px on a 2.0 density screen; it is added before
        // setAdapter, since older Android versions reject addHeaderView after an adapter is set.
        top.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5)));
        pendingList.addHeaderView(top);

        loadMore.useDefaultFooter();
        pendingList.setAdapter(mAdapter);

        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                listData.queryNextPage();
            }
        });


        // The onEvent overloads pick events by type; tryToRegisterIfNot binds the handler to this
        // fragment, so repeated setup does not register it twice.
        handler = new SimpleEventHandler() {

            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event) {
                // Only a successful event with flag 2 updates the footer from the page info's
                // isEmpty and hasMore. A failure or any other flag just closes the pull header and
                // redraws, leaving the footer as it was.
                if (event.success && event.flag == 2) {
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
                // The pull header is closed too, so an error stops both spinners; the footer shows
                // the event message with code 0.
                loadMore.loadMoreError(0, event.message);
            }
        };

        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();


        // The 150 ms post lets layout finish before autoRefresh(true) runs, which in turn calls
        // onRefreshBegin and so queryFirstPage.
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
    public void refresh() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Subtract one for the spacer header; a tap on the header itself is ignored.
        if (i < 1) {
            return;
        }
        ExceptionOrderLiseModel model = mAdapter.getItem(i - 1);
        //跳转到异常订单详细页面
        Intent intent = new Intent(activity, ExceptionOrderDeailActivity.class);
        // Every row here opens the detail activity with history set to true, along with the tapped
        // model.
        intent.putExtra("orderModel", model);
        intent.putExtra("history", true);
        startActivity(intent);
    }
}

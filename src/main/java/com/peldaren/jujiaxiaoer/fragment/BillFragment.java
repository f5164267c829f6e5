/*
 * Shows the user's bills as a paged list with pull-to-refresh under a titled header. Pulling down
 * or the delayed auto refresh calls queryFirstPage, and reaching the bottom calls queryNextPage on
 * the same BillListData. Its ListPageInfo is shared with the adapter. A handler bound to this
 * fragment reacts to result and error events by closing the refresh header, updating the footer
 * and redrawing. Tapping a row pushes BillDetailFragment onto the back stack.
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
import com.peldaren.jujiaxiaoer.holder.BillListHolder;
import com.peldaren.jujiaxiaoer.model.BillListData;
import com.peldaren.jujiaxiaoer.model.BillListInfo;

import in.srain.cube.mints.base.MintsBaseActivity;
import in.srain.cube.mints.base.TitleBaseFragment;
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
 * 账单列表
 */
public class BillFragment extends TitleBaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Set by the cast in onAttach; a host that is not a MintsBaseActivity throws
     * ClassCastException.
     */
    private MintsBaseActivity activity;
    private ListView lv_bill_list;
    private PagedListViewDataAdapter<BillListInfo> mAdapter;
    private SimpleEventHandler handler;
    private PtrFrameLayout refresh;
    private LoadMoreListViewContainer loadMore;
    private BillListData billListData;


    @Override protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bill_listview,container,false);
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MintsBaseActivity) activity;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderTitle("我的账单");
        // Hides the title bar's right text, so this screen shows no right-hand action.
        getTitleHeaderBar().getRightTextView().setVisibility(View.GONE);
        lv_bill_list = findView(view, R.id.list);
        refresh = findView(view, R.id.refresh);
        loadMore = findView(view, R.id.loadMore);
        lv_bill_list.setOnItemClickListener(this);
        billListData = new BillListData(getContext());
        mAdapter = new PagedListViewDataAdapter<>();
        mAdapter.setViewHolderClass(this, BillListHolder.class);
        // The adapter reads the ListPageInfo held by billListData, so rows appear once the queries
        // fill it.
        mAdapter.setListPageInfo(billListData.getListPageInfo());
        //绑定ListView布局的事件
        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The refresh starts only when the bill list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lv_bill_list, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Starts reloading from the first page; the handler closes the header when a
                // result or error event arrives.
                billListData.queryFirstPage();
            }
        });

        View head = new View(getContext());
        head.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5)));
        // A 5 dp spacer header is added before setAdapter, which older ListView versions require.
        lv_bill_list.addHeaderView(head);
        loadMore.useDefaultFooter();
        lv_bill_list.setAdapter(mAdapter);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The footer container calls this at the bottom of the list to fetch the following
                // page.
                billListData.queryNextPage();
            }
        });
        // The event center calls these methods by reflection, which is why the unused warnings are
        // suppressed.
        handler = new SimpleEventHandler() {
            @SuppressWarnings("unused")
            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event) {
                // Any successful event updates the footer, because no flag is checked. A failed
                // one only closes the header and redraws the rows already loaded.
                if (event.success) {
                    refresh.refreshComplete();
                    // An empty page info lets the footer show its empty state, and hasMore false
                    // stops further load-more calls.
                    loadMore.loadMoreFinish(billListData.getListPageInfo().isEmpty(),
                            billListData.getListPageInfo().hasMore());
                    mAdapter.notifyDataSetChanged();
                } else {
                    refresh.refreshComplete();
                    mAdapter.notifyDataSetChanged();
                }

            }

            @SuppressWarnings("unused")
            public void onEvent(ErrorMessageDataEvent event) {
                refresh.refreshComplete();
                // Error code 0 with the event's message puts the footer into its error state.
                loadMore.loadMoreError(0, event.message);
            }

        };
        // Binding ties the handler to this fragment; without it no event updates the list.
        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();

        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // autoRefresh, run 150 ms after layout, opens the header and calls onRefreshBegin
                // to load the first page.
                refresh.autoRefresh(true);
            }
        }, 150);
    }

    @Override public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The tapped position and id are ignored, and BillDetailFragment receives a null
        // parameter.
        activity.pushFragmentToBackStack(BillDetailFragment.class,null);

    }
}

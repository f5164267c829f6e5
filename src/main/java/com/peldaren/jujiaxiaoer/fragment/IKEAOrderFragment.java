/*
 * Shows a paged, pull-to-refresh list of IKEA orders for one tag and opens the order detail screen
 * on tap. Pulling down asks listData for the first page, and reaching the end asks for the next.
 * Results come back as events to a handler registered through EventCenter, which ends the refresh
 * or load-more state and redraws the adapter. A refresh starts automatically 150 ms after the view
 * is built, and the list reloads when the detail screen returns a result code with bit 2 set.
 */
package com.peldaren.jujiaxiaoer.fragment;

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
import com.peldaren.jujiaxiaoer.activity.IKEAOrderInfoActivity;
import com.peldaren.jujiaxiaoer.event.ErrorMessageDataEvent;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.event.SimpleEventHandler;
import com.peldaren.jujiaxiaoer.holder.IKEAOrderListHolder;
import com.peldaren.jujiaxiaoer.model.BillListInfo;
import com.peldaren.jujiaxiaoer.model.IKEAOrderListData;
import com.peldaren.jujiaxiaoer.model.IKEAOrderModel;

import in.srain.cube.app.CubeFragment;
import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.list.PagedListViewDataAdapter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class IKEAOrderFragment extends CubeFragment implements AdapterView.OnItemClickListener {
    private ListView mList;
    private PagedListViewDataAdapter<IKEAOrderModel> mAdapter;
    private PtrFrameLayout refresh;
    private LoadMoreListViewContainer loadMore;
    private SimpleEventHandler handler;
    private IKEAOrderListData listData;
    /**
     * Set from onEnter and read in initView, so it must be set before the view is created or
     * listData and the row holder receive null.
     */
    private String tag;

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
        mList = findView(view, R.id.list);
        refresh = findView(view, R.id.refresh);
        loadMore = findView(view, R.id.loadMore);
        mList.setOnItemClickListener(this);
        // The adapter is given listData's page info, so rows loaded by listData appear once
        // notifyDataSetChanged runs.
        listData = new IKEAOrderListData(getContext(), tag);
        mAdapter = new PagedListViewDataAdapter<>();
        mAdapter.setViewHolderClass(this, IKEAOrderListHolder.class, tag);
        mAdapter.setListPageInfo(listData.getListPageInfo());

        // Keeps the refresh header showing for at least 100 ms, even if the data returns sooner.
        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listData.queryFirstPage();
            }
        });

        // 列表顶部 5dp 的空白 header
        View headerView = new View(getContext());
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5)));
        mList.addHeaderView(headerView);
        // 此处设置了使用默认的FooterView, 在底部显示一个LoadingView作为加载更多的提示
        loadMore.useDefaultFooter();
        mList.setAdapter(mAdapter);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                listData.queryNextPage();
            }
        });
        handler = new SimpleEventHandler() {
            // Both outcomes end the refresh, tell the footer whether the list is empty and has
            // more pages, and redraw; only success re-enables the list.
            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event) {
                if (event.success) {
                    mList.setEnabled(true);
                    refresh.refreshComplete();
                    loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                    mAdapter.notifyDataSetChanged();
                } else {
                    refresh.refreshComplete();
                    loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                    mAdapter.notifyDataSetChanged();
                }
            }

            public void onEvent(ErrorMessageDataEvent event) {
                refresh.refreshComplete();
                // Shows the error message in the load-more footer, with 0 as the error code.
                loadMore.loadMoreError(0, event.message);
            }
        };
        // Registers the handler for this fragment unless it is already registered.
        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();
        // After 150 ms, autoRefresh triggers onRefreshBegin and so loads the first page.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.autoRefresh(true);
            }
        }, 150);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 1) {
            return;
        }
        Intent intent = new Intent(getContext(), IKEAOrderInfoActivity.class);
        // Position is shifted by one to skip the spacer header. Taps on the header itself are
        // ignored above.
        IKEAOrderModel model = mAdapter.getItem(position - 1);
        intent.putExtra("tag", tag);
        intent.putExtra("model", model);
        // Uses request code 2; the model passed as an extra must be Serializable or Parcelable for
        // putExtra to accept it.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests bit 2 of the result code: a result of 2 or 3 reloads the list, while 0 or 512 does
        // not.
        if ((resultCode & 2) == 2) {
            listData.refresh();
        }
    }

    @Override
    public void onEnter(Object param) {
        super.onEnter(param);
        tag = (String) param;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}

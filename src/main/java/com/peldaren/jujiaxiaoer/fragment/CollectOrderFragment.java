/*
 * Shows a paged list of pricing-grab entries with pull-to-refresh and load-more, backed by
 * PricingGrabListData. Refresh and load-more gestures ask listData for the first or next page.
 * Results arrive as events at a SimpleEventHandler bound through EventCenter, which ends the
 * refresh, updates the load-more footer and redraws the adapter that shares listData's page info.
 * A refresh starts automatically shortly after the view is created, and tapping a row posts a
 * GrabOrderMsgBean on the default EventBus.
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

public class CollectOrderFragment extends CubeFragment implements AdapterView.OnItemClickListener{
	// 待处理的ListView
	private ListView pendingList;
	// 内部下拉刷新的Ptr容器
	private PtrFrameLayout refresh;
	// 内部待处理Adapter
	private PagedListViewDataAdapter<PricingGrabBean> mAdapter;
	// 获取待处理数据
    private PricingGrabListData listData;
    //内部底部加载更多容器
    private LoadMoreListViewContainer loadMore;
	private TitleBaseActivity activity;


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a TitleBaseActivity, otherwise this cast throws ClassCastException.
		this.activity= (TitleBaseActivity) activity;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedinatance) {
		return inflater.inflate(R.layout.order_fragment, container,false);
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);

	}

	private void initView(View rootView) {
		pendingList= (ListView) findView(rootView,R.id.list);
		refresh= (PtrFrameLayout) findView(rootView,R.id.refresh);
		loadMore= (LoadMoreListViewContainer) findView(rootView,R.id.loadMore);
		pendingList.setOnItemClickListener(this);
		listData = new PricingGrabListData(getContext());
        mAdapter = new PagedListViewDataAdapter<PricingGrabBean>();
        mAdapter.setViewHolderClass(this, PricingGrabListHolder.class);
        // The adapter reads the same page info that listData fills, so notifyDataSetChanged after
        // an event shows the new rows.
        mAdapter.setListPageInfo(listData.getListPageInfo());
		// Keeps the refresh header visible for at least 100 ms.
		refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pendingList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // queryFirstPage only starts the load; the event handler calls refreshComplete
                // again when data or an error arrives.
                listData.queryFirstPage();
                refresh.refreshComplete();
            }
        });
		// A 5 dp spacer above the rows; as a header it shifts ListView positions by one, which
		// onItemClick ignores.
		View header=new View(getContext());
		header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
				, LocalDisplay.dp2px(5)));
		// The header is added before setAdapter, which older Android versions require for header
		// views.
		pendingList.addHeaderView(header);
		loadMore.useDefaultFooter();
		pendingList.setAdapter(mAdapter);
		loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                listData.queryNextPage();
            }
        });
		handler = new SimpleEventHandler() {
            // Events are delivered by parameter type; this one reports a finished page request.
            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event) {
            	if(event.success) {
            		refresh.refreshComplete();
                    // loadMoreFinish receives whether the list is empty and whether more pages
                    // remain, which sets the footer state.
                    loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                    mAdapter.notifyDataSetChanged();
            	} else {
            		refresh.refreshComplete();
                    mAdapter.notifyDataSetChanged();
            	}
            }

            public void onEvent(ErrorMessageDataEvent event) {
            	refresh.refreshComplete();
            	loadMore.loadMoreError(0, event.message);
            }
        };

        // Binds the handler to this fragment so both onEvent methods receive list events.
        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();

		// After 150 ms, autoRefresh triggers onRefreshBegin and so loads the first page.
		refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
            	refresh.autoRefresh(true);
            	refresh.refreshComplete();
            }
        }, 150);
	}

	private SimpleEventHandler handler;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// Every row, the spacer header included, posts the same new message; position and id
			// are not used.
			EventBus.getDefault().post(new GrabOrderMsgBean());
	}
}

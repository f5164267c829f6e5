/*
 * Shows a paged, pull-to-refresh list of appointment orders for the hosting RedeoloyActivity,
 * filtered by that activity's service, district and search values. A WaitRedeployListData object
 * loads the pages and holds the ListPageInfo that the adapter reads. Loads start from the refresh
 * and load-more callbacks, and their results come back as events to the SimpleEventHandler, which
 * ends the spinners, updates the footer, toggles the empty view and redraws. Tapping a row, or
 * receiving an AppointOrderModel event with button type 3 from the greenrobot EventBus, opens
 * OrderInfoActivity for that order, and a matching result reloads the list.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.OrderInfoActivity;
import com.peldaren.jujiaxiaoer.activity.RedeoloyActivity;
import com.peldaren.jujiaxiaoer.event.ErrorMessageDataEvent;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.event.SimpleEventHandler;
import com.peldaren.jujiaxiaoer.holder.WaitRedeployListHolder;
import com.peldaren.jujiaxiaoer.model.AppointOrderModel;
import com.peldaren.jujiaxiaoer.model.BillListInfo;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.model.WaitRedeployListData;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.LogUtils;

import de.greenrobot.event.EventBus;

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

public class AppointmentFragment extends CubeFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private PtrFrameLayout refresh;
    private LoadMoreListViewContainer loadMore;
    private ListView pendingList;
    private PagedListViewDataAdapter<AppointOrderModel> mAdapter;
    /**
     * Set in onAttach by casting the host, so the fragment must be attached to a RedeoloyActivity
     * or the cast throws ClassCastException; its filter fields are read once, in initView.
     */
    private RedeoloyActivity activity;
    /**
     * Holds the paging state; the adapter is handed this object's ListPageInfo, so loaded pages
     * only appear on screen after notifyDataSetChanged.
     */
    private WaitRedeployListData listData;
    private SimpleEventHandler handler;
    private LinearLayout layEmpty;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (RedeoloyActivity) activity;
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
        layEmpty = (LinearLayout) findView(view, R.id.lay_empty);
        pendingList = (ListView) findView(view, R.id.list);
        refresh = (PtrFrameLayout) findView(view, R.id.refresh);
        loadMore = (LoadMoreListViewContainer) findView(view, R.id.loadMore);
        pendingList.setOnItemClickListener(this);
        // The filter values are passed at this moment, so reassigning serviceNo, districtNo or
        // mixSearch on the activity later does not change what this object was given.
        listData = new WaitRedeployListData(getContext(), 1, activity, activity.serviceNo, activity.districtNo, activity.mixSearch);
        mAdapter = new PagedListViewDataAdapter<AppointOrderModel>();
        mAdapter.setViewHolderClass(this, WaitRedeployListHolder.class, "AppointmentFragment");
        mAdapter.setListPageInfo(listData.getListPageInfo());
        // Keeps the refresh header showing for at least 100 ms even when a page comes back sooner.
        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down starts a refresh only when the list itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pendingList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listData.queryFirstPage();
            }
        });
        // A 5 dp spacer added as a list header; it makes every ListView position one higher than
        // the matching adapter position, which onItemClick corrects.
        View topView = new View(getContext());
        topView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5)));
        pendingList.addHeaderView(topView);
        loadMore.useDefaultFooter();
        // Set after addHeaderView, since ListView on older Android versions rejects headers added
        // once an adapter is set.
        pendingList.setAdapter(mAdapter);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                listData.queryNextPage();
            }
        });
        handler = new SimpleEventHandler() {

            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event) {
                // A successful event with flag 1, or a failed event, updates the load-more footer;
                // any other event only ends the refresh spinner and redraws.
                if (event.success && event.flag == 1) {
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
                // An empty result hides the whole refresh frame and shows layEmpty instead; any
                // non-empty result reverses that.
                if (listData.getListPageInfo().isEmpty()) {
                    layEmpty.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.GONE);
                } else {
                    layEmpty.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                }
            }

            // A load error stops the spinner and shows the message in the load-more footer with
            // code 0.
            public void onEvent(ErrorMessageDataEvent event) {
                refresh.refreshComplete();
                loadMore.loadMoreError(0, event.message);
            }
        };

        // regist handler and container for instant event

        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();
        // Delayed 150 ms so the refresh frame is laid out before autoRefresh(true) starts the
        // first load.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.autoRefresh(true);
            }
        }, 150);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has one header view
        JumpIntent(position - 1);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code with bit 0x1000 set reloads the list whatever the request; for example,
        // 0x1001 & 0x1000 == 0x1000. Otherwise the list reloads only for an OK result to request
        // 0x1000, the code JumpIntent uses.
        if ((resultCode & 0x1000) == 0x1000) {
            listData.refresh();
        } else if (requestCode == 0X1000 && resultCode == Activity.RESULT_OK) {
            listData.refresh();
        }
    }

    /**
     * Takes an adapter position, which excludes headers, and builds an OrderModel from that item.
     * It then opens OrderInfoActivity for a result under request code 0x1000. A null item opens
     * nothing, and any exception is printed and swallowed, so a failed jump leaves the list as it
     * is.
     */
    public void JumpIntent(int position) {
        try {
            Intent intent = new Intent(activity, OrderInfoActivity.class);
            intent.putExtra("fragment", "AppointmentFragment");
            OrderModel pendingOrderDetail = new OrderModel();
            AppointOrderModel aom = mAdapter.getItem(position);
            if(aom == null){
                return;
            }
            pendingOrderDetail.setId(aom.getId());
            pendingOrderDetail.setOrderNo(aom.getOrderNo());
            pendingOrderDetail.setServiceMode(aom.getServiceMode());
            pendingOrderDetail.setAppointOrderModel(aom);
            intent.putExtra("OrderModel", pendingOrderDetail);
            startActivityForResult(intent, 0x1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so AppointOrderModel events posted while the
        // fragment is stopped are not delivered to onEvent below.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives AppointOrderModel events through the greenrobot EventBus and drops a fast repeat
     * reported by ClickUtils. Only button type 3 opens the order, and its position goes straight
     * to JumpIntent with no header offset.
     */
    public void onEvent(AppointOrderModel quickDoAfterSendModel) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (quickDoAfterSendModel.getButtonType() == 3) {
            LogUtils.d("TEST", "收到未到件跳转消息");
            JumpIntent(quickDoAfterSendModel.getPosition());
        }
    }
}

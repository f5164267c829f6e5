package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.ErrorMessageDataEvent;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.event.SimpleEventHandler;
import com.peldaren.jujiaxiaoer.holder.CareofIngHolder;
import com.peldaren.jujiaxiaoer.model.CareOfOrderModel;
import com.peldaren.jujiaxiaoer.model.OrderData;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.model.careofIngListData;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;

import in.srain.cube.mints.base.TitleBaseActivity;
import in.srain.cube.views.list.PagedListViewDataAdapter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 转交中: the orders this worker handed over and the other worker has not accepted yet
 * (TURN_LISTINFOING), paged, with pull to refresh. A row opens the order detail in its
 * "CarofIngActivity" mode, where the hand-over can be revoked; coming back reloads the list.
 */
public class CarofIngActivity extends TitleBaseActivity implements AdapterView.OnItemClickListener {

    private static final int ORDER_INFO_CODE = 1;

    private PtrFrameLayout refresh;
    private LoadMoreListViewContainer loadMore;
    private ListView list;
    private PagedListViewDataAdapter<CareOfOrderModel> mAdapter;
    private careofIngListData listData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_careof_ing);
        setHeaderTitle("转交中");
        refresh = (PtrFrameLayout) findViewById(R.id.refresh);
        loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);
        list = (ListView) findViewById(R.id.list);
        list.setOnItemClickListener(this);

        listData = new careofIngListData(this);
        mAdapter = new PagedListViewDataAdapter<CareOfOrderModel>();
        mAdapter.setViewHolderClass(this, CareofIngHolder.class);
        mAdapter.setListPageInfo(listData.getListPageInfo());
        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, list, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listData.queryFirstPage();
            }
        });
        loadMore.useDefaultFooter();
        list.setAdapter(mAdapter);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                listData.queryNextPage();
            }
        });

        SimpleEventHandler handler = new SimpleEventHandler() {

            public void onEvent(RequestJsonDataEvent<?> event) {
                refresh.refreshComplete();
                loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                mAdapter.notifyDataSetChanged();
            }

            public void onEvent(ErrorMessageDataEvent event) {
                refresh.refreshComplete();
                loadMore.loadMoreError(0, event.message);
            }
        };
        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();
        listData.queryFirstPage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        CareOfOrderModel item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // The detail screen loads the order by its id and assignment, and revokes the hand-over by
        // the id of the hand-over that the detail holds.
        OrderModel model = new OrderModel();
        OrderData data = item.getOrderData();
        if (data != null) {
            model.setId(data.getId());
            model.setOrderState(data.getOrderState());
            model.setServiceMode(data.getServiceMode());
            model.setServiceNo(data.getServiceNo());
        }
        model.setOrderNo(item.getOrderNo());
        model.setAssignWorkerId(item.getAssignId());
        model.setCareOfOrderModel(item);
        Intent intent = new Intent(this, OrderInfoActivity.class);
        intent.putExtra("fragment", "CarofIngActivity");
        intent.putExtra("OrderModel", model);
        startActivityForResult(intent, ORDER_INFO_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ORDER_INFO_CODE && resultCode == RESULT_OK) {
            listData.queryFirstPage();
        }
    }
}

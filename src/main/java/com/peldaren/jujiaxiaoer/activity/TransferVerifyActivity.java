/*
 * Shows a paged, pull-to-refresh list of transfer items filtered by a state code, with two title
 * tabs that switch between state "0" and state "3". TransferVerifyListData owns the paging info
 * that the adapter also reads, and it runs the queries. A pull-down asks it for the first page and
 * reaching the list end asks for the next page. Results come back as events to one handler, which
 * updates the refresh header, the load-more footer, the adapter and the empty view. That handler
 * is registered before a delayed auto refresh starts the first query.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.ErrorMessageDataEvent;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.event.SimpleEventHandler;
import com.peldaren.jujiaxiaoer.event.TransferVerifyBean;
import com.peldaren.jujiaxiaoer.holder.TransferVerifyListHolder;
import com.peldaren.jujiaxiaoer.model.BillListInfo;
import com.peldaren.jujiaxiaoer.model.TransferVerifyListData;
import com.peldaren.jujiaxiaoer.view.RedeployTitleView;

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

public class TransferVerifyActivity extends TitleBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private SimpleEventHandler handler;
    private PtrFrameLayout refresh;
    private LoadMoreListViewContainer loadMore;
    private ListView pendingList;
    private TransferVerifyListData listData;
    private PagedListViewDataAdapter<TransferVerifyBean> mAdapter;
    private LinearLayout layEmpty;
    private Context mContext;
    private RedeployTitleView redeployTitleView;
    /**
     * State code sent with every list query: "0" for the left tab and "3" for the right tab,
     * starting on "0" to match the left tab.
     */
    private String state = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_verify);
        mContext = this;
        initView();//初始化内容视图
        initTitle();
    }

//初始化内容视图
    private void initView() {
        layEmpty = (LinearLayout) findViewById(R.id.lay_empty);
        pendingList = (ListView) findViewById(R.id.list);
        refresh = (PtrFrameLayout) findViewById(R.id.refresh);
        loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);
        pendingList.setOnItemClickListener(this);

        // The list data is built with the current state, and the adapter is given its page-info
        // object, so loaded pages show in the list once notifyDataSetChanged runs.
        listData = new TransferVerifyListData(this,state);
        mAdapter = new PagedListViewDataAdapter<>();
        mAdapter.setViewHolderClass(this, TransferVerifyListHolder.class, TransferVerifyActivity.class.getSimpleName());
        mAdapter.setListPageInfo(listData.getListPageInfo());

        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down starts a refresh only when the list is scrolled to its top;
                // otherwise the gesture scrolls the list.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pendingList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listData.queryFirstPage();
            }
        });

        // A 5 dp blank header gives top spacing. It is added before setAdapter because older
        // ListView versions reject header views added after an adapter is set. It also shifts item
        // positions in onItemClick by one.
        View header = new View(this);
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5)));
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
            // Called for both first-page and next-page results. A failed result also ends the
            // refresh spinner and finishes the load-more footer with the current page info.
            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event) {
               refresh.refreshComplete();
               // isEmpty tells the footer whether the whole list is empty, and hasMore whether to
               // keep offering a next page; both are read from the shared page info.
               loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
               mAdapter.notifyDataSetChanged();

                // With no items the whole refresh layout is hidden and the empty view is shown
                // instead; for example, a first page with zero rows for state "3" shows only
                // layEmpty.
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
                // On error only the refresh header and the footer are reset; the adapter and the
                // empty view keep their previous state.
                loadMore.loadMoreError(0, event.message);
            }
        };

        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();
        // Starts the first load 150 ms later through the refresh header, so the header animates
        // and onRefreshBegin calls queryFirstPage; the handler is already registered by then.
        refresh.postDelayed(new Runnable() {

            @Override
            public void run() {
                refresh.autoRefresh(true);
            }
        }, 150);
    }

    private void initTitle(){
        getTitleHeaderBar().getTitleTextView().setVisibility(View.GONE);
        redeployTitleView = new RedeployTitleView(this);
        getTitleHeaderBar().getCenterViewContainer().addView(redeployTitleView);
        TextView left = redeployTitleView.getLeftTextView();
        left.setText("转单审核");
        left.setOnClickListener(this);
        TextView right = redeployTitleView.getRightTextView();
        right.setText("审核记录");
        right.setOnClickListener(this);
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftTextView:
                // Switching tabs shows the refresh header, highlights the tapped label, stores its
                // state code in listData and reloads from the first page.
                refresh.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        refresh.autoRefresh(true);
                    }
                }, 150);
                redeployTitleView.changeBg(R.id.leftTextView);
                state = "0";
                listData.setState(state);
                listData.queryFirstPage();
                break;
            case R.id.rightTextView:
                refresh.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        refresh.autoRefresh(true);
                    }
                }, 150);
                redeployTitleView.changeBg(R.id.rightTextView);
                // Later next-page queries also use state "3" until the left tab is tapped.
                state = "3";
                listData.setState(state);
                listData.queryFirstPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from a screen started here reloads the list through
        // listData.refresh(); any other code leaves it unchanged.
        if (resultCode == 1){
            listData.refresh();
        }
    }

}

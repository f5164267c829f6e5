/*
 * Searches orders by a typed query and shows the results in a paged, pull-to-refresh list. The
 * first search, from the search button or the Enter key, builds the list, its data source and an
 * event handler in initList. Later searches only change the query on the existing
 * IKEASearchOrderListData and trigger a refresh. listData reports each load through EventCenter
 * events, which end the refresh, update the load-more footer and close the progress dialog.
 * Tapping a row opens IKEAOrderInfoActivity, and every resume after the first search reloads the
 * list.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.ErrorMessageDataEvent;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.event.SimpleEventHandler;
import com.peldaren.jujiaxiaoer.holder.IKEASearchOrderListHolder;
import com.peldaren.jujiaxiaoer.model.BillListInfo;
import com.peldaren.jujiaxiaoer.model.IKEAOrderModel;
import com.peldaren.jujiaxiaoer.model.IKEASearchOrderListData;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.mints.base.MintsBaseActivity;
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
 * 搜索订单
 */

public class IKEASearchOrderActivity extends MintsBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, TextWatcher {

    private ListView pendingList;
    /**
     * Null until the first search; the Enter handler, onClick and onResume all test it to tell
     * whether initList has run.
     */
    private IKEASearchOrderListData listData;
    private PagedListViewDataAdapter<IKEAOrderModel> mAdapter;
    private PtrFrameLayout refresh;
    private CustomProgressDialog mDialog;
    private TextView tv_search;
    private EditText et_orderNo;
    private ImageView iv_inputDel;
    private LoadMoreListViewContainer loadMore;
    /**
     * Receives list data and error events once initList has registered it.
     */
    private SimpleEventHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        // The user can't dismiss this dialog; only the data and error event handlers built in
        // initList dismiss it.
        mDialog = new CustomProgressDialog(this, "加载中", R.anim.frame);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        tv_search = (TextView) findView(R.id.tv_search);
        et_orderNo = (EditText) findView(R.id.et_orderNo);
        iv_inputDel = (ImageView) findView(R.id.iv_inputDel);
        et_orderNo.setHint("输入电话号码或订单号或收件人查询");
        et_orderNo.addTextChangedListener(this);
        tv_search.setOnClickListener(this);
        iv_inputDel.setOnClickListener(this);
        et_orderNo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down of Enter and consumes it; other keys, and the Enter
                // key-up, return false and reach the EditText as usual.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String orderNo = et_orderNo.getText().toString();
                    if (TextUtils.isEmpty(orderNo)) {
                        ToastUtils.toast(IKEASearchOrderActivity.this, "请输入单号");
                    } else {
                        mDialog.show();
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_orderNo.getWindowToken(), 0);
                        if (listData == null) {
                            initList(orderNo);
                        } else {
                            refresh.refreshComplete();
                            listData.refreshData(orderNo);
                            refresh.autoRefresh(true);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initList(String orderNo) {
        pendingList = (ListView) findView(R.id.list);
        refresh = (PtrFrameLayout) findView(R.id.refresh);
        loadMore = (LoadMoreListViewContainer) findView(R.id.loadMore);

        pendingList.setOnItemClickListener(this);

        listData = new IKEASearchOrderListData(this, orderNo);
        mAdapter = new PagedListViewDataAdapter<IKEAOrderModel>();
        mAdapter.setViewHolderClass(this, IKEASearchOrderListHolder.class, "IKEASearchOrderActivity");
        // The adapter reads from the page info owned by listData, so pages loaded by listData
        // appear after notifyDataSetChanged.
        mAdapter.setListPageInfo(listData.getListPageInfo());

        // The refresh header stays visible for at least 100 ms.
        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list can't scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pendingList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listData.queryFirstPage();
            }
        });

        // A 5 dp spacer added as a list header; it shifts row positions by one, which onItemClick
        // undoes with position - 1.
        View view = new View(this);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5)));
        pendingList.addHeaderView(view);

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
                try {
                    refresh.refreshComplete();
                    // Tells the footer whether the result is empty and whether more pages exist,
                    // which decides whether scrolling down calls queryNextPage again.
                    loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                    mAdapter.notifyDataSetChanged();
                    mDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onEvent(ErrorMessageDataEvent event) {
                refresh.refreshComplete();
                // An error ends both the pull refresh and the footer's load, and the footer shows
                // the event's message with code 0.
                loadMore.loadMoreError(0, event.message);
                mDialog.dismiss();
            }
        };
        // Binds the handler to this activity in EventCenter so that events posted for listData's
        // queries reach it.
        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();
        // The first load is not started directly: after 150 ms autoRefresh runs onRefreshBegin,
        // which calls queryFirstPage.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.autoRefresh(true);
            }
        }, 150);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                FormatUtils.changeKeybroad(this,this);
                String  buttonstate =  tv_search.getText().toString();
                String orderNo = et_orderNo.getText().toString();
                // Uses the same empty check and first-or-later search flow as the Enter key
                // handler in onCreate.
                if (TextUtils.isEmpty(orderNo)) {
                    ToastUtils.toast(this, "请输入单号");
                } else {
                    mDialog.show();
                    if (listData == null) {
                        initList(orderNo);
                    } else {
                        refresh.refreshComplete();
                        listData.refreshData(orderNo);
                        refresh.autoRefresh(true);
                    }
                }
                break;
            case R.id.iv_inputDel:
                // Clearing the text fires onTextChanged, which hides this delete icon again.
                et_orderNo.setText("");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Ignores a tap that ClickUtils reports as a fast double click.
            if (ClickUtils.isFastDoubleClick()) return;
            IKEAOrderModel model = mAdapter.getItem(position - 1);
            String tag = FormatOrderInfo.getIkeaTag(model.getOrderState());
            // Order states with no tag have no detail page, so such a tap does nothing.
            if (TextUtils.isEmpty(tag)) return;
            Intent intent = new Intent(this, IKEAOrderInfoActivity.class);
            intent.putExtra("tag", tag);
            intent.putExtra("model", model);
            // When the detail screen closes, onResume reloads the list.
            startActivityForResult(intent, 128);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The delete icon is shown only while the field holds text.
        if (TextUtils.isEmpty(et_orderNo.getText().toString())) {
            iv_inputDel.setVisibility(View.GONE);
        } else {
            iv_inputDel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Before the first search, refresh and listData are null and nothing
        // happens. After it, for example on returning from the detail screen, it shows the dialog,
        // resets listData and pulls the first page again.
        if (refresh != null) {
            refresh.refreshComplete();
        }
        if (listData != null) {
            mDialog.show();
            listData.refresh();
            if (refresh != null) {
                refresh.autoRefresh(true);
            }
        }
    }
}

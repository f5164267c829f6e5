/*
 * Shows a paged, pull-to-refresh list of pending orders for one work stage and runs the actions a
 * worker takes on each order. The entry map stored by onEnter supplies a "tag" and optional search
 * filters. initView turns these into a hint strip, a PendingOrderListData query and a list adapter
 * that share one ListPageInfo, and a SimpleEventHandler that redraws the list when page results
 * arrive. OrderModel and OrderMsg events on the default EventBus drive the actions and the shared
 * wait dialog. A reschedule goes through queryData; pickup, visit and sign go through limitTime,
 * then ContinueOperation, then commitPickGood, commitVisit or queryData and sign. A 60-second
 * cooldown flag, an in-flight request flag and a dialog guard are shared between these steps.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.CarofIngActivity;
import com.peldaren.jujiaxiaoer.activity.DeliveryCheckActivity;
import com.peldaren.jujiaxiaoer.activity.ExceptionOrderActivity;
import com.peldaren.jujiaxiaoer.activity.OrderActivity;
import com.peldaren.jujiaxiaoer.activity.OrderInfoActivity;
import com.peldaren.jujiaxiaoer.activity.SignActivity;
import com.peldaren.jujiaxiaoer.activity.TransferVerifyActivity;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.bean.SignVerifyBean;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.HintsDialog;
import com.peldaren.jujiaxiaoer.dialog.JJTHintDialog;
import com.peldaren.jujiaxiaoer.dialog.OperationDialog;
import com.peldaren.jujiaxiaoer.dialog.SelectTimeDialog;
import com.peldaren.jujiaxiaoer.event.ErrorMessageDataEvent;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.LimitTimeBean;
import com.peldaren.jujiaxiaoer.event.OrderMsg;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.event.SimpleEventHandler;
import com.peldaren.jujiaxiaoer.face.SelectDateDialogFace;
import com.peldaren.jujiaxiaoer.holder.OrderListHolder;
import com.peldaren.jujiaxiaoer.model.BillListInfo;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.OrderAppointment;
import com.peldaren.jujiaxiaoer.model.OrderInfoModel;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.model.OrderVerifiy;
import com.peldaren.jujiaxiaoer.model.PendingOrderListData;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.LogUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.app.CubeFragment;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;
import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.list.PagedListViewDataAdapter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;
import java.util.Map;

public class PendingOrderFragment extends CubeFragment implements AdapterView.OnItemClickListener {

    /**
     * Read from the logged-in user each time the view is created. Only the value 1 is tested, in
     * onActivityResult, where it opens TransferVerifyActivity instead of CarofIngActivity.
     */
    private int isAdmin = 0;  //是否是业务管理员
    private PagedListViewDataAdapter<OrderModel> mAdapter;
    /**
     * Filters start as empty strings, so PendingOrderListData gets empty values when the entry map
     * carries no search data. initView overwrites them only when isCarrySearchData is true.
     */
    private String searchAllotStartTime = "",searchAllotEndTime = "",searchDoorStartDate = "",searchDoorEndDate = ""
            ,serviceNos = "",ordertypes = "";
    /**
     * Field copy of the entry tag. The hint close listener reads it after initView has returned,
     * when the local variable of the same name is gone.
     */
    private String mTag = "";
    /**
     * Owns the paging state. The adapter, the refresh and load-more callbacks and the page-result
     * handler all read or drive this same object.
     */
    private PendingOrderListData listData;
    private Map<String, Object> dataMap;
    private LoadMoreListViewContainer loadMore;
    /**
     * Held in a field so the handler bound through EventCenter keeps a reference for as long as
     * the fragment lives.
     */
    private SimpleEventHandler handler;
    private PtrFrameLayout refresh;
    /**
     * Shown and hidden only through OrderMsg events (type 1 shows it, type 0 hides it). Any code
     * posting an OrderMsg on the default bus therefore toggles it.
     */
    private CustomProgressDialog mDialog;  //网络请求等待框
    /**
     * Belongs to queryData. It is shown before the order-detail request and dismissed in both
     * processOriginData and onRequestFinish.
     */
    private CustomProgressDialog progressDialog;

    /**
     * Turns false for 60 seconds once a pickup, visit or sign starts (see startTime). While it is
     * false, an action button shows a rest prompt instead of calling limitTime directly.
     */
    private boolean isCanContinue = true;  //限制点击操作防止连点
    /**
     * Message 0 locks the action buttons and message 1 unlocks them. Both changes run on the
     * looper of the thread that created this Handler, which is the thread that created the
     * fragment.
     */
    private Handler handlerMsg = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    isCanContinue = false;
                    break;
                case 1:
                    isCanContinue = true;
                    break;
            }
        }
    };
    /**
     * Posted by startTime to unlock after 60 seconds. onEvent removes it when the user chooses to
     * continue from the rest prompt, so that older timer is dropped; the next startTime call posts
     * a fresh one.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handlerMsg.sendEmptyMessage(1);
        }
    };


    private LinearLayout layHint,layEmpty;
    private ImageView ivChooseHint;
    private ListView pendingList;
    private TextView tvEmpty;
    private TextView tvHint;
    private OrderActivity activity;

    /**
     * Static, so one reschedule dialog reference is shared by every instance of this fragment.
     * queryData reuses it to attach a dismiss listener even when no new dialog was built.
     */
    public static SelectTimeDialog selectTimeDialog;  //选择约时间
    /**
     * Callback handed to every SelectTimeDialog built in queryData.
     */
    SelectDateDialogFace selectDateDialogFace = new SelectDateDialogFace() {
        @Override
        public void selectTime(String startDate, String endDate) {
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause, so the analytics start
        // and end calls pair up.
        MobclickAgent.onPageStart("PendingOrderFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PendingOrderFragment");
    }

    /**
     * Keeps the host as OrderActivity only when the tag exists and is not "finish". The result
     * branches, the reschedule dialog and the SignActivity intents all use this field. Any
     * exception here, such as a missing map or a host of another type, is caught, and activity
     * stays null.
     */
    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        try {
            if (dataMap.containsKey("tag") && !"finish".equals((String) dataMap.get("tag"))) {
                activity = (OrderActivity) mActivity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The returned null is not used for display. The view comes from the overridden onCreateView
     * below, which inflates order_fragment.
     */
    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                              Bundle bundle) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with the unregister in onDestroy. It must happen before any
        // OrderModel or OrderMsg event is expected.
        EventBus.getDefault().register(this);
        isAdmin = LoadPlatFormApplication.instance.getClient().getUser().getIsAdmin();
        initView(view);
    }


    /**
     * Wires the views, reads the tag and filters from dataMap, builds the list data and adapter,
     * and installs the refresh, load-more and page-result handlers. It ends by scheduling the
     * first automatic refresh. The order matters: the filters must be read before
     * PendingOrderListData is built, and the adapter's page info comes from that object.
     */
    private void initView(View view) {
        layHint = (LinearLayout) findView(view, R.id.lay_hint);
        ivChooseHint = (ImageView) findView(view, R.id.iv_choose_hint);
        layEmpty = (LinearLayout) findView(view, R.id.lay_empty);
        tvEmpty = (TextView) findView(view, R.id.tv_empty);
        tvHint = (TextView) findView(view, R.id.tv_hint);
        tvHint.setSelected(true);
        progressDialog = new CustomProgressDialog(getContext(), "加载中", R.anim.frame);
        mDialog = new CustomProgressDialog(getContext(), "加载中", R.anim.frame);
        // Outside taps cannot close the wait dialog, so it stays until an OrderMsg of type 0
        // arrives.
        mDialog.setCanceledOnTouchOutside(false);
        pendingList = (ListView) findView(view, R.id.list);
        refresh = (PtrFrameLayout) findView(view, R.id.refresh);
        loadMore = (LoadMoreListViewContainer) findView(view, R.id.loadMore);
        pendingList.setOnItemClickListener(this);

        // Defaults to an empty string, so with no tag the switch below falls to default and the
        // hint strip is hidden.
        String mTag = "";
        if (dataMap != null && dataMap.containsKey("tag")) {
            mTag = (String) dataMap.get("tag");
            this.mTag = mTag;

            try {
                //筛选日期
                if ((boolean) dataMap.get("isCarrySearchData")) {
                    searchAllotStartTime = (String) dataMap.get("searchAllotStartTime");  //派单开始时间
                    searchAllotEndTime = (String) dataMap.get("searchAllotEndTime");  //派单结束时间
                    searchDoorStartDate = (String) dataMap.get("searchDoorStartDate");  //预计上门开始时间
                    searchDoorEndDate = (String) dataMap.get("searchDoorEndDate");  //预计上门结束时间
                    serviceNos = (String) dataMap.get("serviceNos");  //服务编号
                    ordertypes = (String) dataMap.get("ordertypes");  //订单类型
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The hint strip appears only when the stage's Constant.HINT_STATE_* flag is still 1.
        // These flags are static, so after one instance closes a strip, later instances with the
        // same tag keep it hidden for the rest of the process.
        switch (mTag) {
            case "delivery":   //提货
                tvHint.setText("请注意检查货物包装、件数、收货人及易损品！");
                if (Constant.HINT_STATE_DELIVERY == 1) {
                    layHint.setVisibility(View.VISIBLE);
                }
                break;
            case "dropIn":  //上门
                tvHint.setText("请提前向客户确认服务时间，告知预计到达时间！");
                if (Constant.HINT_STATE_DOOR == 1) {
                    layHint.setVisibility(View.VISIBLE);
                }
                break;
            case "sign":  //签单
                tvHint.setText("请先让客户验收成果，再签字确认，服务满意，请客户给个好评！");
                if (Constant.HINT_STATE_SIGN == 1) {
                    layHint.setVisibility(View.VISIBLE);
                }
                break;
            // Tags other than the three stages, such as "finish", show no hint at all.
            default:
                tvHint.setText("");
                layHint.setVisibility(View.GONE);
                break;
        }
        ivChooseHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches on the field, not the initView local, because the listener runs later.
                // Tags without a hint leave the click without effect.
                switch (PendingOrderFragment.this.mTag) {
                    case "delivery":   //提货
                        Constant.HINT_STATE_DELIVERY = 0;
                        layHint.setVisibility(View.GONE);
                        break;
                    case "dropIn":  //上门
                        Constant.HINT_STATE_DOOR = 0;
                        layHint.setVisibility(View.GONE);
                        break;
                    case "sign":  //签单
                        Constant.HINT_STATE_SIGN = 0;
                        layHint.setVisibility(View.GONE);
                        break;
                }
            }
        });

        // Built after the filter fields are set, because the constructor receives their current
        // values.
        listData = new PendingOrderListData(getContext(), dataMap,searchAllotStartTime,searchAllotEndTime,searchDoorStartDate,searchDoorEndDate,serviceNos,ordertypes);
        mAdapter = new PagedListViewDataAdapter<>();
        // The tag is handed to the row holder class, so every row is built for the same stage as
        // this fragment.
        mAdapter.setViewHolderClass(this, OrderListHolder.class, mTag);
        // The adapter shares listData's ListPageInfo instead of copying it. After a query,
        // notifyDataSetChanged is enough to show the new pages.
        mAdapter.setListPageInfo(listData.getListPageInfo());


        // Keeps the refresh header visible for at least 100 ms, even when a page loads faster.
        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
                // Allows the pull gesture only when pendingList is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, pendingList, view2);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull restarts paging from the first page. The result comes back through the
                // RequestJsonDataEvent handler below.
                listData.queryFirstPage();
            }
        });


        // A 5 dp spacer added as a non-selectable header. It shifts adapter positions by one,
        // which is why onItemClick reads position - 1.
        View headerView = new View(getContext());
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5)));
        pendingList.addHeaderView(headerView, null, false);
        loadMore.useDefaultFooter();
        pendingList.setAdapter(mAdapter);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Asks listData for the next page. The footer state is settled in the page-result
                // handler.
                listData.queryNextPage();
            }
        });



        // Receives the page results of listData. On success it re-enables the list, which
        // onActivityResult disables before reloading, and swaps between the empty layout and the
        // list. On failure it only ends the refresh and load-more states, so the current
        // visibility stays. Both paths post a new OrderMsg, the same message the action handlers
        // post to close the wait dialog.
        handler = new SimpleEventHandler() {
            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event) {
                if (event.success) {
                    pendingList.setEnabled(true);
                    refresh.refreshComplete();
                    // Passes the shared page info, so the footer learns whether the list is empty
                    // and whether more pages remain.
                    loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                    mAdapter.notifyDataSetChanged();
                    if (listData.getListPageInfo().isEmpty()) {
                        layEmpty.setVisibility(View.VISIBLE);
                        // With no orders, the whole refresh frame is hidden and layEmpty takes its
                        // place.
                        refresh.setVisibility(View.GONE);
                    } else {
                        layEmpty.setVisibility(View.GONE);
                        refresh.setVisibility(View.VISIBLE);
                    }
                } else {
                    refresh.refreshComplete();
                    loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                    mAdapter.notifyDataSetChanged();
                }
                EventBus.getDefault().post(new OrderMsg());
            }

            public void onEvent(ErrorMessageDataEvent event) {
                refresh.refreshComplete();
                // Request errors end the spinner and show the message in the load-more footer,
                // with error code 0.
                loadMore.loadMoreError(0, event.message);
                EventBus.getDefault().post(new OrderMsg());
            }
        };

        // Binds the handler to this fragment through EventCenter and registers it only if it is
        // not registered yet.
        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();

        // Starts the first load 150 ms after setup. The triggered refresh calls onRefreshBegin,
        // which queries the first page.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.autoRefresh(true);
            }
        }, 150);


    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // Ignores taps that come too quickly after the previous one, so the detail screen does not
        // open twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(getContext(), OrderInfoActivity.class);
        if (dataMap != null && dataMap.containsKey("tag")) {
            // Tells the detail screen which stage list it was opened from. With no tag, the extra
            // is left out.
            intent.putExtra("fragment", (String) dataMap.get("tag"));
        }
        // Subtracts the spacer header. For example, tapping the first order gives position 1,
        // which is adapter item 0.
        intent.putExtra("OrderModel", mAdapter.getItem(position - 1));
        // Request code 1 brings the detail screen's result back to onActivityResult.
        this.startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is read as bit flags, tested in this order: bit 0, bit 6 (64) and bit 14
        // (16384). Only the first set bit acts. For example, Activity.RESULT_OK (-1) has every bit
        // set and takes this branch, 65 also takes this branch, and RESULT_CANCELED (0) matches
        // none. requestCode is not checked, so the detail, delivery-check and sign screens, all
        // started with code 1, land here alike. This branch shows the wait dialog, blocks taps
        // until the page handler re-enables the list, and reloads.
        if ((resultCode & 1) == 1) {
            OrderMsg msg = new OrderMsg();
            msg.setMsgType(1);
            EventBus.getDefault().post(msg);
            pendingList.setEnabled(false);
            listData.refresh();
        } else if ((resultCode & (1 << 6)) == (1 << 6)) {
            // Uses the host OrderActivity, so it needs activity to have been set in onAttach,
            // which happens only for tags other than "finish". The host is closed after the
            // exception-order screen opens.
            Intent intent = new Intent(activity, ExceptionOrderActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else if ((resultCode & (1 << 14)) == (1 << 14)) {
            // The transfer screen depends on the role: admins (isAdmin == 1) get
            // TransferVerifyActivity, others get CarofIngActivity.
            if (isAdmin == 1) {
                startActivity(new Intent(getContext(), TransferVerifyActivity.class));
            } else {
                startActivity(new Intent(getContext(), CarofIngActivity.class));
            }
            OrderMsg msg = new OrderMsg();
            msg.setMsgType(1);
            EventBus.getDefault().post(msg);
            pendingList.setEnabled(false);
            listData.refresh();
            // Besides reloading this list, asks the host OrderActivity to run its own query.
            activity.query();
        }
    }

    @Override
    public void onEnter(Object data) {
        super.onEnter(data);
        if (data != null) {
            // Stores the entry map only for non-null data. A null call keeps the earlier map.
            // onAttach and initView read it later.
            dataMap = (Map<String, Object>) data;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the default EventBus registration is undone here. The EventCenter handler is bound
        // separately in initView.
        EventBus.getDefault().unregister(this);
    }



    /**
     * Receives order button events from the default EventBus. Button type 1 opens the reschedule
     * flow through queryData(0, ...). Button type 2 starts pickup, visit or sign through
     * limitTime, unless the 60-second cooldown is active; in that case a rest prompt appears
     * first. Other button types are ignored, and any exception is caught and printed.
     */
    public void onEvent(final OrderModel model) {
        try {
            switch (model.getButtonType()) {
                case 1:  //修改约时间
                    LogUtils.d("TEST", "收到改约时间消息");
                    queryData(0, model);
                    break;
                case 2:  //提货、上门、签单
                    LogUtils.d("TEST", "收到操作消息");
                    if (isCanContinue) {
                        limitTime(model, true);
                    } else {
                        final OperationDialog operationDialog = new OperationDialog(getActivity());
                        String txt = "亲爱的师傅：<br> &emsp&emsp 您订单处理得太快拉~，歇会儿再操作吧。";
                        operationDialog.setContext("温馨提示", txt, null);
                        operationDialog.setButtonText("歇会儿", "继续操作");
                        operationDialog.show();
                        operationDialog.setOkListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Choosing to continue cancels the pending unlock and calls
                                // limitTime with false, so the server's own limit message is not
                                // shown a second time.
                                handlerMsg.removeCallbacks(runnable);
                                limitTime(model, false);
                                operationDialog.dismiss();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(OrderMsg msg) {
        // Type 0 hides and type 1 shows the wait dialog, and type 2 reloads the list. Other types
        // do nothing. Every registered instance receives each OrderMsg, including the ones this
        // fragment posts itself.
        switch (msg.getMsgType()) {
            case 0:
                mDialog.dismiss();
                break;
            case 1:
                mDialog.show();
                break;
            case 2:
                listData.refresh();
                mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Locks the action buttons now and posts the unlock 60 000 ms (1000 * 60) later.
     * commitPickGood, commitVisit and sign call it.
     */
    private void startTime() {
        handlerMsg.sendEmptyMessage(0);
        handlerMsg.postDelayed(runnable, 1000 * 60);
    }


    /**
     * False while a limit-time request is in flight. Both the finish and fail callbacks reset it
     * to true.
     */
    private boolean limitTimeHandle = true;  //限制重复点击按钮
    /**
     * Guards the reschedule dialog. queryData sets it false when it shows a dialog and true again
     * when that dialog is dismissed. limitTime's parameter of the same name hides this field
     * inside that method.
     */
    private boolean isShowDialog = true;  //约时间弹框是否可显示

    //判断是否限时
    public void limitTime(final OrderModel model, final boolean isShowDialog) {
        //防止多次点击
        if (!limitTimeHandle) return;
        // Drops a second tap while the limit-time request is pending. The request asks the server
        // whether this order's action is time-limited. If so, a returned message can be shown
        // before ContinueOperation runs.
        limitTimeHandle = false;

        RequestHandler requestHandler = new RequestHandler<LoadResult<LimitTimeBean>>() {
            @Override
            public void onRequestFinish(LoadResult<LimitTimeBean> result) {
                if (result.isSuccess()) {
                    // isShowDialog here is limitTime's parameter, not the field. An empty server
                    // message, or a caller passing false, skips straight to ContinueOperation.
                    if (!TextUtils.isEmpty(result.getData().getMessage()) && isShowDialog) {
                        final OperationDialog dialog = new OperationDialog(getActivity());
                        dialog.setContext("温馨提示", result.getData().getMessage(), null);
                        dialog.setButtonText("歇会儿", "继续操作");
                        dialog.show();
                        dialog.setOkListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                ContinueOperation(model);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        ContinueOperation(model);
                    }
                } else {
                    ToastUtils.toast(getContext(), result.getError_message());
                }
                // The flag is reset when the response is handled, not when the dialog closes. A
                // tap during the open prompt can therefore start a new request.
                limitTimeHandle = true;
            }

            @Override
            public LoadResult<LimitTimeBean> processOriginData(JsonData jsonData) {
                Log.d("限时判断...", jsonData.toString());
                // The TypeToken keeps the generic LoadResult<LimitTimeBean> type, so Gson can
                // build the nested data object.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<LimitTimeBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData data) {
                limitTimeHandle = true;
                new RequestExceptionHandler(getContext()).handlerException(data);
            }
        };
        SimpleRequest request = new SimpleRequest<LoadResult<LimitTimeBean>>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_LIMIT_TIME());
        requestData.addQueryData("orderId", model.getId());
        request.send();
    }

    /**
     * 限时判断后继续操作
     *
     * @param model 订单
     */
    public void ContinueOperation(OrderModel model) {
        // A second guard against fast repeat taps, since the limit-time prompt can call this
        // again.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        try {
            // Chooses the action by order state. States other than "570", "600" and "700" do
            // nothing.
            switch (model.getOrderState()) {
                case "570":  //提货
                {
                    //弹框，提货处理
                    if (TextUtils.equals(model.getOrderSign(), "ORSN08")) {
                        // Orders whose sign equals "ORSN08" go to DeliveryCheckActivity instead of
                        // the confirm dialog. Note that the serviceTypeCode extra is filled from
                        // getServiceMode(). Request code 1 routes its result to onActivityResult.
                        startActivityForResult(new Intent(getContext(), DeliveryCheckActivity.class).putExtra("orderId", model.getId()).putExtra("assignId",model.getAssignWorkerId()).putExtra("serviceTypeCode",model.getServiceMode()), 1);
                    } else {
                        // Any other pickup must be confirmed in a dialog before commitPickGood
                        // sends it.
                        final OperationDialog operationDialog = new OperationDialog(getActivity());
                        String context = "亲爱的师傅：<br> &emsp&emsp 请确认包件数、外包装是否完好、客户信息是否匹配之后再做提货操作。";
                        operationDialog.setContext("重要提示", context, null);
                        operationDialog.setButtonText("取消提货", "确定提货");
                        operationDialog.show();
                        operationDialog.setOkListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                commitPickGood(model);
                                operationDialog.dismiss();
                            }
                        });
                    }
                    break;
                }
                case "600": //上门
                {
                    final OperationDialog commitVisitDialog = new OperationDialog(getActivity());
                    // The confirmation text includes the order number, so the worker can check the
                    // order before confirming the visit.
                    String context = "亲爱的师傅：<br> &emsp&emsp 是否确认对订单" + model.getOrderNo() + "上门签到？";
                    commitVisitDialog.setContext("重要提示", context, null);
                    commitVisitDialog.setButtonText("取消", "确定");
                    commitVisitDialog.show();
                    commitVisitDialog.setOkListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            commitVisit(model);
                            commitVisitDialog.dismiss();
                        }
                    });
                    break;
                }
                case "700": //签单
                    // Signing needs the full order detail first. queryData(1, ...) fetches it and
                    // then calls sign.
                    queryData(1, model);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows progressDialog and fetches the order detail using the order id, assign worker id and
     * service type code. Type 0 opens the reschedule dialog and type 1 goes on to signing. A
     * successful response with null data ends silently. A failed one shows the server's error
     * message.
     */
    private void queryData(final int type, final OrderModel model) {
        progressDialog.show();
        RequestHandler requestHandler = new RequestHandler<LoadResult<OrderInfoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<OrderInfoModel> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    if (result.getData() == null) return;
                    switch (type) {
                        case 0:
                            // Opens a new reschedule dialog only when none is showing. When one is
                            // already open, the listener is attached to the existing static
                            // dialog.
                            if (isShowDialog) {
                                isShowDialog = false;
                                try {
                                    List<OrderAppointment> orderAppointmentList = result.getData().getAppointmentList();
                                    if (orderAppointmentList != null && orderAppointmentList.size() != 0) {
                                        // Uses the last appointment in the list. For example, with
                                        // three appointments, index 2 is attached to the order
                                        // data.
                                        OrderAppointment orderAppointment = orderAppointmentList.get(orderAppointmentList.size() - 1);
                                        result.getData().getOrderData().getOrderData().setOrderAppointment(orderAppointment);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Copies the service mode from the list row onto the detail, so
                                // the dialog gets it even though the detail response was parsed
                                // separately.
                                result.getData().getOrderData().getOrderData().setServiceMode(model.getServiceMode());
                                selectTimeDialog = new SelectTimeDialog(activity, selectDateDialogFace, result.getData().getOrderData());
                                selectTimeDialog.show();
                            }
                            // Resets the guard when the dialog closes, so the next reschedule
                            // event can open a new one.
                            selectTimeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    isShowDialog = true;
                                }
                            });
                            break;
                        case 1:
                            //签单
                            try {
                                // Orders flagged "1" for collection stop here with a hint. sign is
                                // not called and the cooldown is not started.
                                if (TextUtils.equals(model.getBoolCollection(), "1")) { //需要代收款
                                    JJTHintDialog jjtHintDialog = new JJTHintDialog(getContext(), "订单需要代收款");
                                    jjtHintDialog.show();
                                    return;
                                }
                                sign(model, result.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                } else {
                    ToastUtils.toast(getContext(), result.getError_message());
                }
            }

            @Override
            public LoadResult<OrderInfoModel> processOriginData(JsonData jsonData) {
                Log.d("通用订单详情...", jsonData.toString());
                // The progress dialog is also dismissed here, before parsing, so it closes even
                // when the request layer reports the result some other way.
                progressDialog.dismiss();
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<OrderInfoModel>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData data) {
                new RequestExceptionHandler(getContext()).handlerException(data);
            }
        };
        SimpleRequest request = new SimpleRequest<LoadResult<OrderInfoModel>>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_INFO());
        requestData.addQueryData("orderId", model.getId());
        requestData.addQueryData("assignId", model.getAssignWorkerId());
        requestData.addQueryData("serviceTypeCode", model.getServiceTypeCode());
        request.send();
    }

    //提货
    public void commitPickGood(final OrderModel model) {
        Log.d("提货", "********");

        // Starts the cooldown and shows the wait dialog before the request is sent, so repeat taps
        // are blocked while it runs. On success the list is reloaded. The page handler then posts
        // the OrderMsg that closes the wait dialog. On failure it is closed here.
        startTime(); //开始限制按钮操作
        MobclickAgent.onEvent(getContext(), "delivery"); //提货单击事件

        OrderMsg msg = new OrderMsg();  //显示等待框
        msg.setMsgType(1);
        EventBus.getDefault().post(msg);

        RequestHandler requestHandler = new RequestHandler<LoadResult<String>>() {
            @Override
            public void onRequestFinish(LoadResult<String> result) {
                if (result.isSuccess()) {
                    ToastUtils.toast(getContext(), "操作成功！");
                    // The wait dialog is not closed on this path. The reload's result handler
                    // posts the closing OrderMsg.
                    listData.refresh();
                } else {
                    ToastUtils.toast(getContext(), result.getError_message());
                    EventBus.getDefault().post(new OrderMsg());  //关闭等待框
                }
            }

            @Override
            public LoadResult<String> processOriginData(JsonData jsonData) {
                Log.d("提货...", jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<String>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData data) {
                new RequestExceptionHandler(getContext()).handlerException(data);
                EventBus.getDefault().post(new OrderMsg());  //关闭等待框
            }
        };
        SimpleRequest request = new SimpleRequest<LoadResult<String>>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_PICKGOODS());
        // The two fields are posted under the "byteData" key. serviceTypeCode takes the row's
        // service mode.
        PickGood good = new PickGood();
        good.assignId = model.getAssignWorkerId();
        good.serviceTypeCode = model.getServiceMode();
        requestData.addPostData("byteData", good);
        request.send();

    }

    /**
     * Carries the pickup values that commitPickGood posts to ORDER_PICKGOODS.
     */
    class PickGood {
        String assignId;          //分配Id(订单项目Id)
        String serviceTypeCode;   //服务类型编码
    }

    public void commitVisit(final OrderModel model) {
        Log.d("TEST", "上门********");

        // Follows the same pattern as commitPickGood: cooldown, wait dialog, request, then reload
        // on success or close the dialog on failure.
        startTime(); //开始限制按钮操作
        MobclickAgent.onEvent(getContext(), "door");

        OrderMsg msg = new OrderMsg();  //显示等待框
        msg.setMsgType(1);
        EventBus.getDefault().post(msg);

        RequestHandler requestHandler = new RequestHandler<LoadResult<String>>() {
            @Override
            public void onRequestFinish(LoadResult<String> result) {
                if (result.isSuccess()) {
                    ToastUtils.toast(getContext(), "操作成功！");
                    listData.refresh();

                } else {
                    ToastUtils.toast(getContext(), result.getError_message());
                    EventBus.getDefault().post(new OrderMsg());   //关闭等待框
                    Log.d("TEST", " 关闭 ******** ");
                }
            }

            @Override
            public LoadResult<String> processOriginData(JsonData jsonData) {
                Log.d("上门...", jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<String>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData data) {
                new RequestExceptionHandler(getContext()).handlerException(data);
                EventBus.getDefault().post(new OrderMsg());  //关闭等待框
            }
        };
        SimpleRequest request = new SimpleRequest<LoadResult<String>>(requestHandler);
        RequestData requestData = request.getRequestData();
        // The assign worker id is also appended to the URL as the assignId query parameter.
        requestData.setRequestUrl(HttpUrls.ORDER_HOUSECALL() + "?assignId=" + model.getAssignWorkerId());
        requestData.addPostData("orderId", model.getAssignWorkerId());
        request.send();
    }

    //签单
    private void sign(OrderModel model, OrderInfoModel orderInfoModel) {
        try {
            // The cooldown starts before the sign screen is chosen, even when no request is sent
            // from here.
            startTime();//开始限制按钮操作
            MobclickAgent.onEvent(getContext(), "sign"); //签单单击事件
            String orderSource = model.getOrderSource();
            if (TextUtils.isEmpty(orderSource)) {
                // An empty source becomes "default". That skips the source exclusions below and
                // sends the switch to its default branch.
                orderSource = "default";
            }
            List<OrderVerifiy> orderVerifiyList = orderInfoModel.getVerifiyList();
            // "ORSN08" orders from any source except "ORSE01" and "ORSE02" go straight to
            // SignActivity with tag "sign". For example, an "ORSN08" order with an empty source
            // becomes "default" and lands here.
            if (TextUtils.equals(model.getOrderSign(), "ORSN08") && !TextUtils.equals(orderSource, "ORSE01") &&
                    !TextUtils.equals(orderSource, "ORSE02")) {
                model.setOrderInfoModel(orderInfoModel);
                startActivityForResult(new Intent(activity, SignActivity.class).putExtra("orderModel", model).putExtra("tag", "sign"), 1);

            } else if (orderVerifiyList != null && orderVerifiyList.size() != 0) {
                MobclickAgent.onEvent(getActivity(), "ToDoOrderListVerificationSign");
                // Only the first verify entry's state is read.
                final int state = orderVerifiyList.get(0).getState();
                // The source and state pick SignActivity's tag. "ORSE01" always gets "check",
                // whatever the state. "ORSE02" gets "JDsign" when the state is 0 and "sign"
                // otherwise. Any other source gets "sign". Every path attaches the detail to the
                // model and uses request code 1, so the result reaches onActivityResult.
                switch (orderSource) {
                    case "ORSE01":
                        if (state == 0) {
                            Intent intent = new Intent(activity, SignActivity.class);
                            model.setOrderInfoModel(orderInfoModel);
                            intent.putExtra("tag", "check");
                            intent.putExtra("orderModel", model);
                            startActivityForResult(intent, 1);
                        } else {
                            Intent intent = new Intent(activity, SignActivity.class);
                            model.setOrderInfoModel(orderInfoModel);
                            intent.putExtra("tag", "check");
                            intent.putExtra("orderModel", model);
                            startActivityForResult(intent, 1);
                        }
                        break;
                    case "ORSE02":
                        if (state == 0) {
                            Intent intent = new Intent(activity, SignActivity.class);
                            model.setOrderInfoModel(orderInfoModel);
                            intent.putExtra("tag", "JDsign");
                            intent.putExtra("orderModel", model);
                            startActivityForResult(intent, 1);

                        } else {
                            Intent intent = new Intent(activity, SignActivity.class);
                            model.setOrderInfoModel(orderInfoModel);
                            intent.putExtra("tag", "sign");
                            intent.putExtra("orderModel", model);
                            startActivityForResult(intent, 1);
                        }
                        break;
                    default:
                        Intent intent = new Intent(activity, SignActivity.class);
                        model.setOrderInfoModel(orderInfoModel);
                        intent.putExtra("tag", "sign");
                        intent.putExtra("orderModel", model);
                        startActivityForResult(intent, 1);
                        break;
                }

            } else {
                // Orders without a verify list always open the plain "sign" screen.
                Intent intent = new Intent(activity, SignActivity.class);
                model.setOrderInfoModel(orderInfoModel);
                intent.putExtra("tag", "sign");
                intent.putExtra("orderModel", model);
                startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否能够进入签单
     *
     * @param orderModel     订单
     * @param orderInfoModel 订单详情
     */
    private void signVerify(final OrderModel orderModel, final OrderInfoModel orderInfoModel) {
        // Asks the server, by assign worker id, whether the order may be signed. A true result
        // calls sign. A false result shows the server's cause in a HintsDialog, which closes on
        // OK. A null model returns without any request.
        if (orderModel == null) {
            return;
        }
        // Captured before the callback is built, so the URL and the later sign call use the same
        // order values.
        final String assignWorkerId = orderModel.getAssignWorkerId();
        RequestHandler requestHandler = new RequestHandler<LoadResult<SignVerifyBean>>() {
            @Override
            public void onRequestFinish(final LoadResult<SignVerifyBean> result) {
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        if (result.getData().isResult()) {
                            try {
                                sign(orderModel, orderInfoModel);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            final HintsDialog dialog = new HintsDialog(getActivity(), result.getData().getCause());
                            dialog.show();
                            dialog.setOkOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                } else {
                    ToastUtils.toast(getActivity(), result.getError_message());
                }
            }

            @Override
            public LoadResult<SignVerifyBean> processOriginData(JsonData jsonData) {
                Log.d("签名验证 = ", jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<SignVerifyBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData data) {
                new RequestExceptionHandler(getActivity()).handlerException(data);
            }
        };
        SimpleRequest request = new SimpleRequest<LoadResult<SignVerifyBean>>(requestHandler);
        // The assign worker id is the only parameter, passed in the URL query string.
        request.getRequestData().setRequestUrl(HttpUrls.ORDER_SIGN_VERIFY() + "?assignId=" + assignWorkerId);
        request.send();
    }
}

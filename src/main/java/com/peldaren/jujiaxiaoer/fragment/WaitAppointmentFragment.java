/*
 * Lists orders that are waiting for an appointment inside RedeoloyActivity, filtered by that
 * activity's serviceNo, districtNo and mixSearch. WaitRedeployListData fetches the pages:
 * pull-to-refresh asks for the first page and the load-more footer for the next. The results come
 * back as events to a SimpleEventHandler, which updates the footer and the empty view and closes
 * the progress dialog. Row holders call back through ChooseChangeFace so the fragment can count
 * selections and toggle whole month groups. The batch button joins the chosen orders into comma
 * lists for AppointmentActivity, warning first at 10 or more. A single row's appoint button
 * arrives as an EventBus event while the fragment is started, and result code 4 from either path
 * reloads the list.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.AppointmentActivity;
import com.peldaren.jujiaxiaoer.activity.ExceptionOrderActivity;
import com.peldaren.jujiaxiaoer.activity.OrderInfoActivity;
import com.peldaren.jujiaxiaoer.activity.RedeoloyActivity;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.HintDialog;
import com.peldaren.jujiaxiaoer.event.ErrorMessageDataEvent;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.event.SimpleEventHandler;
import com.peldaren.jujiaxiaoer.face.ChooseChangeFace;
import com.peldaren.jujiaxiaoer.holder.SubscribeListHolder;
import com.peldaren.jujiaxiaoer.model.AppointOrderModel;
import com.peldaren.jujiaxiaoer.model.BillListInfo;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.model.WaitRedeployListData;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.LogUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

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

public class WaitAppointmentFragment extends CubeFragment implements AdapterView.OnItemClickListener, ChooseChangeFace, View.OnClickListener, DialogInterface.OnDismissListener {
    /**
     * Cast in onAttach. It supplies the list filters and is finished when an exception result
     * comes back.
     */
    private RedeoloyActivity activity;
    private SimpleEventHandler handler;
    private PtrFrameLayout refresh;
    private PagedListViewDataAdapter<AppointOrderModel> mAdapter;
    private LoadMoreListViewContainer loadMore;
    private WaitRedeployListData listData;
    private ListView pendingList;
    private LinearLayout layHint, layEmpty;
    private ImageView ivChooseHint;
    private TextView textView;
    private TextView tv_selectedOrder;
    private TextView tv_appointRedeoloy;
    private CustomProgressDialog progressDialog;//加载数据Dialog

    /**
     * ids, serviceNo and times are built by onClick as comma-terminated lists. They are kept as
     * fields so onDismiss can send the same values after the warning dialog closes.
     */
    String ids;
    /**
     * Number of chosen items, recounted by checkedChange and reset after a returning appointment.
     */
    int pagCount;
    String serviceNo;
    String times;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (RedeoloyActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.arrive_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressDialog = new CustomProgressDialog(getContext(), "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be cancelled by the user. Only the event handlers and their delayed
        // runnable dismiss it.
        progressDialog.setCancelable(false);
        initView(view);
    }

    private void initView(View view) {
        layHint = findView(view, R.id.lay_hint);
        ivChooseHint = findView(view, R.id.iv_choose_hint);
        textView = findView(view, R.id.textView);
        textView.setSelected(true);
        ivChooseHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the global flag keeps the hint hidden on later creations, since it is
                // shown only while the flag is 1.
                Constant.HINT_STATE_REDEOLOY = 0;
                layHint.setVisibility(View.GONE);
            }
        });
        if (Constant.HINT_STATE_REDEOLOY == 1) layHint.setVisibility(View.VISIBLE);
        layEmpty = findView(view, R.id.lay_empty);
        tv_selectedOrder = findView(view, R.id.tv_selectedOrder);
        tv_appointRedeoloy = findView(view, R.id.tv_appointRedeoloy);
        tv_appointRedeoloy.setOnClickListener(this);
        pendingList = findView(view, R.id.list);
        refresh = findView(view, R.id.refresh);
        loadMore = findView(view, R.id.loadMore);

        pendingList.setOnItemClickListener(this);
        // Reads its filters from the activity, so these fields must be set before this view is
        // created.
        listData = new WaitRedeployListData(getContext(), 0, activity,
                activity.serviceNo, activity.districtNo, activity.mixSearch);
        mAdapter = new PagedListViewDataAdapter<>();
        mAdapter.setViewHolderClass(this, SubscribeListHolder.class, this);
        // The adapter shares listData's page info, so pages loaded there show up after
        // notifyDataSetChanged.
        mAdapter.setListPageInfo(listData.getListPageInfo());

        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pendingList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                tv_selectedOrder.setText("未选择");//下拉刷新时重置已选提示
                listData.queryFirstPage();
            }
        });
        View header = new View(getContext());
        // This 5dp spacer is list position 0, which shifts every row by one. That is why
        // onItemClick uses position - 1.
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5)));
        pendingList.addHeaderView(header);
        loadMore.useDefaultFooter();
        pendingList.setAdapter(mAdapter);
        //加载更多
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                listData.queryNextPage();
            }
        });

        handler = new SimpleEventHandler() {
            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event) {
                // A successful flag-0 event, or a failure, updates the load-more footer; other
                // events just end the refresh.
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
                // With no items the empty layout replaces the whole refresh container, list
                // included.
                if (listData.getListPageInfo().isEmpty()) {
                    layEmpty.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.GONE);
                } else {
                    layEmpty.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                }
                // Re-enabling the list and closing the dialog wait 1000 ms. The activity is
                // checked first because the runnable can run after the screen has gone.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pendingList.setEnabled(true);//点击后可以点击详情
                        // 关闭progressDialog
                        if ((getActivity() != null) && (!getActivity().isFinishing()) && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }, 1000);
            }

            public void onEvent(ErrorMessageDataEvent event) {
                refresh.refreshComplete();
                // Shows the error text in the load-more footer and undoes the disabled state set
                // in onActivityResult.
                loadMore.loadMoreError(0, event.message);
                pendingList.setEnabled(true);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };
        // Ties the handler to this fragment so list events reach it.
        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();
        // Starts a refresh 150 ms after setup, which runs onRefreshBegin and so queryFirstPage.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.autoRefresh(true);
            }
        }, 150);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ClickUtils.isFastDoubleClick()) return;
        Intent intent = new Intent(activity, OrderInfoActivity.class);
        intent.putExtra("fragment", "WaitRedeoloyFragment");
        // Subtracts one for the spacer header. A null item opens nothing.
        AppointOrderModel item = mAdapter.getItem(position - 1);
        if (item == null) return;
        OrderModel model = new OrderModel();
        model.setId(item.getId());
        model.setOrderNo(item.getOrderNo());
        intent.putExtra("OrderModel", model);
        // Request code 4. The detail screen's result is handled in onActivityResult.
        startActivityForResult(intent, 4);
    }

    @Override
    public void checkedChange(int position) {
        // Recounts from zero over every loaded item rather than adjusting by position. For
        // example, three chosen items make the label show a count of 3.
        pagCount = 0;
        int listLength = mAdapter.getListPageInfo().getListLength();
        for (int i = 0; i < listLength; i++) {
            AppointOrderModel item = mAdapter.getItem(i);
            if (item.isChoose()) pagCount++;
        }
        mAdapter.notifyDataSetChanged();
        if (pagCount == 0) {
            tv_selectedOrder.setText("未选择");
        } else {
            tv_selectedOrder.setText("已选" + pagCount + "单");
        }
    }

    @Override
    public void checkedAll(int position) {
        int listLength = mAdapter.getListPageInfo().getListLength();
        // The group header's label, read before the loop, sets the direction: the cancel text
        // clears choices and anything else sets them.
        String checkText = mAdapter.getItem(position).getCheckText();//\t这是点击[全选/取消]的文字
        for (int i = position; i < listLength; i++) {
            AppointOrderModel item = mAdapter.getItem(i);
            if ("取消".equals(checkText)) item.setChoose(false);
            else item.setChoose(true);
            // The walk stops at the last item or before the next item with a non-zero month, which
            // starts a new group. For example, with months 5,0,0,7 at indices 3 to 6, a tap at 3
            // changes 3, 4 and 5.
            if (i == listLength - 1 || mAdapter.getItem(i + 1).getMonth() != 0) {
                break;
            }
        }
        checkedChange(position);
        // The label flips only after the items change, so the next tap reverses the action.
        if ("取消".equals(checkText)) mAdapter.getItem(position).setCheckText("全选");
        else mAdapter.getItem(position).setCheckText("取消");
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(getActivity(), "AppoinWorkerListBatchAppointmentWorker");
        int listLength = mAdapter.getListPageInfo().getListLength();
        // Reset on every click so choices from an earlier press are not sent again.
        ids = "";
        serviceNo = "";
        times = "";
        for (int i = 0; i < listLength; i++) {
            AppointOrderModel item = mAdapter.getItem(i);
            if (item.isChoose()) {
                // Each chosen item adds its value plus a comma, for example "12,15," for two ids.
                // Item i contributes to all three lists at the same place.
                ids = ids + item.getId() + ",";
                serviceNo = serviceNo + item.getServiceNo() + ",";
                times = times + item.getOperationTime() + ",";
            }
        }
        // An empty ids means nothing is chosen.
        if (TextUtils.isEmpty(ids)) {
            ToastUtils.toast(getContext(), "请先选择订单");
            return;
        }
        HintDialog dialog = new HintDialog(getContext(), "您选择订单大于10票，请谨慎安排\n每日服务单量，避免超时！");
        // At 10 or more selected orders a warning is shown first. The appointment screen then
        // opens from onDismiss, which also passes viewType 2.
        if (pagCount >= 10) dialog.show();
        // pagCount comes from the last checkedChange, not from this loop. Below 10 the dialog
        // never shows and the appointment screen opens at once.
        if (!dialog.isShowing()) {
            Intent intent = new Intent(getContext(), AppointmentActivity.class);
            intent.putExtra("viewType", 2);
            intent.putExtra("orderids", ids);
            intent.putExtra("serviceNo", serviceNo);
            intent.putExtra("times", times);
            startActivityForResult(intent, 4);
        } else dialog.setOnDismissListener(this);//监听对话框消失
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 4 disables the list and shows the dialog until the handler's delayed runnable
        // undoes both. It also reloads the data and resets the selection label.
        if (resultCode == 4) {//预约派工返回后刷新列表
            pendingList.setEnabled(false);//点击后暂时不能点击详情
            progressDialog.show();
            listData.refresh();
            pagCount = 0;
            tv_selectedOrder.setText("未选择");
        } else if ((resultCode & 64) == 64) {
            Intent intent1 = new Intent(activity, ExceptionOrderActivity.class);
            activity.startActivity(intent1);
            activity.finish();
        }
    }

    /**
     * Registered only when the 10-order warning was shown. It opens the appointment screen with
     * the lists built in onClick.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        Intent intent = new Intent(getContext(), AppointmentActivity.class);
        intent.putExtra("viewType", 2);
        intent.putExtra("orderids", ids);
        intent.putExtra("serviceNo", serviceNo);
        intent.putExtra("times", times);
        startActivityForResult(intent, 4);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The EventBus registration lasts from onStart to onStop, so single-row appoint events
        // arrive only in that window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点击预约派工按钮
     */
    public void onEvent(AppointOrderModel model) {
        if (ClickUtils.isFastDoubleClick()) return;
        // Only button type 2 opens the appointment screen. Unlike the batch path, it sends one id
        // and no viewType, with opTime turned into a string.
        if (model.getButtonType() == 2) {
            LogUtils.d("TEST", "收到预约派工操作消息");
            Intent intent = new Intent(activity, AppointmentActivity.class);
            intent.putExtra("orderids", model.getId());
            intent.putExtra("serviceNo", model.getServiceNo());
            intent.putExtra("times", model.getOpTime() + "");
            startActivityForResult(intent, 4);
            MobclickAgent.onEvent(getActivity(), "AppoinWorkerListAppointmentWorker");//预约派工
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns null because the view is built in onCreateView.
        return null;
    }

}

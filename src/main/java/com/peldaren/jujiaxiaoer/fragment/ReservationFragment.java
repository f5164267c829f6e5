/*
 * Lists orders awaiting dispatch in a paged, pull-to-refresh ListView. It sends the chosen orders,
 * in a batch or one at a time, to a worker picked in ChooseWorkerActivity. ReservationListData
 * loads pages, and its results come back as events to a SimpleEventHandler bound through
 * EventCenter; that handler stops the refresh, updates the footer and empty view, then re-enables
 * the list. Row holders report selection changes through checkedChange and checkedAll, and row
 * button presses arrive as ReservationBean events on EventBus. onActivityResult turns the picked
 * worker into a ReservationSubmitBean for commitReservationData, while pendingList's enabled flag
 * and progressDialog mark a request in progress.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.AppointRedeoloyActivity;
import com.peldaren.jujiaxiaoer.activity.ChooseWorkerActivity;
import com.peldaren.jujiaxiaoer.activity.ExceptionOrderActivity;
import com.peldaren.jujiaxiaoer.activity.OrderInfoActivity;
import com.peldaren.jujiaxiaoer.activity.RedeoloyActivity;
import com.peldaren.jujiaxiaoer.bean.ReservationSubmitBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.SelectTimeDialog;
import com.peldaren.jujiaxiaoer.event.ErrorMessageDataEvent;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.event.SimpleEventHandler;
import com.peldaren.jujiaxiaoer.face.ChooseChangeFace;
import com.peldaren.jujiaxiaoer.face.SelectDateDialogFace;
import com.peldaren.jujiaxiaoer.holder.ReservationListHolder;
import com.peldaren.jujiaxiaoer.model.BillListInfo;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.OrderAppointment;
import com.peldaren.jujiaxiaoer.model.OrderInfoModel;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.model.RedeoloyOrderModel;
import com.peldaren.jujiaxiaoer.model.ReservationBean;
import com.peldaren.jujiaxiaoer.model.ReservationListData;
import com.peldaren.jujiaxiaoer.model.WorkerModel;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 预约派工
 */

public class ReservationFragment extends CubeFragment implements AdapterView.OnItemClickListener,ChooseChangeFace,View.OnClickListener,DialogInterface.OnDismissListener {

    private ListView pendingList;//listView
    private PtrFrameLayout refresh;//更新
    private PagedListViewDataAdapter<ReservationBean> mAdapter;//数据适配器
    private LoadMoreListViewContainer loadMore;//加载更多容器
    private TextView tv_selectedOrder;//选中订单数量
    private TextView tv_appointRedeoloy;//预约派工
    private LinearLayout layEmpty;//空数据
    private ReservationListData listData;//获取数据
    private SimpleEventHandler handler;//列表数据事件处理
    private CustomProgressDialog progressDialog;//加载框
    private RedeoloyActivity activity;
    /**
     * Request code for a single-row dispatch started from onEvent. onActivityResult tells it apart
     * from 50000, the batch dispatch from onClick, and from 4, the order detail and appointment
     * change screens.
     */
    private int RESULT_ITEM_REDEOLOY = 30000;//跳转到选择师傅界面的请求码，item单条
    /**
     * Cleared when queryData creates a SelectTimeDialog and set again by that dialog's dismiss
     * listener, so a second fetch while a dialog is open does not build another one.
     */
    private boolean isShowDialog = true;//防止改约弹窗重复弹出

    @Override
    public void onAttach(Activity activity) {//fm绑定Activity
        super.onAttach(activity);
        this.activity = (RedeoloyActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reservation_fragment,container,false);
        return view;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated in onCreateView above, which does not call the superclass
        // version, so this hook returns null.
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog cannot be cancelled by touch or back, so it stays up until a request callback
        // or the list event handler dismisses it.
        progressDialog = new CustomProgressDialog(getContext(),"\u52a0\u8f7d\u4e2d...",R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        initView(view);
    }

    /**
     * Comma-terminated lists filled by onClick for the chosen rows and read by onDismiss when it
     * opens AppointRedeoloyActivity; for chosen ids 5 and 9, ids becomes "5,9,". They stay null
     * until onClick first runs.
     */
    String ids;
    String serviceNo;
    String times;
    private void initView(View view){
        layEmpty = (LinearLayout) findView(view,R.id.lay_empty);
        tv_selectedOrder = (TextView) findView(view,R.id.tv_selectedOrder);
        tv_appointRedeoloy = (TextView) findView(view,R.id.tv_appointRedeoloy);
        tv_appointRedeoloy.setOnClickListener(this);
        pendingList = (ListView) findView(view,R.id.list);
        refresh = (PtrFrameLayout) findView(view,R.id.refresh);
        loadMore = (LoadMoreListViewContainer) findView(view, R.id.loadMore);
        pendingList.setOnItemClickListener(this);//list的点击事件
        //初始化数据
        listData = new ReservationListData(getContext(), 0, activity,
                activity.serviceNo,
                activity.districtNo,
                activity.mixSearch);//还没有搜索参数
        //初始化adapter
        mAdapter = new PagedListViewDataAdapter<ReservationBean>();
        mAdapter.setViewHolderClass(this,ReservationListHolder.class,this);
        // The adapter is given listData's ListPageInfo. The event handler never passes rows to the
        // adapter; it only calls notifyDataSetChanged after each load, and the selection methods
        // size their loops with getListLength from this page info.
        mAdapter.setListPageInfo(listData.getListPageInfo());
        // Keeps the pull-to-refresh header visible for at least 100 ms.
        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when pendingList is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,pendingList,header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Choices made on the old rows are reported as none by resetting the label to the
                // same text checkedChange uses for zero chosen rows, before the first page is
                // requested again.
                tv_selectedOrder.setText("\u672a\u9009\u62e9");
                listData.queryFirstPage();
            }
        });
        //列表顶部5dp的空白头部
        View view1 = new View(getContext());
        // This 5 dp spacer is the list's only header, which is why onItemClick subtracts one from
        // the clicked position.
        view1.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5)));
        pendingList.addHeaderView(view1);

        loadMore.useDefaultFooter();
        pendingList.setAdapter(mAdapter);
        // Reaching the end of the list asks listData for the next page; the result arrives through
        // the same event handler as a first-page load.
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                listData.queryNextPage();
            }
        });

        handler = new SimpleEventHandler(){
            // Receives every list load result from listData; EventCenter delivers it because the
            // handler is bound to this fragment further down.
            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event) {

                // Successful flag 0 events and failures update the load-more footer; this fragment
                // builds its ReservationListData with 0, so other flags just stop the refresh.
                if (event.success&&event.flag==0){
                    refresh.refreshComplete();
                    // loadMoreFinish takes whether the loaded list is empty and whether more pages
                    // exist, so the footer can show an empty or no-more state.
                    loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                    mAdapter.notifyDataSetChanged();
                }else {
                    refresh.refreshComplete();
                    if (!event.success) {
                        loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                    }
                    mAdapter.notifyDataSetChanged();
                }

                //最简单的页面处理逻辑，直接根据ListPageInfo中的信息判断是否为空
                if (listData.getListPageInfo().isEmpty()){
                    layEmpty.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.GONE);
                }else {
                    layEmpty.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                }
                // The list is re-enabled and the progress dialog dismissed 1000 ms after the
                // event, not at once, so rows stay unclickable briefly after each load. The
                // activity check keeps the runnable from touching views once the host is gone or
                // finishing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || getActivity().isFinishing()) {
                        } else {
                            pendingList.setEnabled(true);
                            if (progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        }
                    }
                }, 1000);
            }

            // Load errors skip the delay: the footer shows the message with code 0 and the list is
            // re-enabled at once.
            public void onEvent(ErrorMessageDataEvent event){
                refresh.refreshComplete();
                loadMore.loadMoreError(0, event.message);
                pendingList.setEnabled(true);
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        };

        // tryToRegisterIfNot registers the handler only if it is not registered yet; without this
        // call the handler above receives no load events.
        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();
        // autoRefresh(true) runs onRefreshBegin, so the first page is fetched through the same
        // path as a manual pull; posting it 150 ms later runs it after this setup has returned.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.autoRefresh(true);
            }
        },150);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent toOrderInfo = new Intent(activity, OrderInfoActivity.class);
        toOrderInfo.putExtra("fragment", "ReservationFragment");
        // List position 0 is the spacer header, so list position 1 maps to adapter item 0.
        ReservationBean reservationBean = mAdapter.getItem(position - 1);//对应有一个头布局
        if (reservationBean == null) {
            return;
        }
        // Only the id, order number and service mode are copied into the OrderModel handed to
        // OrderInfoActivity.
        OrderModel mOrderModel = new OrderModel();
        mOrderModel.setId(reservationBean.getId());
        mOrderModel.setOrderNo(reservationBean.getOrderNo());
        mOrderModel.setServiceMode(reservationBean.getServiceMode());
        toOrderInfo.putExtra("OrderModel", mOrderModel);
        // Request code 4 lands in the final branch of onActivityResult, where the result code is
        // tested as bit flags.
        startActivityForResult(toOrderInfo, 4);
    }

    /**
     * Count of chosen rows, recomputed from zero on each checkedChange call.
     */
    int pagCount;
    @Override
    public void checkedChange(int position) {
        // The count is rebuilt by scanning every loaded row's isChoose flag rather than adjusting
        // for the row that changed; with 3 of 10 rows chosen, the label is the prefix literal, "3"
        // and the suffix literal.
        pagCount = 0;
        int count = mAdapter.getListPageInfo().getListLength();
        for (int i = 0; i < count; i++) {
            if (mAdapter.getItem(i).isChoose()) {
                pagCount++;
            }
        }
        mAdapter.notifyDataSetChanged();
        // Zero chosen rows shows the same label text that a refresh and a successful dispatch set.
        if (pagCount == 0) {
            tv_selectedOrder.setText("\u672a\u9009\u62e9");
        } else {
            tv_selectedOrder.setText("\u5df2\u9009" + pagCount + "\u5355");
        }
    }

    @Override
    public void checkedAll(int position) {
        int count = mAdapter.getListPageInfo().getListLength();
        // The header row's current check text decides the direction: if it equals the first
        // literal, every row in the group is cleared; otherwise every row is chosen.
        String checkText = mAdapter.getItem(position).getCheckText();
        for (int i = position; i < count; i++) {
            ReservationBean bean = mAdapter.getItem(i);
            if ("\u53d6\u6d88".equals(checkText)) {
                bean.setChoose(false);
            } else {//没选中
                bean.setChoose(true);
            }
            // Stops on the list's last row or just before the next group header. Example: header
            // at 4, rows 5 and 6 with month 0, row 7 with month 2; rows 4 to 6 change and the loop
            // breaks at i = 6.
            if (i == count - 1 || mAdapter.getItem(i + 1).getMonth() != 0) {//是当月的最后一条
                checkedChange(position);
                if ("\u53d6\u6d88".equals(checkText)) {
                    mAdapter.getItem(position).setCheckText("\u5168\u9009");
                } else {
                    mAdapter.getItem(position).setCheckText("\u53d6\u6d88");
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Records an analytics event for the batch dispatch button, which is the only view given
        // this listener.
        MobclickAgent.onEvent(getActivity(), "AppoinWorkerListBatchDispatching");
        RedeoloyOrderModel reservationOrderModel;
        reservationOrderModel = new RedeoloyOrderModel();
        int count = 0;
        // The three strings are reset here and rebuilt below, so onDismiss later sends only the
        // rows chosen at the latest press.
        ids = "";
        serviceNo = "";
        times = "";
        // Running totals of cargo price, volume and weight over the chosen rows. A null value on a
        // row is skipped, so rows priced 10.5 and null give a total money of 10.5.
        BigDecimal bg1=new BigDecimal(0);
        BigDecimal bg2=new BigDecimal(0);
        BigDecimal bg3=new BigDecimal(0);
        int c = mAdapter.getListPageInfo().getListLength();
        for (int j = 0; j < c; j++) {
            ReservationBean bean = mAdapter.getItem(j);
            if (bean.isChoose()) {
                ids += bean.getId()+",";
                serviceNo += bean.getServiceNo()+",";
                times +=bean.getOperationTime()+",";
                count += 1;
                if (bean.getCargoPrice()!=null){
                    bg1=bg1.add(bean.getCargoPrice());
                }
                if (bean.getTotalVolume()!=null){
                    bg2 = bg2.add(bean.getTotalVolume());
                }
                if (bean.getTotalWeight()!=null){
                    bg3 = bg3.add(bean.getTotalWeight());
                }
            }
        }
        // An empty id list means no row was chosen, so a toast is shown and no worker screen
        // opens.
        if (TextUtils.isEmpty(ids)){
            ToastUtils.toast(getContext(),"\u8bf7\u5148\u9009\u62e9\u8ba2\u5355");
            return;
        }
        reservationOrderModel.setOrderNum(count);
        reservationOrderModel.setTotalMoney(bg1);
        reservationOrderModel.setTotalVolume(bg2);
        reservationOrderModel.setTotalWeight(bg3);
        Intent intent = new Intent(activity, ChooseWorkerActivity.class);
        intent.putExtra("tag", "ReservationFragment");
        intent.putExtra("pagModel", reservationOrderModel);
        // Request code 50000 returns the picked worker to the batch branch of onActivityResult.
        // That branch rebuilds the chosen rows from the adapter, not from ids.
        startActivityForResult(intent, 50000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both dispatch branches require resultCode 1 from ChooseWorkerActivity, which is not
        // Activity.RESULT_OK (-1); any other code is ignored here.
        if (requestCode==50000){
            if (resultCode==1){
                Log.d("TEST","\u9009\u62e9\u5e08\u5085\u56de\u8c03");
                if (data!=null){
                    WorkerModel bean = (WorkerModel) data.getSerializableExtra("worker");
                    // mAdapter is set in initView, so once the view exists a missing worker ends
                    // here without submitting.
                    if (bean==null&&mAdapter!=null){
                        return;
                    }
                    ReservationSubmitBean reservationSubmitBean = new ReservationSubmitBean();
                    List<ReservationSubmitBean.DistributionsBean> distributions = new ArrayList<>();
                    // The submission is built from the rows still chosen in the adapter at return
                    // time, each giving its id and service mode. The worker's id becomes the
                    // branch user id.
                    int count = mAdapter.getListPageInfo().getListLength();
                    for (int i=0;i<count;i++){
                        ReservationBean reservationBean = mAdapter.getItem(i);
                        if (reservationBean.isChoose()){
                            ReservationSubmitBean.DistributionsBean distributionsBean = new ReservationSubmitBean.DistributionsBean();
                            distributionsBean.setId(reservationBean.getId());
                            distributionsBean.setServiceMode(reservationBean.getServiceMode());
                            distributions.add(distributionsBean);
                        }
                    }
                    reservationSubmitBean.setDistributions(distributions);
                    reservationSubmitBean.setBranchUserId(bean.getId());
                    if (reservationSubmitBean!=null){
                        //禁止点击和下拉刷新
                        pendingList.setEnabled(false);
                        // The list stays disabled until commitReservationData's failure paths, or
                        // the delayed runnable after the reload, enable it again.
                        commitReservationData(reservationSubmitBean);
                    }
                }else {
                    ToastUtils.toast(getContext(),"\u8bf7\u9009\u62e9\u5e08\u5085");
                }
            }
        }else if (requestCode==RESULT_ITEM_REDEOLOY){
            if (resultCode==1){
                Log.d("TEST","item\u9009\u62e9\u5e08\u5085\u56de\u8c03");
                if (data!=null){
                    WorkerModel bean = (WorkerModel) data.getSerializableExtra("worker");
                    // Nothing is submitted if no worker came back or no row was saved.
                    if (bean==null||mReservationBean==null){
                        return;
                    }
                    ReservationSubmitBean reservationSubmitBean = new ReservationSubmitBean();
                    List<ReservationSubmitBean.DistributionsBean> distributions = new ArrayList<>();
                        ReservationSubmitBean.DistributionsBean distributionsBean = new ReservationSubmitBean.DistributionsBean();
                        distributionsBean.setId(mReservationBean.getId());
                        distributionsBean.setServiceMode(mReservationBean.getServiceMode());
                        distributions.add(distributionsBean);
                    reservationSubmitBean.setDistributions(distributions);
                    reservationSubmitBean.setBranchUserId(bean.getId());
                    if (reservationSubmitBean!=null){
                        //禁止点击和下拉刷新
                        pendingList.setEnabled(false);
                        commitReservationData(reservationSubmitBean);
                    }
                }else {
                    ToastUtils.toast(getContext(),"\u8bf7\u9009\u62e9\u5e08\u5085");
                }
            }
        }else {
            // Result codes are tested as bit flags. Activity.RESULT_OK (-1) has every bit set, so
            // it reloads the list. 64 opens the exception order screen and finishes the host,
            // while 65 has bit 0 set and reloads instead. RESULT_CANCELED (0) only re-enables the
            // list.
            if ((resultCode&0x01) == 1) {
                // The dialog and the disabled list are undone by the list event handler once
                // listData reports the reload.
                progressDialog.show();
                pendingList.setEnabled(false);
                listData.refresh();
            } else if ((resultCode&0x40) == 64) {//提供异常单入口
                Intent intent = new Intent(activity, ExceptionOrderActivity.class);
                activity.startActivity(intent);
                // The host is finished after the exception order screen is started, closing this
                // fragment with it.
                activity.finish();
            } else {
                pendingList.setEnabled(true);
            }
        }

    }

    /**
     * Static, so the latest dialog created by queryData is held at class level and seen by every
     * instance.
     */
    public static SelectTimeDialog selectTimeDialog;//选择改约弹窗时间
    @Override
    public void onDismiss(DialogInterface dialog) {
        Intent toAppointRedeoloy = new Intent(getContext(),AppointRedeoloyActivity.class);
        toAppointRedeoloy.putExtra("orderids",ids);
        toAppointRedeoloy.putExtra("serviceNo",serviceNo);
        toAppointRedeoloy.putExtra("times",times);
        startActivityForResult(toAppointRedeoloy, 4);
    }
    private void commitReservationData(final ReservationSubmitBean reservationSubmitBean) {
        // Shows the non-cancellable dialog for the post. The failure paths dismiss it; on success
        // it stays up until the list event handler dismisses it after the reload.
        progressDialog.show();
        RequestHandler<LoadResult<Object>> requestHandler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> result) {
                if (result.isSuccess()) {
                    // On success the selection label is reset and the list reloaded while still
                    // disabled, so no row can be tapped before fresh data arrives.
                    tv_selectedOrder.setText("\u672a\u9009\u62e9");
                    ToastUtils.toast(getContext(),"\u64cd\u4f5c\u6210\u529f\uff01");
                    pendingList.setEnabled(false);
                    listData.refresh();
                } else {
                    // A failed result shows the server's error message, then dismisses the dialog
                    // and re-enables the list.
                    ToastUtils.toast(getContext(),result.getError_message());
                    progressDialog.dismiss();
                    pendingList.setEnabled(true);
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                Log.d("\u6d3e\u5de5...",jsonData.toString());
                // A TypeToken subclass keeps the generic LoadResult<Object> type for Gson, which a
                // plain class literal would lose.
                LoadResult<Object> result = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Transport failures are reported by RequestExceptionHandler, then the dialog and
                // list are restored as in the error branch above.
                new RequestExceptionHandler(activity).handlerException(failData);
                progressDialog.dismiss();
                pendingList.setEnabled(true);
            }
        };
        SimpleRequest request = new SimpleRequest(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.APPOINT_DISTRIBUTIONS());
        // The whole ReservationSubmitBean goes as the single post field byteData to the
        // APPOINT_DISTRIBUTIONS URL.
        requestData.addPostData("byteData",reservationSubmitBean);
        request.send();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This EventBus registration lasts only from onStart to onStop, so row button events reach
        // onEvent only in that span. The list handler is registered separately through
        // EventCenter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Row saved by a type 2 event and read by the 30000 branch of onActivityResult; it stays set
     * after the submission.
     */
    public ReservationBean mReservationBean;
    public void onEvent(ReservationBean reservationBean){//派工，改约
        // isFastDoubleClick drops a press that follows the previous one too quickly, so one tap
        // does not start two requests or two worker screens.
        if (ClickUtils.isFastDoubleClick()){
            return;
        }
        // Button type 1 fetches order details and shows the appointment time dialog; type 2
        // dispatches this one row; other types are ignored.
        switch (reservationBean.getButtonType()){
            case 1://改约时间
                LogUtils.d("TEST","\u6536\u5230\u6d3e\u5de5\u6539\u7ea6\u65f6\u95f4\u6d88\u606f");
                queryData(reservationBean);
                break;
            case 2://派工个人
                LogUtils.d("TEST","\u6536\u5230\u6d3e\u5de5\u64cd\u4f5c\u6d88\u606f");
                // Saved before the worker screen opens, because the result callback gets only the
                // worker back.
                mReservationBean = reservationBean;
                RedeoloyOrderModel reservationOrderModel;
                reservationOrderModel = new RedeoloyOrderModel();
                BigDecimal bg1=new BigDecimal(0);
                BigDecimal bg2=new BigDecimal(0);
                BigDecimal bg3=new BigDecimal(0);
                if (reservationBean.getCargoPrice()!=null){
                    bg1=bg1.add(reservationBean.getCargoPrice());
                }
                if (reservationBean.getTotalVolume()!=null){
                    bg2 = bg2.add(reservationBean.getTotalVolume());
                }
                if (reservationBean.getTotalWeight()!=null){
                    bg3 = bg3.add(reservationBean.getTotalWeight());
                }
                // Same totals as the batch button but for one order, with null amounts left as
                // zero.
                reservationOrderModel.setOrderNum(1);
                reservationOrderModel.setTotalMoney(bg1);
                reservationOrderModel.setTotalVolume(bg2);
                reservationOrderModel.setTotalWeight(bg3);
                Intent intent = new Intent(activity, ChooseWorkerActivity.class);
                intent.putExtra("tag", "ReservationFragment");
                intent.putExtra("pagModel", reservationOrderModel);
                startActivityForResult(intent, RESULT_ITEM_REDEOLOY);
                MobclickAgent.onEvent(getActivity(), "AppoinWorkerListDispatching");
                break;
            default:
                break;

        }

    }
    private void queryData(final ReservationBean reservationBean){
        // The dialog and the disabled list block further taps while order details load; the time
        // dialog's dismiss listener or the error paths enable the list again.
        progressDialog.show();
        pendingList.setEnabled(false);
        RequestHandler<LoadResult<OrderInfoModel>> requestHandler = new RequestHandler<LoadResult<OrderInfoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<OrderInfoModel> result) {
                progressDialog.dismiss();
                List<OrderAppointment> list;
                if (result.isSuccess()) {
                    if (result.getData()==null){
                        return;
                    }
                    // Only one time dialog is built at a time; isShowDialog stays false until that
                    // dialog is dismissed.
                    if (isShowDialog){
                        isShowDialog = false;
                        try {
                            list = result.getData().getAppointmentList();
                            if (list!=null&&list.size()!=0){
                                // The last entry of the appointment list is copied into the nested
                                // order data; an exception thrown here is printed and the list
                                // re-enabled.
                                OrderAppointment orderAppointment = list.get(list.size()-1);
                                result.getData().getOrderData().getOrderData().setOrderAppointment(orderAppointment);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            pendingList.setEnabled(true);
                        }
                        // 设置服务模式
                        result.getData().getOrderData().getOrderData().setServiceMode(reservationBean.getServiceMode());
                        // The dialog gets selectDateDialogFace and the outer order data, which
                        // carries the latest appointment and the row's service mode.
                        selectTimeDialog = new SelectTimeDialog(activity, selectDateDialogFace, result.getData().getOrderData());
                        selectTimeDialog.show();
                    }
                    // The dismiss listener is attached whether or not a dialog was just created,
                    // so dismissing it resets isShowDialog and re-enables the list.
                    selectTimeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isShowDialog = true;
                            pendingList.setEnabled(true);
                        }
                    });
                } else {
                    ToastUtils.toast(getContext(),result.getError_message());
                    pendingList.setEnabled(true);
                }
            }

            @Override
            public LoadResult<OrderInfoModel> processOriginData(JsonData jsonData) {
                Log.d("\u901a\u7528\u8ba2\u5355\u8be6\u60c5...",jsonData.toString());
                // The dialog is dismissed here, as soon as the response body arrives and before it
                // is parsed, and again in onRequestFinish.
                progressDialog.dismiss();
                LoadResult<OrderInfoModel> result = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<OrderInfoModel>>() {
                }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(getContext()).handlerException(failData);
                progressDialog.dismiss();
                pendingList.setEnabled(true);
            }
        };
        SimpleRequest request = new SimpleRequest(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_INFO());
        // Order details are requested by order id, assigned worker id, and the service mode sent
        // as the service type code.
        requestData.addQueryData("orderId",reservationBean.getId());
        requestData.addQueryData("assignId",reservationBean.getAssignWorkerId());
        requestData.addQueryData("serviceTypeCode",reservationBean.getServiceMode());
        request.send();
    }
    /**
     * Time-selection callback passed to every SelectTimeDialog that queryData creates.
     */
    SelectDateDialogFace selectDateDialogFace = new SelectDateDialogFace() {
        @Override
        public void selectTime(String mCurrentTime, String mOldTime) {
        }
    };

}

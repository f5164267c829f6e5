/*
 * Shows one order's detail screen and runs the actions a worker can take on it. onEnter supplies
 * the source screen name and the order. onViewCreated then loads the detail and the settlement
 * list over HTTP, and the detail response flows through show() and refreshView() into the header
 * texts, the collection block, the deadline text, the sub-views and the bottom button. The source
 * screen name, the order state and two intent extras decide which controls appear and what the
 * bottom button does in setCommitTextClick(). The order-changing requests finish the host activity
 * with a result on success. The bottom button is disabled when tapped and turned back on by dialog
 * dismissals, request callbacks, a delayed handler or onBack.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.EaseConstant;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.AppointmentActivity;
import com.peldaren.jujiaxiaoer.activity.CheckExceptionActivity;
import com.peldaren.jujiaxiaoer.activity.ChooseWorkerActivity;
import com.peldaren.jujiaxiaoer.activity.DeliveryCheckActivity;
import com.peldaren.jujiaxiaoer.activity.LaunchAbnormalActivity;
import com.peldaren.jujiaxiaoer.activity.LocationActivity;
import com.peldaren.jujiaxiaoer.activity.LocationSearchActivity;
import com.peldaren.jujiaxiaoer.activity.OrderInfoActivity;
import com.peldaren.jujiaxiaoer.activity.OrderInfoAddMoneyActivity;
import com.peldaren.jujiaxiaoer.activity.ReceivablesActivity;
import com.peldaren.jujiaxiaoer.activity.SignActivity;
import com.peldaren.jujiaxiaoer.adapter.OrderInfoTitleAdapter;
import com.peldaren.jujiaxiaoer.app.Commons;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.bean.EaseInfoBean;
import com.peldaren.jujiaxiaoer.bean.ReservationSubmitBean;
import com.peldaren.jujiaxiaoer.bean.RevocationTurnBean;
import com.peldaren.jujiaxiaoer.bean.SignVerifyBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.DialsDialog;
import com.peldaren.jujiaxiaoer.dialog.HintsDialog;
import com.peldaren.jujiaxiaoer.dialog.InputDialog;
import com.peldaren.jujiaxiaoer.dialog.JJTHintDialog;
import com.peldaren.jujiaxiaoer.dialog.OperationDialog;
import com.peldaren.jujiaxiaoer.dialog.SelectDateDialog;
import com.peldaren.jujiaxiaoer.dialog.SelectTimeDialog;
import com.peldaren.jujiaxiaoer.event.DialsDialogBean;
import com.peldaren.jujiaxiaoer.face.SelectDateDialogFace;
import com.peldaren.jujiaxiaoer.model.CanCareOfCommitModel;
import com.peldaren.jujiaxiaoer.model.CareOfOrderModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.OrderAppointment;
import com.peldaren.jujiaxiaoer.model.OrderData;
import com.peldaren.jujiaxiaoer.model.OrderInfoModel;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.model.OrderTurnInfoIng;
import com.peldaren.jujiaxiaoer.model.OrderVerifiy;
import com.peldaren.jujiaxiaoer.model.PrepaidAmount;
import com.peldaren.jujiaxiaoer.model.RedeoloyOrderModel;
import com.peldaren.jujiaxiaoer.model.WorkerModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.peldaren.jujiaxiaoer.view.CareofView;
import com.peldaren.jujiaxiaoer.view.DeliveryInfoView;
import com.peldaren.jujiaxiaoer.view.GoodsInfoView;
import com.peldaren.jujiaxiaoer.view.ServiceInfoView;
import com.peldaren.jujiaxiaoer.zxing.MipcaActivityCapture;
import com.kf5.sdk.im.ui.KF5ChatActivity;
import com.pgyersdk.crash.PgyCrashManager;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;

import in.srain.cube.mints.base.TitleBaseFragment;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The fragment is its own listener for clicks, grid item clicks, date selection, location, dialog
 * dismissal and popup dismissal, so every view and dialog created here routes back into the
 * overrides below. The two dismissals are told apart only by signature: onDismiss() for the popup
 * and onDismiss(DialogInterface) for dialogs.
 */
public class OrderInfoFragment extends TitleBaseFragment implements View.OnClickListener, SelectDateDialogFace,
        AMapLocationListener, DialogInterface.OnDismissListener, AdapterView.OnItemClickListener , PopupWindow.OnDismissListener{
    /**
     * Order passed in through onEnter. queryData overwrites its state with the server's value and
     * attaches the loaded detail, and later steps read its ids, state, service mode and worker
     * assignment id from it. It must be set before onViewCreated, or nothing is loaded.
     */
    private OrderModel orderModel;
    /**
     * Assigned the very same object as orderModel when the service chat opens, so the setters
     * applied to it also change orderModel.
     */
    private OrderModel MsgOrderModel;

    private LinearLayout ll_DeliveryInfo;    //配送信息
    private LinearLayout ll_ServiceInfo;     //服务信息

    private OrderInfoActivity activity;
    /**
     * Name of the screen that opened this one, taken from onEnter's map. Several string switches
     * branch on it, so it must be non-null before show() or setCommitTextClick() run, because a
     * switch on a null String throws NullPointerException.
     */
    private String comeFragment;

    private LinearLayout ll_goodsInfo;      //商品明细
    private TextView tv_checkFail;
    private TextView tv_appointTimeLabel;
    /**
     * These fields are static, so they hold the last dialog opened by any instance of this
     * fragment, not just this one.
     */
    public static SelectDateDialog selectDateDialog;
    public static SelectTimeDialog selectTimeDialog;
    private LinearLayout layout_bottom;

    private LinearLayout ll_bottomButtons;
    private TextView tv_lunchException;
    private ScrollView svContent;
    private ImageView iv_callPhone;
    private TextView tv_commitText;
    private RelativeLayout activity_order_info;
    private LinearLayout ll_exceptionLayout;
    private CustomProgressDialog progressDialog;
    private TextView tv_errorText;
    private TextView tvChatService;

    private TextView tv_orderSource;//订单来源
    private ImageView iv_orderSource;
    private TextView tv_orderNo;
    private LinearLayout ll_appoint;
    private TextView tv_appointmentTime;
    private TextView tv_verify, tv_orderState;//核销状态
    private TextView tv_addMoney;    //追加费用
    private PopupWindow mPopupWindow;
    private TextView tv_exceptionTime;
    private GridView gridView;
    private LinearLayout ll_turnInfo;
    private LinearLayout ll_turn;
    private TextView tv_edit_delivery_address;
    private ImageView iv_goMap;
    private ImageView image2;
    private ImageView image3;

    private TextView tvOrderSource, tvOrderType;
    private LinearLayout layReceivables;
    private TextView tvReceivablesAmount;
    private TextView tvReceivables;
    private TextView tvWhatReceivables;
    private TextView iconReceivablesComplete;
    private LinearLayout layTurn;
    private TextView tvTurnRefuse;
    private TextView tvTurnConfirm;

    private ImageView ivSinglePerson;
    private TextView tvServiceCharge;
    /**
     * Inner order data of the last loaded detail. It is assigned in refreshView, so it stays null
     * until the first successful load.
     */
    private OrderData orderData;
    /**
     * Full detail from the last successful load. onClick ignores every tap while it is null.
     */
    private OrderInfoModel orderInfo;
    /**
     * True when the order already has an appointment. appoint() then opens the time dialog to edit
     * it instead of taking one of the first-appointment paths.
     */
    private boolean isSecondAppoint = false;
    /**
     * Request code for the scanner. onActivityResult accepts a scan only when this code arrives
     * together with Commons.SCAN_RESULT_CODE.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1000;
    private ImageView rightImageView;
    /**
     * Read from the intent extra myOrderType. A value of 1 shows the accept/reject transfer bar, 2
     * hides every action control, and 0 or any other value leaves the layout as the other rules
     * set it.
     */
    private int myOrderType = 0;
    /**
     * Read from the intent extra isShowCommitView, which defaults to true. When it is false,
     * show() starts with the bottom button hidden.
     */
    private boolean isShowCommitView = true;
    private ImageView ivChat;
    /**
     * Request codes for the add-fee and collection screens. ReceivablesResultCode is also reused
     * when the delivery-address editor is opened.
     */
    private int AddMoneResultCode = 3000;
    private int ReceivablesResultCode = 4000;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.order_info_fragment, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment can only be attached to OrderInfoActivity; any other host
        // throws ClassCastException here.
        this.activity = (OrderInfoActivity) activity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderTitle("订单详情");
        // Created before queryData runs so the request has a dialog to show. The request callbacks
        // dismiss it.
        progressDialog = new CustomProgressDialog(getContext(), "加载中", R.anim.frame);
        initTitle();
        initView(view);
        // Both requests are sent one after the other without waiting for each other. The
        // settlement total goes into tvServiceCharge whichever response arrives first,
        // independently of the detail view.
        if (orderModel != null) {
            queryData(orderModel.getId());
            queryClearingData();
        }
    }

    /**
     * Sets up the top-right icon and its drop-down menu. The icon starts GONE and stays so until
     * show() finds the order state in the visible range.
     */
    private void initTitle() {
        rightImageView = getTitleHeaderBar().getRightImageView();
        rightImageView.setImageResource(R.mipmap.add);
        rightImageView.setOnClickListener(this);
        rightImageView.setVisibility(View.GONE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.order_info_title_view, null);
        gridView = (GridView) view.findViewById(R.id.recyclerView);
        gridView.setOnItemClickListener(this);
        // A background drawable, here an empty bitmap, is set together with outside-touchable so
        // that touches outside the popup can close it. The dismiss listener then restores the
        // window alpha that was dimmed when the menu opened.
        mPopupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.setOnDismissListener(this);
        // Item order matters: onItemClick treats position 0 as a transfer and every other position
        // as only an analytics event.
        String[] txt = new String[]{"转交好友", "设置提示"};
        OrderInfoTitleAdapter adapter = new OrderInfoTitleAdapter(getContext(), txt, new int[]{R.mipmap.share, R.mipmap.alarm});
        gridView.setAdapter(adapter);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Dims the host window, for example to 0.5, or restores it with 1. It edits the window's
        // layout attributes, and the change only takes effect once setAttributes writes them back.
        WindowManager.LayoutParams lp = getContext().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getContext().getWindow().setAttributes(lp);
    }

    private void initView(View view) {
        // These values come from the host activity's intent, not from onEnter's map, so they apply
        // to whichever order the activity was opened for.
        myOrderType=getActivity().getIntent().getIntExtra("myOrderType",0);
        isShowCommitView=getActivity().getIntent().getBooleanExtra("isShowCommitView",true);
        Log.d("TEST", "订单详情 myOrderType = " + myOrderType);
        tvOrderSource = findView(view, R.id.tv_order_source);
        tvOrderType = findView(view, R.id.tv_order_type);

        layReceivables = findView(view, R.id.lay_receivables);
        tvReceivablesAmount = findView(view, R.id.tv_receivables_amount);
        tvReceivables = findView(view, R.id.tv_receivables);
        tvWhatReceivables = findView(view, R.id.tv_what_receivables);
        iconReceivablesComplete = findView(view, R.id.icon_receivables_complete);

        activity_order_info = findView(view, R.id.activity_order_info);
        ll_exceptionLayout = findView(view, R.id.ll_exceptionLayout);
        iv_callPhone = findView(view, R.id.iv_callPhone);
        tv_commitText = findView(view, R.id.tv_commitText);

        tvServiceCharge = findView(view, R.id.tv_service_charge);
        tv_lunchException = findView(view, R.id.tv_lunchException);
        tvChatService = findView(view, R.id.tv_chat_service);
        tv_appointTimeLabel = findView(view, R.id.tv_appointTimeLabel);
        ll_DeliveryInfo = findView(view, R.id.ll_DeliveryInfo);
        ll_ServiceInfo = findView(view, R.id.ll_ServiceInfo);
        ll_goodsInfo = findView(view, R.id.ll_goodsInfo);
        image2 = findView(view, R.id.image2);
        image3 = findView(view, R.id.image3);
        tv_orderSource = findView(view, R.id.tv_orderSource);
        iv_orderSource = findView(view, R.id.iv_orderSource);
        tv_orderNo = findView(view, R.id.tv_orderNo);
        tv_appointmentTime = findView(view, R.id.tv_appointmentTime);
        tv_verify = findView(view, R.id.tv_verify);
        tv_orderState = findView(view, R.id.tv_orderState);

        layout_bottom = findView(view, R.id.layout_bottom);
        ll_bottomButtons = findView(view, R.id.ll_bottomButtons);
        ll_appoint = findView(view, R.id.ll_appoint);
        ll_turnInfo = findView(view, R.id.ll_turnInfo);
        ll_turn = findView(view, R.id.ll_turn);

        tv_addMoney = findView(view, R.id.tv_addMoney);
        tv_errorText = findView(view, R.id.tv_errorText);
        tv_exceptionTime = findView(view, R.id.tv_exceptionTime);
        tv_checkFail = findView(view, R.id.tv_checkFail);
        tvSeeException = findView(view, R.id.tv_see_exception);
        svContent = findView(view, R.id.sv_content);
        tvSeeException.setOnClickListener(this);

        layTurn = findView(view, R.id.lay_turn);
        tvTurnRefuse = findView(view, R.id.tv_turn_refuse);
        tvTurnConfirm = findView(view, R.id.tv_turn_confirm);
        ivSinglePerson = findView(view, R.id.iv_single_person);
        ivChat = findView(view, R.id.iv_chat);

        // Only the transfer, collection, merchant-phone, chat and help listeners are set here. The
        // phone, exception, time-label, bottom-button and add-fee controls get their listeners in
        // show(), so they do nothing until a detail has loaded.
        tvTurnRefuse.setOnClickListener(this);
        tvTurnConfirm.setOnClickListener(this);
        tvReceivables.setOnClickListener(this);

        tvOrderType.setOnClickListener(this);

        ivChat.setOnClickListener(this);
        tvWhatReceivables.setOnClickListener(this);
    }

    /**
     * Rebuilds the transfer, delivery, service and goods sections from a loaded detail. Each
     * container is emptied before its new child view is added, so a reload, for example after
     * selectTime, replaces the old views instead of stacking them.
     */
    private void refreshView(OrderInfoModel model) {
        // A response can arrive after the fragment has been detached. Without a context no views
        // can be built, so the method stops here.
        if (getContext() == null)
            return;
        OrderTurnInfoIng orderTurnInfoIng = model.getOrderTurnInfoIng();
        //转交信息
        if (orderTurnInfoIng != null) {
            // The transfer record id stored on the order here is what revocationTurn later sends
            // as infoId.
            orderModel.setInfoId(orderTurnInfoIng.getId());
            CareofView care = new CareofView(getContext(), orderTurnInfoIng);
            care.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT));
            if (ll_turnInfo.getChildCount() != 0)
                ll_turnInfo.removeAllViews();
            ll_turnInfo.addView(care);
        } else ll_turn.setVisibility(View.GONE);

        // 配送信息
        orderData = model.getOrderData().getOrderData();
        DeliveryInfoView deliveryInfo = new DeliveryInfoView(getContext(), orderData, model.getPicUpTime(),
                model.getIsArriva(),model.getAppointArrivalTime());
        deliveryInfo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT));

        // The map and address-edit controls live inside the freshly built delivery view, so their
        // listeners have to be bound again on every rebuild.
        iv_goMap = (ImageView) deliveryInfo.findViewById(R.id.iv_goMap);
        tv_edit_delivery_address = (TextView) deliveryInfo.findViewById(R.id.tv_edit_delivery_address);
        iv_goMap.setOnClickListener(this);
        tv_edit_delivery_address.setOnClickListener(this);

        if (ll_DeliveryInfo.getChildCount() != 0)
            ll_DeliveryInfo.removeAllViews();
        ll_DeliveryInfo.addView(deliveryInfo);

        // 服务信息
        ServiceInfoView serviceInfo = new ServiceInfoView(getContext(), orderData, model.getOrderExpectServiceDate());
        serviceInfo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT));
        if (ll_ServiceInfo.getChildCount() != 0)
            ll_ServiceInfo.removeAllViews();
        ll_ServiceInfo.addView(serviceInfo);

        // 商品明细
        int isAdmin = LoadPlatFormApplication.instance.getClient().getUser().getIsAdmin();
        GoodsInfoView goodsInfoView = new GoodsInfoView(getContext(), model, comeFragment, isAdmin == 1);
        goodsInfoView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (ll_goodsInfo.getChildCount() != 0)
            ll_goodsInfo.removeAllViews();
        ll_goodsInfo.addView(goodsInfoView);

        // Case 700 falls through into 600. State 700 therefore highlights both image3 and image2,
        // state 600 only image2, and 570 or any other state keeps the layout's images.
        switch (orderModel.getOrderState()) {  //根据订单状态设置流程图
            case "700":
                image3.setImageResource(R.mipmap.order_liuchengss);
            case "600":
                image2.setImageResource(R.mipmap.order_liuchengss);
                break;
            case "570":
            default:
                break;
        }
    }

    /**
     * Applies a loaded detail to the whole screen in a fixed order: merchant header, collection
     * block, menu icon, timer text, refreshView, then the button setup per source screen and per
     * state. Later steps overwrite visibility and texts chosen by earlier ones, so the last
     * matching rule wins.
     */
    private void show(OrderInfoModel model) {
        tvOrderSource.setText("下单人：" + model.getFhbMerchantName());// 下单商家
        // Glide shows the single-person icon until the merchant picture has loaded.
        Glide.with(getContext())
                .load(model.getPlaceOrderPicture())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_single_person))
                .into(ivSinglePerson);// 下单商家图像
        // When the phone is empty, only the label prefix is shown instead of the text null.
        tvOrderType.setText(TextUtils.isEmpty(model.getFhbMerchantPhone()) ? "电话：" : "电话：" + model.getFhbMerchantPhone());//下单商家电话
        // 收款状态
        if (!TextUtils.isEmpty(model.getOrderData().getOrderData().getBoolCollection())) {
            if (model.getOrderData().getOrderData().getBoolCollection().equals("1")) {//待收款
                // A pending collection can only be started at state 700. In earlier states the
                // same button is shown greyed out and disabled.
                if (TextUtils.equals(orderModel.getOrderState(), "700")) {
                    tvReceivables.setEnabled(true);
                    tvReceivables.setTextColor(ContextCompat.getColor(getContext(), R.color.blueText));
                    tvReceivables.setBackgroundResource(R.drawable.bg_fillet_blue);
                } else {
                    tvReceivables.setEnabled(false);
                    tvReceivables.setTextColor(ContextCompat.getColor(getContext(), R.color.text_999));
                    tvReceivables.setBackgroundResource(R.drawable.bg_fillet_gray);
                }
                tvReceivablesAmount.setText("代收货款：¥" +
                        FormatUtils.fomatBigDecimal(model.getOrderData().getOrderData().getCollectionMoney()));
                tvReceivables.setText("点击收款");
                iconReceivablesComplete.setVisibility(View.GONE);
                layReceivables.setVisibility(View.VISIBLE);
            } else if (model.getOrderData().getOrderData().getBoolCollection().equals("2")) {//已收款
                tvReceivablesAmount.setText("代收货款：¥" +
                        FormatUtils.fomatBigDecimal(model.getOrderData().getOrderData().getCollectionMoney()));
                tvReceivables.setVisibility(View.GONE);
                iconReceivablesComplete.setVisibility(View.VISIBLE);
                layReceivables.setVisibility(View.VISIBLE);
            } else if (model.getOrderData().getOrderData().getBoolCollection().equals("3")) {//已取消
                tvReceivablesAmount.setText("代收货款：¥" +
                        FormatUtils.fomatBigDecimal(model.getOrderData().getOrderData().getCollectionMoney()));
                tvReceivables.setVisibility(View.VISIBLE);
                tvReceivables.setText("已取消");
                tvReceivables.setEnabled(false);
                tvReceivables.setTextColor(ContextCompat.getColor(getContext(), R.color.text_999));
                tvReceivables.setBackgroundResource(R.drawable.bg_fillet_gray);
                iconReceivablesComplete.setVisibility(View.GONE);
                layReceivables.setVisibility(View.VISIBLE);
            } else {
                layReceivables.setVisibility(View.GONE);
            }
        } else
            layReceivables.setVisibility(View.GONE);//不代收货款

        // 根据订单状态控制右上角图标是否显示
        try {
            // The top-right menu shows for numeric states from 570 through 749, so 600 shows it
            // and 750 hides it. A non-numeric state throws NumberFormatException, and the catch
            // hides the icon.
            if (570 <= Integer.valueOf(orderModel.getOrderState())
                    && Integer.valueOf(orderModel.getOrderState()) < 750) {
                rightImageView.setVisibility(View.VISIBLE);
            } else {
                rightImageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            rightImageView.setVisibility(View.GONE);
            e.printStackTrace();
        }

        layout_bottom.setVisibility(View.VISIBLE);//底部按钮可见
        activity_order_info.setVisibility(View.VISIBLE);
        if(isShowCommitView) tv_commitText.setVisibility(View.VISIBLE);
        else tv_commitText.setVisibility(View.GONE);
        // refreshView runs at this point, so orderData is set for the rest of this method.
        refreshView(model);

        // comeFragment must be non-null here, or the string switch throws.
        switch (comeFragment) {
            case "CanCareOfFragment":
                tv_appointTimeLabel.setVisibility(View.GONE);
                ll_bottomButtons.setVisibility(View.GONE);
                break;
            case "exceptionOrderFragment"://异常订单详情显示异常提醒界面
                ll_exceptionLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        ll_exceptionLayout.setVisibility(View.GONE);

        // Time left when positive, time overdue when negative. It is divided by 3600 into whole
        // hours, so it is treated as seconds. A value of zero hides the text.
        Long orderTime = model.getOrderTime();//倒计时时效
        String orderState = orderModel.getOrderState();

        if (orderTime == 0) {
            tv_errorText.setVisibility(View.GONE);
        } else if (orderTime < 0) {//已超时
            // Only negative values reach this branch, so the negation is always taken. Example:
            // -7200 becomes 7200, then 7200/60/60 = 2, so state 570 shows two hours overdue.
            // Integer division drops the remainder, so -5399 shows 1.
            long exceedTime = orderTime < 0 ? -orderTime : 0;
            exceedTime = exceedTime / 60 / 60;
            if ("570".equals(orderState)) {
                tv_errorText.setText("提货已超时：" + exceedTime + "小时");
            } else if ("550".equals(orderState)) {
                tv_errorText.setText("预约已超时：" + exceedTime + "小时");
            } else if ("600".equals(orderState)) {
                tv_errorText.setText("配送已超时：" + exceedTime + "小时");
            } else {
                tv_errorText.setText("签收已超时：" + exceedTime + "小时");
            }
            tv_errorText.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_text));
            tv_errorText.setVisibility(View.VISIBLE);
        } else {//未超时
            // Same conversion for time left: 10800 gives 3 hours. At state 600 the text is filled
            // in and then hidden again.
            long exceedTime = orderTime;
            exceedTime = exceedTime / 60 / 60;
            if ("570".equals(orderState)) {
                tv_errorText.setText("提货剩余时效：" + exceedTime + "小时");
            } else if ("550".equals(orderState)) {
                tv_errorText.setText("预约剩余时效：" + exceedTime + "小时");
            } else if ("600".equals(orderState)) {
                tv_errorText.setText("配送剩余时效：" + exceedTime + "小时");
            } else {
                tv_errorText.setText("签收剩余时效：" + exceedTime + "小时");
            }
            tv_errorText.setTextColor(ContextCompat.getColor(getActivity(), R.color.notice_bg));
            tv_errorText.setVisibility(View.VISIBLE);

            if ("600".equals(orderState)) {
                tv_errorText.setVisibility(View.GONE);
            }
        }

        // These rules override the timer block whatever orderTime was. The text is hidden for
        // state 570, for 550 only when the source is ReservationFragment, and for 750.
        if ("570".equals(orderModel.getOrderState())) {
            tv_errorText.setVisibility(View.GONE);
        } else if ("550".equals(orderModel.getOrderState())
                && comeFragment.equals("ReservationFragment")) {
            tv_errorText.setVisibility(View.GONE);
        } else if ("750".equals(orderModel.getOrderState())) {
            tv_errorText.setVisibility(View.GONE);
        }

        // These listeners are registered only after a successful load; onClick also returns early
        // while orderInfo is null.
        tvChatService.setOnClickListener(this);
        iv_callPhone.setOnClickListener(this);
        tv_lunchException.setOnClickListener(this);
        tv_appointTimeLabel.setOnClickListener(this);
        tv_commitText.setOnClickListener(this);
        tv_addMoney.setOnClickListener(this);

        // Without inner order data, the source icon, state text, button labels, appointment text
        // and verification label below are all skipped, and the earlier visibility choices stay.
        if (orderData == null)
            return;

        //设置订单图标
        FormatOrderInfo.setItemIconImg(iv_orderSource, orderData.getOrderSource());
        //设置订单状态
        tv_orderState.setText("订单状态：" + FormatOrderInfo.getOrderInfoState(orderData.getOrderState()));
        // State 700 labels the button first; the source switch below may relabel it again.
        if ("700".equals(orderData.getOrderState()))
            tv_commitText.setText("核销签收");

        // Chooses the bottom button label and hides controls according to the source screen. An
        // unknown source falls to default, which hides the bottom area at state 550 and otherwise
        // labels the button by state through FormatOrderInfo.
        switch (comeFragment) {
            case "ReservationFragment":
                tv_commitText.setText("预约时间");
                tv_orderState.setText("订单状态：已预约");
                tv_addMoney.setVisibility(View.GONE);
                break;
            case "WaitRedeoloyFragment":
                tv_commitText.setText("预约时间");
                tv_orderState.setText("订单状态：到件");
                tv_appointTimeLabel.setVisibility(View.GONE);
                tv_addMoney.setVisibility(View.GONE);
                break;
            case "AppointmentFragment":
                tv_commitText.setText("扫描到件");
                ll_bottomButtons.setVisibility(View.GONE);
                tv_errorText.setVisibility(View.GONE);
                tv_appointTimeLabel.setVisibility(View.GONE);
                ll_appoint.setVisibility(View.GONE);
                tv_addMoney.setVisibility(View.GONE);
                break;
            case "AllAppointmentFragment":
                layout_bottom.setVisibility(View.GONE);
                tv_appointTimeLabel.setVisibility(View.GONE);
                break;
            case "wiatStartOff":
                tv_commitText.setText("修改");
                layout_bottom.setVisibility(View.GONE);
                break;
            case "CanCareOfFragment":
                tv_commitText.setText("转交");
                break;
            case "finish":
                layout_bottom.setVisibility(View.GONE);
                ll_appoint.setVisibility(View.GONE);
                break;
            case "ExceptionOrderDeail":
                layout_bottom.setVisibility(View.GONE);
                tv_commitText.setVisibility(View.GONE);
                tv_appointTimeLabel.setVisibility(View.GONE);
                // 异常订单详情中隐藏右上角图标
                rightImageView.setVisibility(View.GONE);
                break;
            // The three fixed states are checked before isDispatch(), so a dispatch order at state
            // 600 still shows the door-visit label.
            case "SearchOrderActivity":
                if ("570".equals(orderModel.getOrderState())) {
                    tv_commitText.setText("提货");
                } else if ("600".equals(orderModel.getOrderState())) {
                    tv_commitText.setText("上门");
                } else if ("700".equals(orderModel.getOrderState())) {
                    tv_commitText.setText("签收");
                } else if (orderModel.isDispatch()) {
                    tv_commitText.setText("预约时间");
                    tv_addMoney.setVisibility(View.GONE);
                    tv_errorText.setVisibility(View.GONE);
                } else if ("550".equals(orderModel.getOrderState())) {
                    tv_commitText.setText("预约时间");
                    tv_addMoney.setVisibility(View.GONE);
                } else {
                    layout_bottom.setVisibility(View.GONE);//底部按钮
                    tv_appointTimeLabel.setVisibility(View.GONE);
                }
                break;
            case "enRoute":
            case "signIn":
            case "RedeoloyDetailFragment":
            case "CareofRecordFragment":
            case "onGoingOrder":
                layout_bottom.setVisibility(View.GONE);//底部按钮
                tv_appointTimeLabel.setVisibility(View.GONE);
                break;
            case "CarofIngActivity":
                tv_commitText.setText("撤销转交");
                tv_appointTimeLabel.setVisibility(View.GONE);
                ll_bottomButtons.setVisibility(View.GONE);
                // 撤销转交中隐藏右上角按钮
                if (rightImageView != null)
                    rightImageView.setVisibility(View.GONE);
                break;
            default:
                if ("550".equals(orderModel.getOrderState())) {
                    layout_bottom.setVisibility(View.GONE);//底部按钮
                    tv_appointTimeLabel.setVisibility(View.GONE);
                } else {
                    String btnText = FormatOrderInfo.getorderSate(orderModel.getOrderState());
                    tv_commitText.setText(btnText);
                }
                break;
        }

        //根据orderSource设置订单来源文字
        OrderData orderData1 = model.getOrderData().getOrderData();
        String orderSource = FormatOrderInfo.getorderSource(orderData1.getOrderSource());//订单来源
        String serviceTypeCode = orderModel.getServiceMode();//服务类型
        String getService = FormatOrderInfo.getService(orderData1.getServiceNo(), serviceTypeCode);
        if (TextUtils.isEmpty(orderSource))
            tv_orderSource.setText(FormatOrderInfo.getBusiness(orderData1.getBusinessNo()) + "(" + getService + ")");
        else
            tv_orderSource.setText(FormatOrderInfo.getorderSource(orderData1.getOrderSource()) + "订单(" + getService + ")");
        tv_orderNo.setText(format(orderModel.getOrderNo()));//订单编号


        //订单预约时间
        List<OrderAppointment> appointmentList = model.getAppointmentList();
        // A null or empty list means there is no appointment yet. Otherwise the last entry of the
        // list is taken as the current appointment.
        if (null == appointmentList || appointmentList.size() == 0) {
            tv_appointmentTime.setText("(该订单需要24内小时完成预约)");
            tv_appointTimeLabel.setText("添加预约时间");
            isSecondAppoint = false;
        } else {
            OrderAppointment appointment = appointmentList.get(appointmentList.size() - 1);
            Long start = appointment.getArrangedStartTime();
            // The start time is printed as full date and time and the end as time only, and the
            // two are joined by a dash into one range.
            String startTime = DateUtils.getInstance().format(start, "yyyy年MM月dd日  HH:mm");
            Long end = appointment.getArrangedEndTime();
            String endTime = DateUtils.getInstance().format(end, "HH:mm");
            tv_appointmentTime.setText(startTime + "-" + endTime);
            tv_appointTimeLabel.setText("修改");
            isSecondAppoint = true;
        }

        //根据myOrderType判断是否显示按钮，是否显示转交界面
        switch (myOrderType) {
            case 1:
                activity_order_info.setVisibility(View.VISIBLE);
                tv_commitText.setVisibility(View.GONE);
                layTurn.setVisibility(View.VISIBLE);
                layout_bottom.setVisibility(View.GONE);
                rightImageView.setVisibility(View.GONE);//转交单去掉右上角设置提示按钮
                break;
            case 2:
                tv_commitText.setVisibility(View.GONE);
                layTurn.setVisibility(View.GONE);
                layTurn.setVisibility(View.GONE);
                layout_bottom.setVisibility(View.GONE);
                rightImageView.setVisibility(View.GONE);//转交单去掉右上角设置提示按钮
                break;
            case 0:
            default:
                break;
        }

        // One service number hides the bottom buttons whatever the source screen or state.
        if (orderModel != null && !TextUtils.isEmpty(orderModel.getServiceNo()) && orderModel.getServiceNo().equals("SETE13"))
            ll_bottomButtons.setVisibility(View.GONE);

        // If no rule above has given the button a label, it is hidden rather than shown blank.
        if (TextUtils.isEmpty(tv_commitText.getText().toString()))
            tv_commitText.setVisibility(View.GONE);

        // From this point the add-fee label is hidden for every source screen and state.
        tv_addMoney.setVisibility(View.GONE);

        //根据核销信息列表 设置核销是否可见
        List<OrderVerifiy> verifiyList = model.getVerifiyList();
        if (verifiyList == null || verifiyList.size() == 0) {
            tv_verify.setText("无需核销");
        } else {
            for (int i = 0; i < verifiyList.size(); i++) {
                if (verifiyList.get(i).getState() == 0) {
                    tv_verify.setText("未核销");
                    // At state 700, for sources other than the two listed, an unverified order
                    // forces the verify-and-sign label and shows the verification-failure entry. A
                    // nonzero myOrderType then hides the button again.
                    if (!comeFragment.equals("ReservationFragment")
                            && !comeFragment.equals("ExceptionOrderDeail")) {
                        if ("700".equals(orderModel.getOrderState())) {
                            tv_commitText.setText("核销签收");
                            tv_commitText.setVisibility(View.VISIBLE);
                            tv_checkFail.setVisibility(View.VISIBLE);
                            tv_checkFail.setOnClickListener(this);

                            //根据myOrderType判断是否显示按钮
                            if (myOrderType != 0)
                                tv_commitText.setVisibility(View.GONE);
                        }
                    }
                    return;
                } else {
                    tv_verify.setText("已核销");
                }
            }
        }
    }

    /**
     * Null handling of the order number is left to FormatUtils.
     */
    private String format(String str) {
        return FormatUtils.formatNullString(str);
    }

    private TextView tvSeeException;

    /**
     * Routes each registered tap by view id after two guards: fast double taps are dropped, and
     * nothing happens until a detail has loaded into orderInfo.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick())
            return;
        if (orderInfo == null)
            return;

        // The branch type is read defensively. A failure is reported through PgyCrashManager and
        // leaves type empty, and an empty type passes the add-fee permission check.
        String type = "";
        try {
            type = LoadPlatFormApplication.instance.getClient().getUser().getBranchType();
        } catch (Exception e) {
            PgyCrashManager.reportCaughtException(getActivity(), e);
        }

        switch (v.getId()) {
            case R.id.iv_callPhone://拨打电话
                // Asks for the call permission first; the dial list opens whatever the answer is.
                AndPermission.with(this)
                        .requestCode(300)
                        .permission("android.permission.CALL_PHONE")
                        .start();
                List<DialsDialogBean> itemData = new ArrayList<>();
                // Delivery phones are stored comma-separated: a value of A,B gives entries
                // numbered 1 and 2, and the consignee's phone and name are then added as the last
                // entry.
                if (!TextUtils.isEmpty(orderData.getDeliveryPhone())) {//提货电话
                    String[] deliveryPhone = orderData.getDeliveryPhone().split(",");
                    int length = deliveryPhone.length;
                    for (int i = 0; i < length; i++) {
                        DialsDialogBean deliveryPhone1 = new DialsDialogBean("提货电话" + (i + 1) + "(物流)", deliveryPhone[i], null);
                        itemData.add(deliveryPhone1);
                    }
                }
                //收件人电话
                DialsDialogBean orderPhone = new DialsDialogBean("提货电话(收件人)", orderData.getConsigneePhone(), orderData.getConsigneeName());
                itemData.add(orderPhone);
                DialsDialog callPhoneDialog = new DialsDialog(getContext());
                callPhoneDialog.setItemData(itemData);
                callPhoneDialog.show();
                MobclickAgent.onEvent(getContext(), "phoneNum");
                MobclickAgent.onEvent(getContext(), "OrderDetailsDial");
                break;

            case R.id.tv_lunchException://发起异常

                // States 550 and 570 open the exception screen without isDelivery; every other
                // state adds isDelivery=true. Both cases use request code 64.
                if (TextUtils.equals(orderModel.getOrderState(), "550")
                        || TextUtils.equals(orderModel.getOrderState(), "570"))
                    startActivityForResult(
                            new Intent(activity, LaunchAbnormalActivity.class)
                                    .putExtra("orderId", orderModel.getId())
                                    .putExtra("orderState", orderModel.getOrderState()),
                            64);
                else {
                    startActivityForResult(
                            new Intent(activity, LaunchAbnormalActivity.class)
                                    .putExtra("isDelivery", true)
                                    .putExtra("orderId", orderModel.getId())
                                    .putExtra("orderState", orderModel.getOrderState()),
                            64);
                }
                MobclickAgent.onEvent(getContext(), "OrderDetailsLaunchAbnormal");
                break;

            case R.id.tv_commitText://底部提交
                // Disabled to block repeat submits. commitButtonEnable(false) runs after
                // setCommitTextClick, so any re-enable done synchronously inside it is undone. The
                // button comes back only through later callbacks: a dialog dismissal, a request
                // finishing, the delayed handler in appoint() or onBack.
                tv_commitText.setEnabled(false);
                setCommitTextClick();
                commitButtonEnable(false);
                break;

            case R.id.tv_chat_service:// 联系客服
                if (orderModel != null && orderData != null) {
                    try {
                        // MsgOrderModel is the same object as orderModel, so the consignee,
                        // address and size setters below also write into orderModel.
                        MsgOrderModel = orderModel;
                        MsgOrderModel.setConsigneeName(orderData.getConsigneeName());
                        MsgOrderModel.setConsigneePhone(orderData.getConsigneePhone());
                        MsgOrderModel.setDeliveryPhone(orderData.getDeliveryPhone());
                        MsgOrderModel.setBusinessNo(orderData.getBusinessNo());
                        MsgOrderModel.setProvince(orderData.getProvince());
                        MsgOrderModel.setCity(orderData.getCity());
                        MsgOrderModel.setDistrict(orderData.getDistrict());
                        MsgOrderModel.setStreet(orderData.getStreet());
                        MsgOrderModel.setConsigneeAddress(orderData.getConsigneeAddress());
                        MsgOrderModel.setTotalVolume(orderData.getTotalVolume());
                        MsgOrderModel.setTotalWeight(orderData.getTotalWeight());
                        MsgOrderModel.setTotalBalse(orderData.getTotalBalse());

                        // Card payload for the customer-service chat, handed over whole as the
                        // card_message_content extra. The order itself is added serialized with
                        // Gson.
                        JSONObject jsonObject = new JSONObject();

                        jsonObject.put("link_url", "您好！我对这个订单有疑问：" + orderModel.getOrderNo());
                        jsonObject.put("title", "京东平台卖家销售并发货的商品，由平台卖家提供发票和相应的售后服务。请您放心购买！注：因厂家会在没有任何提前通知的情况下更改产品包装、产地或者一些附件，本司不能确保客户收到的货物与商城图片、产地、附件说明完全一致。只能确保为原厂正货！并且保证与当时市场上同样主流新品一致。若本商城没有及时更新，请大家谅解！");
                        jsonObject.put("img_url", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1504695965182&di=5b4e8b755cebd1abf17341215f89b5c6&imgtype=0&src=http%3A%2F%2Fimghr.heiguang.net%2F3%2F2014%2F0707%2F2014070753ba66264d67a2.jpg");
                        jsonObject.put("price", "123456");
                        jsonObject.put("link_title", "发送订单");
                        jsonObject.put("", new Gson().toJson(orderModel));

                        // 将order结构化的数据传到客服中
                        startActivity(new Intent(getContext(), KF5ChatActivity.class).putExtra("card_message_content",jsonObject.toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MobclickAgent.onEvent(getContext(), "contactCustomer");
                    MobclickAgent.onEvent(getContext(), "OrderDetailsContactService");
                }
                break;
            case R.id.tv_addMoney://追加费用
                // Branch type BHTE04 gets a no-permission toast. Other users can add fees only in
                // states 551 to 700: 600 opens the screen, while 550 or 750 do nothing. The
                // analytics event is logged in every case.
                if (TextUtils.equals(type, "BHTE04"))
                    ToastUtils.toast(getActivity(), "无权限");
                else {
                    int orderState = Integer.parseInt(orderModel.getOrderState());
                    if (orderState > 550 && orderState <= 700) {
                        startActivityForResult(
                                new Intent(getContext(), OrderInfoAddMoneyActivity.class)
                                        .putExtra("orderId", orderData.getId()),
                                AddMoneResultCode);
                    }
                }
                MobclickAgent.onEvent(getContext(), "OrderDetailsIncrementFee");
                break;

            case R.id.tv_checkFail://核销签收失败
                // The verification-failure screen receives the whole order. Request code 512 is
                // also used for the pickup check screen.
                Intent intent = new Intent(activity, CheckExceptionActivity.class);
                intent.putExtra("orderModel", orderModel);
                startActivityForResult(intent, 512);
                MobclickAgent.onEvent(getContext(), "OrderDetailsVerificationSignFail");
                break;

            case R.id.tv_turn_refuse://驳回
                // Rejecting requires a reason. Both the OK button and the dialog's string callback
                // refuse empty text and otherwise send it as the memo, which makes TurnConfirm
                // post a rejection.
                final InputDialog inputDialog = new InputDialog(getContext());
                inputDialog.show();
                inputDialog.setOk("确 定", "驳回原因", "",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(inputDialog.getContent())) {
                                    String memo = inputDialog.getContent();
                                    TurnConfirm(memo);
                                    inputDialog.dismiss();
                                } else {
                                    ToastUtils.toast(getActivity(), "请输入驳回原因");
                                }
                            }
                        });
                // 回调备注
                inputDialog.setOnCallBackStr(new InputDialog.CallBackStr() {
                    @Override
                    public void onCallBackStr(String str) {
                        if (!TextUtils.isEmpty(str)) {
                            TurnConfirm(str);
                            inputDialog.dismiss();
                        } else {
                            ToastUtils.toast(getActivity(), "请输入驳回原因");
                        }
                    }
                });
                break;

            case R.id.tv_turn_confirm://接单
                // An empty memo makes TurnConfirm post an approval.
                TurnConfirm("");
                break;

            case R.id.tv_order_type://下单商家电话拨打
                if (orderInfo != null)
                    call(orderInfo.getFhbMerchantPhone());
                break;

            case R.id.tv_receivables:
                // If there is no order, the collection screen receives an empty id.
                startActivityForResult(new Intent(getContext(), ReceivablesActivity.class)
                        .putExtra("orderId", orderModel != null ? orderModel.getId() : ""), ReceivablesResultCode);
                break;

            case R.id.right_image://显示菜单
                // The popup drops down below the icon and the window is dimmed to half;
                // onDismiss() restores full alpha.
                mPopupWindow.showAsDropDown(rightImageView);
                setBackgroundAlpha(0.5f);
                break;

            case R.id.tv_edit_delivery_address://提货地址修改
                // Uses the same request code as the collection screen, so onActivityResult cannot
                // tell these two results apart.
                startActivityForResult(new Intent(getContext(), LocationSearchActivity.class)
                        .putExtra("mOrderId", orderModel.getId()), ReceivablesResultCode);
                break;

            case R.id.iv_goMap://去地图
                startActivity(new Intent(getContext(), LocationActivity.class)
                        .putExtra("endAddress", orderData.getDeliveryAddress()));
                MobclickAgent.onEvent(getContext(), "OrderDetailsNavigation");
                break;

            case R.id.iv_chat://聊天
                if (orderInfo == null || orderData == null)
                    return;
                // The chat opens with the flag true for every source screen except finish.
                boolean flag = !TextUtils.equals(comeFragment, "finish");
                FormatUtils.orderOpenEaseChat(getActivity(), true, orderInfo.getFhbMerchantName(),
                        orderData.getServiceNo(), orderData.getBusinessNo(), orderData.getOrderNo()
                        , orderData.getOrderSource(), orderData.getId(), "", 0,
                        orderData.getTotalBalse(), orderData.getConsigneeName(), orderData.getConsigneeAddress(),
                        orderData.getConsigneePhone(), flag);
                break;

            case R.id.tv_appointTimeLabel://添加预约时间or修改
                // Disabled until appoint() re-enables it on whichever path it takes.
                tv_appointTimeLabel.setEnabled(false);
                appoint();
                MobclickAgent.onEvent(getContext(), "ToDoTimeUpdate");
                break;

            case R.id.tv_what_receivables://什么是代收货款？
                new JJTHintDialog(getActivity(),"需要协助商家，使用微信或支付宝收款二维码，向客户收取应支付给商家的货款。").show();
                break;

            default:
                break;
        }
    }

    //拨打电话
    public void call(String phone) {
        if (AndPermission.hasPermission(getContext(), "android.permission.CALL_PHONE")) {
            try {
                startActivity(new Intent(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone))));
                MobclickAgent.onEvent(getContext(), "phoneNum");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AndPermission.with(this)
                    .requestCode(300)
                    .permission("android.permission.CALL_PHONE")
                    .start();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TEST", "Fragment扫码回调");
        if (requestCode == SCANNIN_GREQUEST_CODE) {
            if (resultCode == Commons.SCAN_RESULT_CODE) {
                // 处理扫描结果
                String result = data.getExtras().getString("result");
                try {
                    String orderNo = new JSONObject(result).getString("jujiatong");
                    Log.d("TEST", "扫码结果 orderNo = " + orderNo);
                    // Arrival is confirmed only when the scanned number matches this order's scm
                    // order number; otherwise a mismatch toast is shown.
                    if (orderModel != null && orderNo.equals(orderModel.getScmOrderNo())) {
                        queryToPieces(orderNo);
                        MobclickAgent.onEvent(getActivity(), "OrderDetailsScanToPieces");//订单详情扫码到件
                    } else {
                        ToastUtils.toast(getContext(), "单号不匹配");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 50000) {//重新分配选择师傅
            // Result code 1 means a worker was returned. The order goes into a one-entry
            // distribution list with its id and service mode, and the worker's id becomes the
            // branch user id.
            switch (resultCode) {
                case 1:
                    Log.d("TEST", "选择师傅回调");
                    ReservationSubmitBean bean = null;
                    if (data != null) {
                        WorkerModel worker = (WorkerModel) data.getSerializableExtra("worker");
                        if (worker == null || orderModel == null) {
                            return;
                        }
                        bean = new ReservationSubmitBean();
                        List<ReservationSubmitBean.DistributionsBean> list = new ArrayList<>();
                        ReservationSubmitBean.DistributionsBean distributionsBean = new ReservationSubmitBean.DistributionsBean();
                        distributionsBean.setId(orderModel.getId());
                        distributionsBean.setServiceMode(orderModel.getServiceMode());
                        list.add(distributionsBean);

                        bean.setDistributions(list);
                        bean.setBranchUserId(worker.getId());
                    } else {
                        ToastUtils.toast(getContext(), "请选择师傅");
                    }
                    if (bean != null)
                        commitReservationData(bean);
                    break;
            }
        } else if (requestCode==AddMoneResultCode){//追加费用

        } else if (requestCode==ReceivablesResultCode){//收款

        }
    }

    /**
     * 扫码确认到件
     */
    public void queryToPieces(String orderNo) {
        progressDialog.show();
        Log.d("TEST", "确定到件请求 订单号 = " + orderNo);
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> loadResult) {
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    Log.d("TEST", "确定到件请求 操作成功 ");
                    ToastUtils.toast(getContext(), "操作成功");
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                } else {
                    ToastUtils.toast(getContext(), loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                @SuppressWarnings("unchecked")
                LoadResult<Object> result = new Gson().fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<Object>>() {
                        }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(getContext());
                handler.handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<Object>> simpleRequest = new SimpleRequest<>(handler);

        RequestData requestData = simpleRequest.getRequestData();

        String url = HttpUrls.ORDER_ARRIVE() + "?orderNo=" + orderNo;
        requestData.setRequestUrl(url);
        requestData.addPostData("test", "test");
        simpleRequest.send();
    }

    /**
     * Takes one of five paths, checked in this order. SearchOrderActivity with a dispatch order
     * goes straight to worker choice. An existing appointment opens the time dialog for editing.
     * WaitRedeoloyFragment or SearchOrderActivity open AppointmentActivity. ReservationFragment
     * marks the order as a second appointment and chooses a worker. Every other source opens the
     * date dialog.
     */
    private void appoint() {
        if ("SearchOrderActivity".equals(comeFragment)
                && orderModel.isDispatch()) {//待分配订单点击预约时间时选择师傅
            startChooseWor();
            return;
        }

        if (isSecondAppoint) {//修改预约时间
            // The last appointment and the service mode are copied onto the shared orderData
            // before the time dialog is built.
            List<OrderAppointment> appointmentList = orderInfo.getAppointmentList();
            if (appointmentList != null && appointmentList.size() != 0) {
                OrderAppointment appoinmemnt = appointmentList.get(appointmentList.size() - 1);
                orderData.setOrderAppointment(appoinmemnt);
            }

            orderData.setServiceMode(orderModel.getServiceMode());
            selectTimeDialog = new SelectTimeDialog(activity, OrderInfoFragment.this, orderInfo.getOrderData());
            selectTimeDialog.setOnDismissListener(this);
            if (!selectTimeDialog.isShowing())
                selectTimeDialog.show();

            // The one-second delay lets this re-enable happen after onClick's own
            // commitButtonEnable(false), which runs once appoint() returns.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    commitButtonEnable(true);
                    tv_appointTimeLabel.setEnabled(true);
                    tv_commitText.setEnabled(true);
                }
            }, 1000L);

            return;
        } else if ("WaitRedeoloyFragment".equals(comeFragment)
                || "SearchOrderActivity".equals(comeFragment)) {

            Intent intent = new Intent(activity, AppointmentActivity.class);
            intent.putExtra("orderids", orderModel.getId());
            intent.putExtra("serviceNo", orderInfo.getOrderData().getOrderData().getServiceNo());
            Log.d("TEST", "time = " + orderInfo.getOrderData().getDeliveryTime());
            intent.putExtra("times", orderInfo.getOrderData().getDeliveryTime() + "");
            startActivityForResult(intent, 4);

            commitButtonEnable(true);
            tv_appointTimeLabel.setEnabled(true);
            tv_commitText.setEnabled(true);
            return;
        } else if ("ReservationFragment".equals(comeFragment)) {
            Log.d("TEST--", "已预约");
            // Marking the order as a second appointment makes a later tap on the time label open
            // the edit dialog.
            isSecondAppoint = true;
            startChooseWor();
        } else {
            // the first appointment of an order from the lists: day and slot on the wheels
            selectDateDialog = new SelectDateDialog(activity, this, orderInfo.getOrderData(), activity, isSecondAppoint);
            // Closing the dialog re-enables the bottom button through onDismiss(DialogInterface).
            selectDateDialog.setOnDismissListener(this);
            selectDateDialog.show();
            tv_appointTimeLabel.setEnabled(true);
        }
    }

    /**
     * Builds a one-order summary for the worker picker. Price, volume and weight start at zero,
     * and each value that is not null is added. Example: price 200, volume missing and weight 3.5
     * give 200, 0 and 3.5. The chosen worker comes back under request code 50000.
     */
    public void startChooseWor() {
        RedeoloyOrderModel redeoloyOrderModel = new RedeoloyOrderModel();
        BigDecimal totalMoney = new BigDecimal(0);
        BigDecimal TotalVolume = new BigDecimal(0);
        BigDecimal TotalWeight = new BigDecimal(0);
        if (orderInfo.getOrderData().getOrderData().getCargoPrice() != null)
            totalMoney = totalMoney.add(orderInfo.getOrderData().getOrderData().getCargoPrice());
        if (orderInfo.getOrderData().getOrderData().getTotalVolume() != null)
            TotalVolume = TotalVolume.add(orderInfo.getOrderData().getOrderData().getTotalVolume());
        if (orderInfo.getOrderData().getOrderData().getTotalWeight() != null)
            TotalWeight = TotalWeight.add(orderInfo.getOrderData().getOrderData().getTotalWeight());
        redeoloyOrderModel.setOrderNum(1);
        redeoloyOrderModel.setTotalMoney(totalMoney);
        redeoloyOrderModel.setTotalVolume(TotalVolume);
        redeoloyOrderModel.setTotalWeight(TotalWeight);
        Intent intent = new Intent(getContext(), ChooseWorkerActivity.class);
        intent.putExtra("tag", "ReservationFragment");
        intent.putExtra("pagModel", redeoloyOrderModel);
        startActivityForResult(intent, 50000);

        commitButtonEnable(true);
        tv_appointTimeLabel.setEnabled(true);
        tv_commitText.setEnabled(true);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        commitButtonEnable(true);
    }

    /**
     * Maps the bottom button to an action by source screen, and for unknown sources by order
     * state. The paths that re-enable the button do so through dismiss listeners, request
     * callbacks or appoint().
     */
    private void setCommitTextClick() {
        switch (comeFragment) {
            case "ReservationFragment":
                // Reset so that appoint() skips the edit-time branch and reaches the
                // ReservationFragment branch, which chooses a worker.
                isSecondAppoint = false;
                appoint();
                break;
            case "WaitRedeoloyFragment":
                appoint();
                break;
            case "AppointmentFragment":
                Intent intent = new Intent();
                intent.setClass(getContext(), MipcaActivityCapture.class);
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
                break;

            case "RedeoloyFragment":
                // Pushes the record commit page onto the activity's back stack with no arguments.
                activity.pushFragmentToBackStack(CareofRecordCommitFragment.class, null);
                break;
            case "CanCareOfFragment":

                // Uses the transfer model carried by the order itself.
                careof(orderModel.getCareOfOrderModel());
                MobclickAgent.onEvent(getContext(), "trunOrder");
                break;

            case "CarofIngActivity"://撤销转交
                if (orderModel != null) {
                    RevocationTurnBean revocationTurnBean = new RevocationTurnBean();
                    revocationTurnBean.setInfoId(orderModel.getInfoId());
                    revocationTurn(revocationTurnBean);
                }
                break;
            default:
                if ("700".equals(orderModel.getOrderState())) {
                    // An order still awaiting collection cannot be signed. A hint is shown
                    // instead, and the button is re-enabled when the hint closes.
                    if (TextUtils.equals(orderModel.getBoolCollection(), "1")) {
                        JJTHintDialog dialog = new JJTHintDialog(getContext(), "订单需要代收款");
                        dialog.show();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                tv_commitText.setEnabled(true);
                            }
                        });
                        return;
                    }
                    sign();
                    MobclickAgent.onEvent(getContext(), "sign");
                } else if ("600".equals(orderModel.getOrderState())) {
                    // The door visit sends the worker assignment id to the house-call endpoint.
                    commit(orderModel.getAssignWorkerId(), HttpUrls.ORDER_HOUSECALL());
                    MobclickAgent.onEvent(getContext(), "door");
                } else if ("570".equals(orderModel.getOrderState())) {
                    // Orders with sign ORSN08 go through the delivery check screen under request
                    // 512; all others must confirm the pickup in a dialog first.
                    if (TextUtils.equals(orderModel.getOrderSign(), "ORSN08")) {
                        startActivityForResult(new Intent(getContext(), DeliveryCheckActivity.class)
                                .putExtra("orderId", orderModel.getId())
                                .putExtra("assignId", orderModel.getAssignWorkerId())
                                .putExtra("serviceTypeCode", orderModel.getServiceMode()), 512);
                    } else {
                        OperationDialog dialog = new OperationDialog(getActivity());
                        dialog.setContext("重要提示"
                                , "亲爱的师傅：<br> &emsp&emsp 请确认包件数、外包装是否完好、客户信息是否匹配之后再做提货操作。"
                                , null);
                        dialog.setButtonText("取消提货", "确定提货");
                        dialog.show();
                        dialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commitPickGood();
                                MobclickAgent.onEvent(getContext(), "delivery");
                            }
                        });
                        // Closing the dialog re-enables the button; the pickup request re-enables
                        // it again when it finishes.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                commitButtonEnable(true);
                            }
                        });
                    }
                } else if ("550".equals(orderModel.getOrderState())) {
                    appoint();
                    MobclickAgent.onEvent(getActivity(), "OrderDetailsAppointmentWorker");
                }
                break;
        }
    }

    /**
     * Asks the server whether the assignment may be signed. A true result continues to sign(). A
     * false result shows the server's cause and re-enables the button at once; tapping OK on that
     * hint scrolls the content back to the top if it was scrolled past 50 pixels.
     */
    private void signVerify() {
        if (orderModel == null)
            return;
        String assignId = orderModel.getAssignWorkerId();
        RequestHandler<LoadResult<SignVerifyBean>> handler = new RequestHandler<LoadResult<SignVerifyBean>>() {
            @Override
            public void onRequestFinish(LoadResult<SignVerifyBean> loadResult) {
                if (loadResult.isSuccess()) {
                    if (loadResult.getData() != null) {
                        if (loadResult.getData().isResult()) {
                            sign();
                        } else {
                            final HintsDialog dialog = new HintsDialog(getActivity(), loadResult.getData().getCause());
                            dialog.show();
                            dialog.setOkOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    if (svContent.getScrollY() > 50)
                                        svContent.fullScroll(ScrollView.FOCUS_UP);
                                }
                            });
                            commitButtonEnable(true);
                        }
                    }
                } else {
                    ToastUtils.toast(getActivity(), loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<SignVerifyBean> processOriginData(JsonData jsonData) {
                Log.d("签名验证 = ", jsonData.toString());
                @SuppressWarnings("unchecked")
                LoadResult<SignVerifyBean> mResult = new Gson().fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<SignVerifyBean>>() {
                        }.getType());
                return mResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler handler1 = new RequestExceptionHandler(getActivity());
                handler1.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<SignVerifyBean>> simpleRequest = new SimpleRequest<>(handler);
        RequestData data = simpleRequest.getRequestData();
        String url = HttpUrls.ORDER_SIGN_VERIFY() + "?assignId=" + assignId;
        data.setRequestUrl(url);
        simpleRequest.send();
    }

    /**
     * Opens signing in JDsign mode with the loaded detail attached to the order, under request
     * code 1.
     */
    private void startJD() {
        Intent intent = new Intent(activity, SignActivity.class);
        orderModel.setOrderInfoModel(orderInfo);
        intent.putExtra("tag", "JDsign");
        intent.putExtra("orderModel", orderModel);
        startActivityForResult(intent, 1);
    }

    /**
     * Picks the mode tag passed to SignActivity. Every path attaches the loaded detail to the
     * order and uses request code 1. A null or empty source becomes default, so the switch below
     * cannot throw.
     */
    private void sign() {
        String orderSource = orderModel.getOrderSource();
        if (TextUtils.isEmpty(orderSource))
            orderSource = "default";

        Intent intent;
        List<OrderVerifiy> verifiyList = orderInfo.getVerifiyList();

        // Sign ORSN08 with any source other than ORSE01 and ORSE02 uses the plain sign mode before
        // the verification list is even looked at.
        if (TextUtils.equals(orderModel.getOrderSign(), "ORSN08")
                && !TextUtils.equals(orderSource, "ORSE01")
                && !TextUtils.equals(orderSource, "ORSE02")) {
            orderModel.setOrderInfoModel(orderInfo);
            startActivityForResult(new Intent(activity, SignActivity.class)
                    .putExtra("orderModel", orderModel)
                    .putExtra("tag", "sign"), 1);
            return;
        }

        if (verifiyList == null || verifiyList.size()==0) {//无核销信息
            intent = new Intent(activity, SignActivity.class);
            orderModel.setOrderInfoModel(orderInfo);
            intent.putExtra("tag", "sign");
            intent.putExtra("orderModel", orderModel);
            startActivityForResult(intent, 1);
        } else {
            MobclickAgent.onEvent(getContext(), "OrderDetailsVerificationSign");
            // With a verification list, ORSE01 uses check whatever the first entry's state is.
            // ORSE02 uses JDsign while the first entry is unverified (state 0) and sign after
            // that. Other sources use sign. Only the first entry of the list is read.
            switch (orderSource) {
                case "ORSE01":
                    if (verifiyList.get(0).getState() == 0) {
                        intent = new Intent(activity, SignActivity.class);
                        orderModel.setOrderInfoModel(orderInfo);
                        intent.putExtra("tag", "check");
                        intent.putExtra("orderModel", orderModel);
                        startActivityForResult(intent, 1);
                    } else {
                        intent = new Intent(activity, SignActivity.class);
                        orderModel.setOrderInfoModel(orderInfo);
                        intent.putExtra("tag", "check");
                        intent.putExtra("orderModel", orderModel);
                        startActivityForResult(intent, 1);
                    }
                    break;
                case "ORSE02":
                    if (verifiyList.get(0).getState() == 0) {
                        intent = new Intent(activity, SignActivity.class);
                        orderModel.setOrderInfoModel(orderInfo);
                        intent.putExtra("tag", "JDsign");
                        intent.putExtra("orderModel", orderModel);
                        startActivityForResult(intent, 1);
                    } else {
                        intent = new Intent(activity, SignActivity.class);
                        orderModel.setOrderInfoModel(orderInfo);
                        intent.putExtra("tag", "sign");
                        intent.putExtra("orderModel", orderModel);
                        startActivityForResult(intent, 1);
                    }
                    break;
                default:
                    intent = new Intent(activity, SignActivity.class);
                    orderModel.setOrderInfoModel(orderInfo);
                    intent.putExtra("tag", "sign");
                    intent.putExtra("orderModel", orderModel);
                    startActivityForResult(intent, 1);
                    break;
            }
        }
    }

    /**
     * Builds a transfer request for this single order and its one worker assignment, then opens
     * the worker picker in transfer mode. The addressee text is the label followed by the
     * consignee's name and, in parentheses, the phone.
     */
    private void careof(CareOfOrderModel careOfOrderModel) {
        CanCareOfCommitModel canCareOfCommitModel = new CanCareOfCommitModel();
        canCareOfCommitModel.setSourceId(careOfOrderModel.getSourceId());
        List<String> asssigns = new ArrayList<>();
        asssigns.add(orderModel.getAssignWorkerId());
        canCareOfCommitModel.setAssignIds(asssigns);
        List<CareOfOrderModel> orderModels = new ArrayList<>();
        orderModels.add(careOfOrderModel);
        canCareOfCommitModel.setOrders(orderModels);
        canCareOfCommitModel
                .setAddresseeInfo("收件人 " + orderInfo.getOrderData().getOrderData().getConsigneeName()
                        + "(" + orderInfo.getOrderData().getOrderData().getConsigneePhone() + ")");
        Intent intent = new Intent(getContext(), ChooseWorkerActivity.class);
        intent.putExtra("tag", "CanCareOfFragment");
        intent.putExtra("CanCareOfCommitModel", canCareOfCommitModel);
        // Started through the context rather than the fragment's own startActivityForResult;
        // onActivityResult here has no branch for 0x4000.
        getContext().startActivityForResult(intent, 0x4000);
    }

    @Override
    public void onEnter(Object args) {
        super.onEnter(args);
        Map<String, Object> map = (Map<String, Object>) args;
        comeFragment = (String) map.get("fragment");
        orderModel = (OrderModel) map.get("orderModel");
    }

    /**
     * Loads the order detail by order id, plus the assignment id and service type code taken from
     * orderModel, so orderModel must be set before this call.
     */
    public void queryData(String id) {
        Log.d("通用订单详情", "********");
        progressDialog.show();
        RequestHandler<LoadResult<OrderInfoModel>> handler = new RequestHandler<LoadResult<OrderInfoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<OrderInfoModel> loadResult) {
                // If the activity is gone or finishing, all UI work is skipped, including
                // dismissing the progress dialog.
                if (OrderInfoFragment.this.getActivity() == null || OrderInfoFragment.this.getActivity().isFinishing()) {
                    return;
                }
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    // Order matters here. The server state is copied into orderModel and orderInfo
                    // is set before show() runs, because show() reads the state from orderModel
                    // and taps are ignored until orderInfo exists.
                    orderModel.setOrderState(loadResult.getData().getOrderData().getOrderData().getOrderState());
                    orderInfo = loadResult.getData();
                    orderModel.setOrderInfoModel(orderInfo);
                    show(loadResult.getData());
                } else {
                    ToastUtils.toast(getContext(), loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<OrderInfoModel> processOriginData(JsonData jsonData) {
                Log.d("通用订单详情...", jsonData.toString());
                @SuppressWarnings("unchecked")
                LoadResult<OrderInfoModel> mResult = new Gson().fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<OrderInfoModel>>() {
                        }.getType());
                return mResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(getContext());
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<OrderInfoModel>> simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_INFO());
        requestData.addQueryData("orderId", id);
        requestData.addQueryData("assignId", orderModel.getAssignWorkerId());
        requestData.addQueryData("serviceTypeCode", orderModel.getServiceTypeCode());
        simpleRequest.send();
    }

    @Override
    public void selectTime(String selectDate, String selectTime) {
        activity_order_info.setVisibility(View.GONE);
        tv_commitText.setVisibility(View.GONE);
        layout_bottom.setVisibility(View.GONE);
        queryData(orderModel.getId());
    }

    /**
     * 上门
     */
    public void commit(String orderId, String comUrl) {
        Log.d("上门", "********");
        progressDialog.show();
        RequestHandler<LoadResult<String>> handler = new RequestHandler<LoadResult<String>>() {
            @Override
            public void onRequestFinish(LoadResult<String> loadResult) {
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    ToastUtils.toast(getContext(), "操作成功！");
                    activity.setResult(1, null);
                    activity.finish();
                } else {
                    ToastUtils.toast(getContext(), loadResult.getError_message());
                }
                commitButtonEnable(true);
            }

            @Override
            public LoadResult<String> processOriginData(JsonData jsonData) {
                Log.d("上门...", jsonData.toString());
                @SuppressWarnings("unchecked")
                LoadResult<String> mResult = new Gson().fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<String>>() {
                        }.getType());
                return mResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                commitButtonEnable(true);
                RequestExceptionHandler handler = new RequestExceptionHandler(getContext());
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<String>> simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        String url = comUrl + "?assignId=" + orderId;
        requestData.setRequestUrl(url);
        requestData.addPostData("orderId", orderId);
        simpleRequest.send();
    }

    /**
     * Body posted by commitPickGood under byteData: the worker assignment id and the service mode
     * code.
     */
    class PickGood {
        String assignId;
        String serviceTypeCode;
    }

    /**
     * 提货
     */
    public void commitPickGood() {
        Log.d("提货", "********");
        progressDialog.show();
        RequestHandler<LoadResult<String>> handler = new RequestHandler<LoadResult<String>>() {
            @Override
            public void onRequestFinish(LoadResult<String> loadResult) {
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    ToastUtils.toast(getContext(), "操作成功！");
                    activity.setResult(1, null);
                    activity.finish();
                } else {
                    ToastUtils.toast(getContext(), loadResult.getError_message());
                }
                commitButtonEnable(true);
            }

            @Override
            public LoadResult<String> processOriginData(JsonData jsonData) {
                Log.d("提货...", jsonData.toString());
                @SuppressWarnings("unchecked")
                LoadResult<String> mResult = new Gson().fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<String>>() {
                        }.getType());
                return mResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                commitButtonEnable(true);
                RequestExceptionHandler handler = new RequestExceptionHandler(getContext());
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<String>> simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        String url = HttpUrls.ORDER_PICKGOODS();
        requestData.setRequestUrl(url);

        PickGood pickGood = new PickGood();
        pickGood.assignId = orderModel.getAssignWorkerId();
        pickGood.serviceTypeCode = orderModel.getServiceMode();
        requestData.addPostData("byteData", pickGood);//提货师傅ID,订单服务类型编码
        simpleRequest.send();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                careof(new CareOfOrderModel());
                MobclickAgent.onEvent(getActivity(), "OrderDetailsTransfer");
                break;
            default:
                MobclickAgent.onEvent(getActivity(), "OrderDetailsSetUp");
                break;
        }
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    /**
     * 设置底部提交按钮是否可点击
     */
    private void commitButtonEnable(boolean clickable) {
        tv_commitText.setEnabled(clickable);
    }

    @Override
    public void onBack() {
        super.onBack();
        commitButtonEnable(true);
    }

    /**
     * Body for a transfer decision: the status text, the order's transfer info id, and a log entry
     * holding the memo.
     */
    class Turn {
        LogOrderTurn logOrderTurn;

        String orderStatus;

        String orderTurnInfoId;
    }

    class LogOrderTurn {
        String memo;
    }

    /**
     * Approves or rejects an incoming transfer. An empty memo posts the approval status; any text
     * posts a rejection with that text as the reason. Success finishes the host with result 1, and
     * the button is re-enabled in every outcome.
     */
    public void TurnConfirm(String memo) {
        Log.d("转单", "********");
        progressDialog.show();
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> loadResult) {
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    ToastUtils.toast(getContext(), "操作成功！");
                    activity.setResult(1, null);
                    activity.finish();
                } else {
                    ToastUtils.toast(getContext(), loadResult.getError_message());
                }
                commitButtonEnable(true);
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                Log.d("转单...", jsonData.toString());
                @SuppressWarnings("unchecked")
                LoadResult<Object> mResult = new Gson().fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<Object>>() {
                        }.getType());
                return mResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                commitButtonEnable(true);
                RequestExceptionHandler handler = new RequestExceptionHandler(getContext());
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        String url = HttpUrls.ORDER_TURN_INSERT();
        requestData.setRequestUrl(url);
        Turn turn = new Turn();
        LogOrderTurn logOrderTurn = new LogOrderTurn();
        logOrderTurn.memo = memo;
        turn.orderTurnInfoId = orderModel.getOrderTurnInfoId();
        turn.orderStatus = TextUtils.isEmpty(memo) ? "通过" : "驳回";
        turn.logOrderTurn = logOrderTurn;
        requestData.addPostData("byteData", turn);
        simpleRequest.send();
    }

    /**
     * 重新分配提交
     */
    private void commitReservationData(ReservationSubmitBean commitData) {
        progressDialog.show();
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> loadResult) {
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    ToastUtils.toast(getContext(), "操作成功！");
                    activity.setResult(1);
                    activity.finish();
                } else {
                    ToastUtils.toast(getContext(), loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                Log.d("派工...", jsonData.toString());
                @SuppressWarnings("unchecked")
                LoadResult<Object> mResult = new Gson().fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<Object>>() {
                        }.getType());
                return mResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(activity);
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        String url = HttpUrls.APPOINT_DISTRIBUTIONS();
        requestData.setRequestUrl(url);
        requestData.addPostData("byteData", commitData);
        simpleRequest.send();
        MobclickAgent.onEvent(getActivity(), "OrderDetailsDispatching");
    }

    /**
     * 撤销转交
     */
    private void revocationTurn(RevocationTurnBean commitData) {
        progressDialog.show();
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> loadResult) {
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    ToastUtils.toast(getContext(), "操作成功！");
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    ToastUtils.toast(getContext(), loadResult.getError_message());
                }
                tv_commitText.setEnabled(true);
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                Log.d("撤销转交...", jsonData.toString());
                @SuppressWarnings("unchecked")
                LoadResult<Object> mResult = new Gson().fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<Object>>() {
                        }.getType());
                return mResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(activity);
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        String url = HttpUrls.ORDER_REVOCATION_TURN();
        requestData.setRequestUrl(url);
        requestData.addPostData("byteData", commitData);
        simpleRequest.send();
    }

    // 预结算金额
    private void queryClearingData() {
        RequestHandler<LoadResult<List<PrepaidAmount>>> handler =
                new RequestHandler<LoadResult<List<PrepaidAmount>>>() {
                    @Override
                    public void onRequestFinish(LoadResult<List<PrepaidAmount>> loadResult) {
                        if (loadResult.isSuccess()) {
                            if (loadResult.getData() != null && loadResult.getData().size() > 0) {
                                BigDecimal sum = new BigDecimal(0);
                                int size = loadResult.getData().size();
                                for (int i = 0; i < size; i++) {
                                    if (loadResult.getData().get(i).getMoney() != null) {
                                        sum = sum.add(loadResult.getData().get(i).getMoney());
                                    }
                                }
                                tvServiceCharge.setText("订单金额：" + FormatUtils.fomatBigDecimal(sum));
                            }
                        } else {
                            ToastUtils.toast(getContext(), loadResult.getError_message());
                        }
                    }

                    @Override
                    public LoadResult<List<PrepaidAmount>> processOriginData(JsonData jsonData) {
                        Log.d("TEST", "查询预结算金额...." + jsonData.toString());
                        @SuppressWarnings("unchecked")
                        LoadResult<List<PrepaidAmount>> result = new Gson().fromJson(jsonData.toString(),
                                new TypeToken<LoadResult<List<PrepaidAmount>>>() {
                                }.getType());
                        return result;
                    }

                    @Override
                    public void onRequestFail(FailData failData) {
                        RequestExceptionHandler handler = new RequestExceptionHandler(getContext());
                        handler.handlerException(failData);
                    }
                };

        SimpleRequest<LoadResult<List<PrepaidAmount>>> simpleRequest = new SimpleRequest<>(handler);

        RequestData requestData1 = simpleRequest.getRequestData();
        requestData1.setRequestUrl(HttpUrls.ORDER_CLEARING_DATA_LIST());
        requestData1.addQueryData("orderId", orderModel.getId());
        simpleRequest.send();
    }

    /**
     * Looks up chat credentials for a phone number and stores them in EaseConstant's static
     * fields, so every part of the process sees the same values. A business failure is only
     * logged; a network failure goes to the exception handler.
     */
    public void getOtherEaseInfo(String phone) {
        RequestHandler<LoadResult<EaseInfoBean>> handler = new RequestHandler<LoadResult<EaseInfoBean>>() {
            @Override
            public void onRequestFinish(LoadResult<EaseInfoBean> loadResult) {
                if (loadResult.isSuccess()) {
                    EaseConstant.EASE_USER = loadResult.getData().getEasemobName();
                    EaseConstant.EASE_PASSWORD = loadResult.getData().getEasemobPass();
                    XLog.d("TEST", "EASE_USER = " + EaseConstant.EASE_USER);
                } else {
                    XLog.d("TEST", loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<EaseInfoBean> processOriginData(JsonData jsonData) {
                LoadResult<EaseInfoBean> result = new Gson().fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<EaseInfoBean>>() {
                        }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler handler = new RequestExceptionHandler(getActivity());
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<EaseInfoBean>> simpleRequest = new SimpleRequest<>(handler);

        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.OTHER_EASE_INFO());
        requestData.addQueryData("phone", phone);
        simpleRequest.send();
    }

}

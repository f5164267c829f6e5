/*
 * Displays one service order fetched from the server by the "orderId" intent extra, and moves that
 * order through its on-site steps from a single action button. initData requests the order, and
 * setInfoView fills the labels and lists. setInfoView also stores the step index and the
 * collection flag, which onViewClicked later reads to pick the action. Depending on the step, the
 * button posts a depart or door request, runs a payment check, or opens the signing screen.
 * Success on a step, or a successful signature, sets RESULT_OK and closes the screen. Returning
 * from the payment screen with success reloads the order instead.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.BalanceInfoAdapter;
import com.peldaren.jujiaxiaoer.adapter.DotOrderInfoGoodsAdapter;
import com.peldaren.jujiaxiaoer.adapter.DotOrderInfoPaymentAdapter;
import com.peldaren.jujiaxiaoer.adapter.PictureShowAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.DotOrderInfoBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.peldaren.jujiaxiaoer.view.CustomGridLayoutManager;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes its layout from getLayoutId and its views from ButterKnife bindings. It expects mContext,
 * provided by BaseActivity, to be usable by the time a request or click happens.
 */
public class DotOrderInfoActivity extends BaseActivity {

    @BindView(R.id.lay_refund_info)
    LinearLayout layRefundInfo;
    @BindView(R.id.tv_complaint_number)
    TextView tvComplaintNumber;
    @BindView(R.id.tv_complaint_time)
    TextView tvComplaintTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_complaint_type)
    TextView tvComplaintType;
    @BindView(R.id.tv_handle)
    TextView tvHandle;
    @BindView(R.id.tv_complaint_cause)
    TextView tvComplaintCause;
    @BindView(R.id.tv_complaint_remarks)
    TextView tvComplaintRemarks;
    @BindView(R.id.lay_my_complaint)
    LinearLayout layMyComplaint;
    @BindView(R.id.tv_cargo_price)
    TextView tvCargoPrice;
    @BindView(R.id.tv_total_volume)
    TextView tvTotalVolume;
    @BindView(R.id.tv_total_weight)
    TextView tvTotalWeight;
    @BindView(R.id.tv_total_balse)
    TextView tvTotalBalse;
    @BindView(R.id.lay_balance_info)
    LinearLayout layBalanceInfo;
    @BindView(R.id.tv_balance_total)
    TextView tvBalanceTotal;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view_goods)
    RecyclerView mRecyclerViewGoods;
    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.tv_elevator)
    TextView tvElevator;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.tv_appointment_memo)
    TextView tvAppointmentMemo;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_single_person)
    TextView tvSinglePerson;
    @BindView(R.id.tv_single_person_phone)
    TextView tvSinglePersonPhone;
    @BindView(R.id.tv_disagree)
    TextView tvDisagree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;  //同意
    @BindView(R.id.recyclerview_balance_info)
    RecyclerView recyclerviewBalanceInfo;
    @BindView(R.id.recyclerview_sign_info)
    RecyclerView recyclerviewSignInfo;
    @BindView(R.id.lay_sign_info)
    LinearLayout laySignInfo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_view_payment)
    TextView tvViewPayment;
    @BindView(R.id.recycler_view_payment)
    RecyclerView recyclerViewPayment;
    @BindView(R.id.recyclerview_complete_info)
    RecyclerView recyclerviewCompleteInfo;
    @BindView(R.id.lay_payment_boolCollection)
    LinearLayout layPaymentBoolCollection;
    /**
     * A single loading dialog, non-cancelable, shared by every request in this screen; whenever it
     * is dismissed, the action button is re-enabled.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Stays null until a detail load succeeds. The call, phone and navigation click cases return
     * early while it is null.
     */
    private DotOrderInfoBean mData;
    /**
     * Raw collection flag from the last loaded order. "1" means payment can still be collected;
     * onViewClicked reads it to decide whether signing must first pass PaymentVertify.
     */
    private String boolCollection;

    /**
     * Step index produced by FormatUtils.getDotOrderStateChange in setInfoView. Values 0 to 2 pick
     * the action button's label and behaviour, and 3 hides the button. It starts at 0 and is only
     * overwritten when non-null order data arrives.
     */
    private int index = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dot_order_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initData so the detail query carries the id. If the extra is missing,
        // getStringExtra yields null and that null replaces the "" default.
        mOrderId = getIntent().getStringExtra("orderId");
        // initData shows progressDialog, so the dialog must already have been created in initView
        // before this call.
        initData();
    }

    private String mOrderId = "";

    @Override
    public void initView() {
        // Both cancel paths are disabled, so the user cannot dismiss the dialog while a request is
        // running; only the request callbacks close it.
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        tvTitle.setText(" 订单详情");
        mRecyclerViewGoods.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewPayment.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerviewBalanceInfo.setLayoutManager(new LinearLayoutManager(mContext));
        // Signature and completion photos are laid out in a three-column grid.
        recyclerviewSignInfo.setLayoutManager(new CustomGridLayoutManager(mContext, 3, false));
        recyclerviewCompleteInfo.setLayoutManager(new CustomGridLayoutManager(mContext, 3, false));

        // Because every request callback dismisses this dialog, this listener is what reliably
        // turns the action button back on after depart, door, the payment check or a reload.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvAgree.setEnabled(true);
            }
        });
    }

    @Override
    public void initData() {
        progressDialog.show();
        RequestHandler<LoadResult<DotOrderInfoBean>> handler = new RequestHandler<LoadResult<DotOrderInfoBean>>() {

            @Override
            public LoadResult<DotOrderInfoBean> processOriginData(JsonData jsonData) {
                XLog.d("TEST", "直营订单详情" + jsonData.toString());
                // The anonymous TypeToken keeps the generic type LoadResult<DotOrderInfoBean> at
                // runtime, so Gson builds the nested bean and not a raw map.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<DotOrderInfoBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFinish(LoadResult<DotOrderInfoBean> data) {
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    mData = data.getData();
                    setInfoView(mData);
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.DOT_ORDER_INFO());
        requestData.addQueryData("id", mOrderId);
        request.send();
    }


    /**
     * Maps the bean onto the screen. Order matters here: later blocks can hide views that the step
     * switch made visible earlier. For example, case 2 shows tvViewPayment, but the
     * collection-flag block hides it again unless the flag is "1" or "2". Likewise, case 3 shows
     * laySignInfo, but the signature block hides it when there is no picture.
     */
    public void setInfoView(DotOrderInfoBean data) {
        if (data != null) {

            // Index values other than 0 to 3 match no case, so they leave the button label and
            // view visibilities unchanged.
            index = FormatUtils.getDotOrderStateChange(data.getServiceState());
            switch (index) {
                case 0:
                    tvAgree.setText("出发");
                    tvDisagree.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tvAgree.setText("上门签到");
                    tvDisagree.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvAgree.setText("签收完工");
                    tvDisagree.setVisibility(View.VISIBLE);
                    tvViewPayment.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    laySignInfo.setVisibility(View.VISIBLE);
                    break;
            }

            tvSinglePerson.setText("下单人：" + FormatUtils.formatNullStringEmpty(data.getUserName()));

            tvSinglePersonPhone.setText(FormatUtils.formatNullStringEmpty(data.getPhone()));

            tvComplaintNumber.setText(FormatUtils.formatNullStringEmpty(data.getOrderNo()));
            tvComplaintTime.setText(FormatUtils.getDotOrderState(data.getServiceState()));
            tvOrderNo.setText(FormatUtils.formatNullStringEmpty(data.getVerificationType()));
            tvComplaintType.setText(FormatUtils.formatNullStringEmpty(data.getService()));
            // Two decimals are always shown; a money value of 12.5 is displayed as "12.50元".
            tvHandle.setText(String.format("%.2f", data.getMoney()) + "元");
            tvComplaintCause.setText(FormatUtils.formatNullStringEmpty(data.getConsigneName()));
            tvComplaintRemarks.setText(FormatUtils.formatNullStringEmpty(data.getConsignePhone()));
            // Province, city, district and street are joined with no separator. The same
            // concatenation is rebuilt for navigation in onViewClicked.
            tvSubmitTime.setText(FormatUtils.formatNullString(data.getConsigneProvince())
                    + FormatUtils.formatNullString(data.getConsigneCity())
                    + FormatUtils.formatNullString(data.getConsigneDistrict())
                    + FormatUtils.formatNullString(data.getConsigneAddress()));

            // Only elevator == 1 counts as having a lift, and floor 0 is read as no floor
            // information. For example, elevator 1 with floor 5 shows "有电梯5楼", and elevator 0 with
            // floor 0 shows "无电梯 无楼层信息".
            if (data.getElevator() == 1) {
                if (data.getFloor() == 0) {
                    tvElevator.setText("有电梯 无楼层信息");
                } else {
                    tvElevator.setText("有电梯" + data.getFloor() + "楼");
                }
            } else {
                if (data.getFloor() == 0) {
                    tvElevator.setText("无电梯 无楼层信息");

                } else {
                    tvElevator.setText("无电梯" + data.getFloor() + "楼");
                }
            }

            // The appointment value is cast to long and formatted as a yyyy/MM/dd date, followed
            // by a space and the time-interval text.
            tvAppointmentTime.setText(DateUtils.getInstance().format((long) data.getAppoint()
                    , "yyyy/MM/dd") + " " + FormatUtils.formatNullStringEmpty(data.getTimeInterval()));
            tvAppointmentMemo.setText(data.getAppointMemo());
            tvRemark.setText(FormatUtils.formatNullStringEmpty(data.getMemo()));
            if (data.getOrderProductList() != null) {
                mRecyclerViewGoods.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerViewGoods.setAdapter(new DotOrderInfoGoodsAdapter(mContext,
                        data.getOrderProductList()));
            }
            // The collection-cost list is shown only when it has at least one entry; an empty or
            // null list leaves these views as they were.
            if (data.getChServiceCollectionCostList() != null && data.getChServiceCollectionCostList().size() > 0) {
                layPaymentBoolCollection.setVisibility(View.VISIBLE);
                recyclerViewPayment.setVisibility(View.VISIBLE);
                recyclerViewPayment.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerViewPayment.setAdapter(new DotOrderInfoPaymentAdapter(mContext,
                        data.getChServiceCollectionCostList()));
            }

            // "1" leaves the payment button active as "点击收款", and "2" shows "已收款" and disables it.
            // Any other value, including empty or null, hides both the payment button and the
            // collection section, even if the list above made them visible.
            boolCollection = data.getBoolCollection();
            if (!TextUtils.isEmpty(boolCollection)) {
                if ("1".equals(boolCollection)) {
                    tvViewPayment.setText("点击收款");
                } else if ("2".equals(boolCollection)) {
                    tvViewPayment.setText("已收款");
                    tvViewPayment.setEnabled(false);
                } else {
                    layPaymentBoolCollection.setVisibility(View.GONE);
                    tvViewPayment.setVisibility(View.GONE);
                }
            } else {
                layPaymentBoolCollection.setVisibility(View.GONE);
                tvViewPayment.setVisibility(View.GONE);
            }

            tvTotalVolume.setText(data.getTotalVolume() + "m³");   //总体积
            tvTotalWeight.setText(data.getTotalWeight() + "Kg");          //总重量
            // Formats the constant 0.00 and not a field of the bean, so this label reads "0.00元"
            // for every order.
            tvCargoPrice.setText(String.format("%.2f", 0.00) + "元"); //货物价格
            tvTotalBalse.setText(data.getTotalPackage() + "件");    //总件数

            if (!TextUtils.isEmpty(data.getSignPicture())) {

                // The picture field is a comma-separated list of file ids, and each id becomes a
                // download URL. For example, "a,b" yields DOWN_PHOTO()+"?fileId=a" and
                // DOWN_PHOTO()+"?fileId=b", shown in the grid.
                String[] photo = data.getSignPicture().split(",");
                ArrayList<String> photos = new ArrayList<>();
                for (int i = 0; i < photo.length; i++) {
                    photos.add(HttpUrls.DOWN_PHOTO() + "?fileId=" + photo[i]);
                }
                recyclerviewCompleteInfo.setAdapter(new PictureShowAdapter(photos));
                laySignInfo.setVisibility(View.VISIBLE);
            } else {
                laySignInfo.setVisibility(View.GONE);
            }

            // The balance section is shown only for a non-empty list; otherwise its visibility is
            // left as the layout set it.
            if (data.getBalanceInfo() != null && data.getBalanceInfo().size() > 0) {
                recyclerviewBalanceInfo.setAdapter(new BalanceInfoAdapter(data.getBalanceInfo()));
                layBalanceInfo.setVisibility(View.VISIBLE);
            }

        }

        // This check runs even when the data is null, using whatever index was last stored, which
        // is 0 before any load.
        if (index != 3) {
            tvAgree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the order as departed by POSTing the order id, wrapped in a map under the "byteData"
     * key. The button is disabled first so a second tap cannot send a duplicate request. On
     * success, RESULT_OK tells the caller the order changed before this screen closes.
     */
    private void depart() {
        tvAgree.setEnabled(false);
        progressDialog.show();
        RequestHandler<LoadResult<String>> paymentState = new RequestHandler<LoadResult<String>>() {

            @Override
            public LoadResult<String> processOriginData(JsonData originData) {
                return new Gson().fromJson(originData.toString(),
                        new TypeToken<LoadResult<String>>() {
                        }.getType());
            }

            @Override
            public void onRequestFinish(LoadResult<String> data) {
                // If the activity is already closing, the callback stops here and does not touch
                // its views or dialog.
                if (isFinishing()) return;
                tvAgree.setEnabled(true);
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                } else ToastUtils.toast(mContext, data.getError_message());
            }

            @Override
            public void onRequestFail(FailData failData) {
                tvAgree.setEnabled(true);
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(paymentState);
        RequestData paymentData = request.getRequestData();
        paymentData.setRequestUrl(HttpUrls.DOT_DEPART());
        Map<String, String> map = new HashMap<>();
        map.put("id", mOrderId);
        paymentData.addPostData("byteData", map);
        request.send();
    }


    /**
     * Door sign-in step. It follows the same request, disable and finish pattern as depart, and
     * differs only in the DOT_DOOR endpoint.
     */
    private void door() {
        tvAgree.setEnabled(false);
        progressDialog.show();
        RequestHandler<LoadResult<String>> paymentState = new RequestHandler<LoadResult<String>>() {

            @Override
            public LoadResult<String> processOriginData(JsonData originData) {
                return new Gson().fromJson(originData.toString(),
                        new TypeToken<LoadResult<String>>() {
                        }.getType());
            }

            @Override
            public void onRequestFinish(LoadResult<String> data) {
                if (isFinishing()) return;
                tvAgree.setEnabled(true);
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                } else ToastUtils.toast(mContext, data.getError_message());
            }

            @Override
            public void onRequestFail(FailData failData) {
                tvAgree.setEnabled(true);
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(paymentState);
        RequestData paymentData = request.getRequestData();
        paymentData.setRequestUrl(HttpUrls.DOT_DOOR());
        Map<String, String> map = new HashMap<>();
        map.put("id", mOrderId);
        paymentData.addPostData("byteData", map);
        request.send();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_OPERATION_CODE) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == DOT_PAYMENT_JUMP_CODE) {
            if (resultCode == RESULT_OK) {
                initData();
            }
        }
    }

    /**
     * Distinct request codes let onActivityResult tell apart which launched screen has returned.
     */
    private int SIGN_OPERATION_CODE = 1000;
    private int EXCEPTION_MINELUNCH_JUMP_CODE = 1001;
    private int DOT_PAYMENT_JUMP_CODE = 1002;

    @OnClick({R.id.tv_disagree, R.id.tv_agree, R.id.tv_disposal_remarks, R.id.tv_single_person_call, R.id.tv_navigation, R.id.tv_view_payment, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_disagree:  // 异常发起
                // Opens the abnormal-report screen with the order id and fixed extras. Its result
                // comes back under EXCEPTION_MINELUNCH_JUMP_CODE.
                startActivityForResult(new Intent(mContext, DotLaunchAbnormalActivity.class)
                        .putExtra("isDelivery", true)
                        .putExtra("orderId", mOrderId)
                        .putExtra("orderState", "test"), EXCEPTION_MINELUNCH_JUMP_CODE);
                break;
            case R.id.tv_agree: //同意
                switch (index) {
                    case 0://出发
                        // Steps 0 and 1 both ask for confirmation, and the network call is sent
                        // only from the dialog's OK listener.
                        final HintConfirmDialog hintConfirmDialog = new HintConfirmDialog(mContext, "确定已经出发准备上门签到？");
                        hintConfirmDialog.show();
                        hintConfirmDialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hintConfirmDialog.dismiss();
                                depart();
                            }
                        });
                        break;
                    case 1://上门签到
                        final HintConfirmDialog hintDoorDialog = new HintConfirmDialog(mContext, "是否已到达用户家？");
                        hintDoorDialog.show();
                        hintDoorDialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hintDoorDialog.dismiss();
                                door();
                            }
                        });
                        break;
                    case 2://签收完工，需代收货款时先校验
                        // When payment is still collectable ("1"), signing is gated by a server
                        // check. Otherwise the signing screen opens directly.
                        if ("1".equals(boolCollection)) {
                            PaymentVertify();
                        } else {
                            startActivityForResult(new Intent(mContext, DotOrderSignActivity.class)
                                    .putExtra("orderId", mOrderId), SIGN_OPERATION_CODE);
                        }
                        break;
                }
                break;
            case R.id.tv_disposal_remarks://拨打电话
                if (mData == null) return;
                FormatUtils.CALL(mContext, mData.getConsignePhone());
                break;
            case R.id.tv_single_person_call://下单人 电话
                if (mData == null) return;
                FormatUtils.CALL(mContext, mData.getPhone());
                break;
            case R.id.tv_navigation:
                if (mData == null) return;
                String address = FormatUtils.formatNullString(mData.getConsigneProvince())
                        + FormatUtils.formatNullString(mData.getConsigneCity())
                        + FormatUtils.formatNullString(mData.getConsigneDistrict())
                        + FormatUtils.formatNullString(mData.getConsigneAddress());
                // Navigation starts only when a province is present. The address passed on is the
                // same unseparated concatenation shown on screen.
                if (!TextUtils.isEmpty(mData.getConsigneProvince()))
                    startActivity(new Intent(mContext, LocationActivity.class).putExtra("endAddress", address));
                break;
            case R.id.tv_view_payment: //跳转到代收费用
                // The order id is sent under the "packageId" extra. A RESULT_OK from this screen
                // makes onActivityResult reload the order.
                startActivityForResult(new Intent(mContext, DotReceivablesActivity.class)
                        .putExtra("packageId", mOrderId), DOT_PAYMENT_JUMP_CODE);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Asks the server, by packageId, whether collection is still outstanding before signing is
     * allowed. A true payload shows the "尚未代收货款" toast and stays on this screen; false opens the
     * signing screen under SIGN_OPERATION_CODE. Server errors are shown as a toast, and transport
     * failures go to RequestExceptionHandler.
     */
    private void PaymentVertify() {
        RequestHandler<LoadResult<Boolean>> paymentState = new RequestHandler<LoadResult<Boolean>>() {

            @Override
            public LoadResult<Boolean> processOriginData(JsonData originData) {
                return new Gson().fromJson(originData.toString(),
                        new TypeToken<LoadResult<Boolean>>() {
                        }.getType());
            }

            @Override
            public void onRequestFinish(LoadResult<Boolean> data) {

                // Dismissing here also fires the dismiss listener, which re-enables the action
                // button whatever the check returns.
                progressDialog.dismiss();

                if (data.isSuccess()) {

                    if (data.getData()) {
                        ToastUtils.toast(mContext, "尚未代收货款");
                    } else {
                        startActivityForResult(new Intent(mContext, DotOrderSignActivity.class)
                                .putExtra("orderId", mOrderId), SIGN_OPERATION_CODE);
                    }

                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(paymentState);
        RequestData paymentData = request.getRequestData();
        paymentData.setRequestUrl(HttpUrls.DOT_ORDER_INFO_SIGNVERTIFY());
        paymentData.addQueryData("packageId", mOrderId);
        request.send();
    }
}

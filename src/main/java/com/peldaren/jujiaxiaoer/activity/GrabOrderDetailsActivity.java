/*
 * Shows one order's details to a worker, who can bid on it, grab it, cancel a quote, open
 * navigation to an address, or share the order. initView reads the order id and a state flag from
 * the launching intent. initData sends the id as a query parameter, and setView fills every
 * labelled view from the reply and keeps it in mData. Tapping the main button first loads the
 * worker's profile. showView uses its audit and settings fields either to send the worker to setup
 * screens or to call jump, which confirms a quote cancellation or opens the bidding or grab
 * screen. Sharing goes through the Umeng share SDK, and shareListener shows and hides the progress
 * dialog.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.GrabOrderDetailsGoodsAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.GrabOrderDetailsBean;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.JJTHintTitleDialog;
import com.peldaren.jujiaxiaoer.dialog.RealNameDialog;
import com.peldaren.jujiaxiaoer.event.WorkerInfoBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 订单详情页面
 */

public class GrabOrderDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_bg)
    ImageView ivTitleBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.line)
    View line;

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_order_source)
    ImageView ivOrderSource;
    @BindView(R.id.iv_service_call)
    ImageView ivServiceCall;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;

    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_total_volume)
    TextView tvTotalVolume;
    @BindView(R.id.tv_total_weight)
    TextView tvTotalWeight;
    @BindView(R.id.tv_total_balse)
    TextView tvTotalBalse;
    @BindView(R.id.tv_cargo_price)
    TextView tvCargoPrice;
    @BindView(R.id.tv_goods_remark)
    TextView tvGoodsRemark;

    @BindView(R.id.tv_take_contacts)
    TextView tvTakeContacts;
    @BindView(R.id.tv_take_phone)
    TextView tvTakePhone;
    @BindView(R.id.tv_take_remark)
    TextView tvTakeRemark;
    @BindView(R.id.tv_take_address)
    TextView tvTakeAddress;
    @BindView(R.id.tv_service_contacts)
    TextView tvServiceContacts;

    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.tv_service_address)
    TextView tvServiceAddress;
    @BindView(R.id.tv_service_lift)
    TextView tvServiceLift;

    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;
    /**
     * Main action button: setView picks its label and colour from the bidding flag and the order
     * way, and hides it when state is 2.
     */
    @BindView(R.id.tv_grab)
    TextView tvGrab;
    /**
     * Filled twice in setView: first with the bidding statistics, then overwritten by the
     * fixed-price reward when the order way is 3.
     */
    @BindView(R.id.tv_offer)
    TextView tvOffer;
    @BindView(R.id.recycler_view_goods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.tv_order_source)
    TextView tvOrderSource;
    @BindView(R.id.activity_order_info)
    RelativeLayout activityOrderInfo;
    @BindView(R.id.tv_take_piece_info)
    TextView tvTakePieceInfo;
    @BindView(R.id.tv_take_piece_time)
    TextView tvTakePieceTime;
    /**
     * Created in initView; the three request methods and the share callbacks show and dismiss it,
     * so initView must run before any of them.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Overwritten in initView with the intent extra, which is null if the launcher did not put
     * "orderId".
     */
    private String mOrderId = "";
    /**
     * Latest order details, set only by a successful setView; jump and the click handlers read it
     * and treat null as "not loaded yet".
     */
    private GrabOrderDetailsBean mData;
    /**
     * Intent extra "state"; setView hides the grab button when it is 2, and any other value
     * (default 0) leaves the button visible.
     */
    private int state = 0;
    /**
     * First goods entry is used in the share description; it stays null when the reply has no
     * goods list.
     */
    List<GrabOrderDetailsBean.FhbOrderGoodsBean> goodsList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_grab_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the base setup first; initData relies on mOrderId, which initView sets from the
        // intent.
        super.onCreate(savedInstanceState);
        initData();

    }

    @Override
    protected void initView() {
        // Both extras must be read before initData, because getOrderDetails sends mOrderId
        // unchanged.
        state = getIntent().getIntExtra("state", 0);
        mOrderId = getIntent().getStringExtra("orderId");
        progressDialog = new CustomProgressDialog(this, "加载中", R.anim.frame);
        tvTitle.setText("订单详情");
        tvRight.setText("分享");
        tvRight.setVisibility(View.VISIBLE);
        // Hides the divider under the title bar; the share text set just above is clicked through
        // lay_right in onViewClicked.
        line.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        getOrderDetails(mOrderId);
    }

    /**
     * <p/>
     * Description: 详情数据
     */


    private void getOrderDetails(String orderId) {
        // The handler turns the JSON reply into a typed LoadResult in processOriginData, then
        // either fills the views or shows the server's error text in onRequestFinish.
        RequestHandler<LoadResult<GrabOrderDetailsBean>> handler = new RequestHandler<LoadResult<GrabOrderDetailsBean>>() {
            @Override
            public void onRequestFinish(LoadResult<GrabOrderDetailsBean> data) {
                // A reply that arrives after the screen is closing is dropped, so no view is
                // touched on a finishing activity.
                if (isFinishing()) return;
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    setView(data.getData());
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<GrabOrderDetailsBean> processOriginData(JsonData data) {
                Log.d("TAG", data.toString());
                // The anonymous TypeToken subclass keeps the generic type
                // LoadResult<GrabOrderDetailsBean>, so Gson builds the nested bean instead of a
                // plain map.
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<GrabOrderDetailsBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Transport failures go to the shared exception handler, and the dialog is
                // dismissed.
                new RequestExceptionHandler(mContext).handlerException(failData);
                progressDialog.dismiss();
            }
        };

        // The dialog is shown before the request is sent, so the callbacks above always have one
        // to dismiss.
        progressDialog.show();
        SimpleRequest<LoadResult<GrabOrderDetailsBean>> request =
                new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.BIDDINMG_ORDER_DETAILS());
        // The order id travels as a query parameter, unlike cancelGrab, which posts it inside a
        // map.
        requestData.addQueryData("orderId", orderId);
        request.send();
    }

    /**
     * 数据初始化
     *
     * @param mData
     */
    public void setView(GrabOrderDetailsBean mData) {
        // A null reply fills nothing, but the state check at the end still runs.
        if (mData != null) {
            this.mData = mData;
            // Goods get a vertical list; goodsList is kept for the share description.
            if (mData.getFhbOrderGoods() != null) {
                recyclerViewGoods.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerViewGoods.setAdapter(new GrabOrderDetailsGoodsAdapter(mContext, mData.getFhbOrderGoods()));
                goodsList = mData.getFhbOrderGoods();

            }
            // Two string preference flags choose the offer line. Each must equal the exact text
            // "true". Example: xeAppShowAO "true" and xeAppShowNumAO "" give only "均价123.46元" for
            // an average of 123.456. Both false hides the view.
            if (mData.getBiddingInfo() != null) {
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("biddingValue", MODE_PRIVATE);
                String showOffer = sharedPreferences.getString("xeAppShowAO", "");
                String showOfferNum = sharedPreferences.getString("xeAppShowNumAO", "");

                if (showOffer.equals("true") && showOfferNum.equals("true")) {
                    // %.2f rounds the average to two decimals, so 80.5 prints as 80.50.
                    tvOffer.setText("已经有" + mData.getBiddingInfo().getBiddingPeople() + "人报价，均价" + String.format("%.2f", mData.getBiddingInfo().getAveragePrice()) + "元");

                } else if (showOffer.equals("true") && !showOfferNum.equals("true")) {

                    tvOffer.setText("均价" + String.format("%.2f", mData.getBiddingInfo().getAveragePrice()) + "元");

                } else if (!showOffer.equals("true") && showOfferNum.equals("true")) {

                    tvOffer.setText("已经有" + mData.getBiddingInfo().getBiddingPeople() + "人报价");
                } else {
                    tvOffer.setVisibility(View.GONE);
                }
            }

            if (mData.getFhbOrder() != null) {
                // Order source sets the icon; the title combines business and service, e.g.
                // business B and service S give "B(S)".
                FormatOrderInfo.setItemIconImg(ivOrderSource, mData.getFhbOrder().getOrderSource());
                String service = mData.getFhbOrder().getService();
                tvOrderSource.setText(mData.getFhbOrder().getBusiness() + "(" + service + ")");
                tvOrderNo.setText("编号：" + mData.getFhbOrder().getOrderNo());
                // The service-date code picks a time window. Any code other than the three listed
                // leaves time empty, so only the date is shown.
                String time = "";
                if (TextUtils.equals("ch_forenoon", mData.getFhbOrder().getPredictServiceDateCode())) {
                    time = "06:00-12:00";
                } else if (TextUtils.equals("ch_afternoon", mData.getFhbOrder().getPredictServiceDateCode())) {
                    time = "13:00-17:00";
                } else if (TextUtils.equals("ch_evening", mData.getFhbOrder().getPredictServiceDateCode())) {
                    time = "18:00-23:59";
                }
                tvServiceTime.setText("要求服务时间：" + DateUtils.getInstance().format(mData.getFhbOrder().getPredictServiceDate(), "yyyy/MM/dd") + " " + time);

                // Volume, weight, package count and cargo price are joined with their units as
                // returned, with no rounding.
                tvTotalVolume.setText(mData.getFhbOrder().getTotalVolume() + "m³");
                tvTotalWeight.setText(mData.getFhbOrder().getTotalWeight() + "Kg");
                tvTotalBalse.setText(mData.getFhbOrder().getTotalPackage() + "件");
                tvCargoPrice.setText("¥" + mData.getFhbOrder().getCargoPrice());
                tvOrderState.setText("竞价状态：" + FormatUtils.getGrabOrderState(mData.getFhbOrder().getOrderStatus()));
                tvGoodsRemark.setText("备注信息：" + FormatUtils.formatNullString(mData.getFhbOrder().getMemo()));
                // getIsArriva equal to 1 means the goods have arrived and the pickup date is
                // shown. Any other value shows the "not arrived" hint, which onViewClicked opens
                // when tv_take_piece_info is tapped.
                if (mData.getFhbOrder().getIsArriva() == 1) {
                    tvTakePieceInfo.setText("到件情况：已到件");
                    tvTakePieceTime.setText("提货时间：" + DateUtils.getInstance().format(mData.getFhbOrder().getPredictDevliveryDate(), "yyyy/MM/dd"));
                    // Whether the time line is shown is decided by FormatUtils from the raw
                    // delivery date, not from the formatted text.
                    FormatUtils.setViewIsShowLong(tvTakePieceTime, mData.getFhbOrder().getPredictDevliveryDate());
                } else {
                    tvTakePieceInfo.setText(Html.fromHtml("到件情况：<font color='#333333'>未到件   </font><font color='#4292D0'>什么是未到件？</font>"));
                    tvTakePieceTime.setText("预计到件时间：" + DateUtils.getInstance().format(mData.getFhbOrder().getPredictDevliveryDate(), "yyyy/MM/dd"));
                    FormatUtils.setViewIsShowLong(tvTakePieceTime, mData.getFhbOrder().getPredictDevliveryDate());
                }
                // Order way 3 is a fixed-price reward. This runs after the bidding block, so its
                // text replaces the statistics and it forces the view visible even if the
                // preferences hid it.
                if (mData.getFhbOrder().getOrderWay() == 3) {
                    tvOffer.setText(Html.fromHtml("定价悬赏：<font color='#e74450'>¥" + FormatUtils.formatNullStringEmpty(mData.getFhbOrder().getWokerPrice()) + "元</font>"));
                    tvOffer.setVisibility(View.VISIBLE);
                }
            }

            // The remaining time until the deadline is formatted by DateUtils from the surplus
            // time in the reply.
            tvDeadline.setText("截止时间还剩：" + DateUtils.formatDuringDs(mData.getSurplusTime()));

            if (mData.getFhbOrderPickupInfo() != null) {
                // Each pickup line is labelled and then passed, with its raw value, to
                // FormatUtils.setViewIsShowString, which decides whether that line is shown.
                tvTakeContacts.setText("提货联系人：" + FormatUtils.formatNullString(FormatUtils.formatNullString(mData.getFhbOrderPickupInfo().getDeliveryName())));
                FormatUtils.setViewIsShowString(tvTakeContacts, mData.getFhbOrderPickupInfo().getDeliveryName());

                tvTakePhone.setText(Html.fromHtml("提货电话：<font color='#4292D0'>" + FormatUtils.formatNullString(mData.getFhbOrderPickupInfo().getDeliveryPhone()) + "</font>"));
                FormatUtils.setViewIsShowString(tvTakePhone, mData.getFhbOrderPickupInfo().getDeliveryPhone());
                tvTakeRemark.setText("提货备注：" + mData.getFhbOrderPickupInfo().getDeliveryMemo());
                FormatUtils.setViewIsShowString(tvTakeRemark, mData.getFhbOrderPickupInfo().getDeliveryMemo());
                tvTakeAddress.setText(Html.fromHtml("提货地址：<font color='#4292D0'>" + FormatUtils.formatNullString(mData.getFhbOrderPickupInfo().getDeliveryProvince()) +
                        FormatUtils.formatNullString(mData.getFhbOrderPickupInfo().getDeliveryCity()) +
                        FormatUtils.formatNullString(mData.getFhbOrderPickupInfo().getDeliveryDistrict()) +
                        FormatUtils.formatNullString(mData.getFhbOrderPickupInfo().getDeliveryAddress()) + "</font>"));
                // Visibility of the address line is decided from the four parts joined with
                // formatNullStringEmpty, while the displayed text above uses formatNullString, so
                // the two strings can differ.
                FormatUtils.setViewIsShowString(tvTakeAddress,
                        FormatUtils.formatNullStringEmpty(mData.getFhbOrderPickupInfo().getDeliveryProvince()) +
                                FormatUtils.formatNullStringEmpty(mData.getFhbOrderPickupInfo().getDeliveryCity()) +
                                FormatUtils.formatNullStringEmpty(mData.getFhbOrderPickupInfo().getDeliveryDistrict()) +
                                FormatUtils.formatNullStringEmpty(mData.getFhbOrderPickupInfo().getDeliveryAddress()));
            }

            if (mData.getFhbOrderConsigneeInfo() != null) {
                tvServiceContacts.setText("联系人：" + FormatUtils.formatNullString(mData.getFhbOrderConsigneeInfo().getConsigneName()));
                tvServicePhone.setText(Html.fromHtml("联系电话：<font color='#4292D0'>" + FormatUtils.formatNullString(mData.getFhbOrderConsigneeInfo().getConsignePhone()) + "</font>"));
                // Province, city, district and street are concatenated with no separator inside
                // the coloured span.
                tvServiceAddress.setText(Html.fromHtml("服务地址：<font color='#4292D0'>" + FormatUtils.formatNullString(mData.getFhbOrderConsigneeInfo().getConsigneProvince()) +
                        FormatUtils.formatNullString(mData.getFhbOrderConsigneeInfo().getConsigneCity()) +
                        FormatUtils.formatNullString(mData.getFhbOrderConsigneeInfo().getConsigneDistrict()) +
                        FormatUtils.formatNullString(mData.getFhbOrderConsigneeInfo().getConsigneAddress()) + "</font>"));
            }
            if (mData.getFhbOrderDeliveryInfo() != null) {
                // getIsElevator equal to 1 means there is an elevator; a floor of 0 means no floor
                // information. Example: an elevator and floor 5 give "电梯：有电梯5楼".
                if (mData.getFhbOrderDeliveryInfo().getIsElevator() == 1) {

                    if (mData.getFhbOrderDeliveryInfo().getFloor() == 0) {
                        tvServiceLift.setText("电梯：有电梯 无楼层信息");
                    } else {
                        tvServiceLift.setText("电梯：有电梯" + mData.getFhbOrderDeliveryInfo().getFloor() + "楼");
                    }

                } else {
                    if (mData.getFhbOrderDeliveryInfo().getFloor() == 0) {
                        tvServiceLift.setText("电梯：无电梯 无楼层信息");
                    } else {
                        tvServiceLift.setText("电梯：无电梯" + mData.getFhbOrderDeliveryInfo().getFloor() + "楼");
                    }
                }
            }
            // Verification is required whenever the reply carries a verification object, whatever
            // its contents.
            if (mData.getFhbOrderVerifiy() != null) {
                tvVerify.setText("需核销");
            } else {
                tvVerify.setText("无需核销");
            }
            // Bidding flag 1 means the worker has already quoted, so the button offers
            // cancellation in grey; otherwise it invites a bid in orange.
            if (mData.getIsBidding() == 1) {
                tvGrab.setText("取消报价");
                tvGrab.setBackgroundResource(R.drawable.layout_gray_btn);
            } else {
                tvGrab.setText("立即竞价");
                tvGrab.setBackgroundResource(R.drawable.layout_orange_btn);
            }
            // For order way 3 the grab label replaces either bidding label. jump still checks the
            // bidding flag before the order way.
            if (mData.getFhbOrder() != null && mData.getFhbOrder().getOrderWay() == 3) {
                tvGrab.setText("立即抢单");
                tvGrab.setBackgroundResource(R.drawable.layout_orange_btn);
            }
            tvGrab.setVisibility(View.VISIBLE);
        }
        // This runs after the button was made visible and also when mData is null, so state 2
        // always ends with the button hidden.
        if (state == 2) {
            tvGrab.setVisibility(View.GONE);
        }

    }

    /**
     * <p/>
     * Description:取消竞价
     */

    private void cancelGrab(String orderId) {
        // Reached only from jump's confirm dialog, after the worker agrees to cancel the quote.
        progressDialog.show();
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> data) {
                // On success the activity closes; on failure it shows a fixed failure text instead
                // of the server's message.
                if (data.isSuccess()) {
                    progressDialog.dismiss();
                    ToastUtils.toast(mContext, "操作成功");
                    finish();
                } else {
                    progressDialog.dismiss();
                    ToastUtils.toast(mContext, "操作失败");
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData data) {
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
                progressDialog.dismiss();
            }
        };
        SimpleRequest<LoadResult<Object>> request =
                new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.BIDDINMG_CANCEL());
        // The order id is wrapped in a map and posted under the key "byteData".
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        requestData.addPostData("byteData", map);
        request.send();
    }

    /**
     * Loads the signed-in worker's profile, which showView uses to decide whether grabbing or
     * bidding may go ahead.
     */
    public void getWorkerInfo() {
        progressDialog.show();
        // No parameters are sent, so the request depends only on the endpoint and on whatever
        // identifies the session.
        RequestHandler<LoadResult<WorkerInfoBean>> handler = new RequestHandler<LoadResult<WorkerInfoBean>>() {
            @Override
            public void onRequestFinish(LoadResult<WorkerInfoBean> data) {
                // The progress dialog is dismissed for every result; a failed result also shows
                // the server's message.
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    showView(data.getData());
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<WorkerInfoBean> processOriginData(JsonData jsonData) {
                Log.d("获取用户信息...", jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<WorkerInfoBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<WorkerInfoBean>> request =
                new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.WORKER_INFO());
        request.send();
    }

    /**
     * Routing by audit and info state. Audit 0 with info 2 goes to the setup guide. Audit 2 shows
     * the rejection reason. Audit 1 with info 2 is checked further. Every other combination goes
     * to the setup guide.
     */
    public void showView(WorkerInfoBean bean) {
        if (isFinishing()) return;
        if (bean == null) return;
        // Returns early without dismissing when the activity is finishing or the bean is null.
        progressDialog.dismiss();
        if (bean.getAuditState() == 0 && bean.getInfoState() == 2) {
            startActivity(new Intent(mContext, BusinessSetGuidesActivity.class));
        } else if (bean.getAuditState() == 2) {
            // The rejection dialog cannot be cancelled by back or an outside tap; its OK button
            // opens profile editing with isEdit true on tab 0.
            final RealNameDialog dialog = new RealNameDialog(mContext);
            dialog.setOkText("查看并重新提交");
            dialog.setText(FormatUtils.formatNullStringEmpty(bean.getName()) + "师傅，您好！您上传的提交审核被驳回，审核未通过原因：" + bean.getRejectMemo());
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    startActivity(new Intent(mContext, PerfectUserInfoActivity.class).putExtra("isEdit", true).putExtra("tab", 0));
                }
            });
            dialog.setOutListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (bean.getAuditState() == 1 && bean.getInfoState() == 2) {
            // contains tests substrings, so a settings string such as "1,2,3" passes, and so does
            // any string that contains those three digits anywhere.
            if (!TextUtils.isEmpty(bean.getServiceSettings()) && bean.getServiceSettings().contains("1")
                    && bean.getServiceSettings().contains("2") && bean.getServiceSettings().contains("3")) {
                jump();
            } else {
                // Example: settings "1,2" with no commitment required skip "3" and still reach
                // jump; the same settings with commitment required go to the setup guide.
                if (!TextUtils.isEmpty(bean.getServiceSettings()) && !bean.isCommitmentRequired() && !bean.getServiceSettings().contains("3")) {
                    jump();
                } else {
                    startActivity(new Intent(mContext, BusinessSetGuidesActivity.class));
                }
            }
        } else {
            startActivity(new Intent(mContext, BusinessSetGuidesActivity.class));
        }
    }

    /**
     * <p/>
     * Description: 跳转立即竞价页面  或者取消报价
     */

    public void jump() {
        // The bidding flag is checked before the order way, so a worker who has quoted is offered
        // cancellation even on a fixed-price order.
        if (mData != null && mData.getIsBidding() == 1) {
            final HintConfirmDialog hintConfirmDialog = new HintConfirmDialog(mContext, "是否取消报价？");
            hintConfirmDialog.show();
            hintConfirmDialog.setButtonText("否", "是");
            hintConfirmDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintConfirmDialog.dismiss();
                    // The order id comes from the intent, not from the loaded data.
                    cancelGrab(mOrderId);
                }
            });
        } else {
            // A fixed-price order opens the grab screen with the title built as in setView and the
            // worker price; every other order opens the bidding screen with only the id.
            if (mData != null && mData.getFhbOrder() != null && mData.getFhbOrder().getOrderWay() == 3) {
                mContext.startActivity(new Intent(mContext, GrabOrderActivity.class)
                        .putExtra("orderId", mOrderId)
                        .putExtra("name", mData.getFhbOrder().getBusiness() + "(" + mData.getFhbOrder().getService() + ")")
                        .putExtra("wokerPrice", mData.getFhbOrder().getWokerPrice()));
            } else {
                startActivity(new Intent(mContext, BiddingActivity.class)
                        .putExtra("orderId", mOrderId));
            }

        }

    }

    @OnClick({R.id.tv_service_address, R.id.tv_grab, R.id.iv_back, R.id.tv_take_piece_info, R.id.tv_take_address, R.id.lay_right})
    public void onViewClicked(View view) {
        // Taps that ClickUtils counts as a fast repeat are ignored, so one tap does not send two
        // requests or open two screens.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_take_address:
                // Missing parts are joined as empty text, so the string is empty when no address
                // is known.
                String takeAddress = "";
                if (mData != null && mData.getFhbOrderPickupInfo() != null) {
                    takeAddress = FormatUtils.formatNullStringEmpty(mData.getFhbOrderPickupInfo().getDeliveryProvince()) + FormatUtils.formatNullStringEmpty(mData.getFhbOrderPickupInfo().getDeliveryCity()) +
                            FormatUtils.formatNullStringEmpty(mData.getFhbOrderPickupInfo().getDeliveryDistrict()) + FormatUtils.formatNullStringEmpty(mData.getFhbOrderPickupInfo().getDeliveryAddress());
                }
                // Navigation opens only when some address text exists; the analytics event is sent
                // either way.
                if (!TextUtils.isEmpty(takeAddress)) {
                    startActivity(new Intent(mContext, LocationActivity.class).putExtra("endAddress",
                            takeAddress));
                }
                MobclickAgent.onEvent(mContext, "OrderDetailsNavigation");
                break;
            case R.id.tv_take_piece_info:
                // The explanation dialog opens only for orders that have not arrived, matching the
                // hint text set in setView.
                if (mData != null && mData.getFhbOrder() != null && mData.getFhbOrder().getIsArriva() != 1) {
                    new JJTHintTitleDialog(mContext, "什么是未到件？", "未到件是指商家已经发出货物还未到达客户当地物流提货点，等待到件通知。", "朕知道了").show();
                }
                break;
            case R.id.tv_service_address:
                String address = "";
                // Built the same way as the pickup address, from the consignee fields.
                if (mData != null && mData.getFhbOrderConsigneeInfo() != null) {
                    address = FormatUtils.formatNullStringEmpty(mData.getFhbOrderConsigneeInfo().getConsigneProvince()) + FormatUtils.formatNullStringEmpty(mData.getFhbOrderConsigneeInfo().getConsigneCity()) +
                            FormatUtils.formatNullStringEmpty(mData.getFhbOrderConsigneeInfo().getConsigneDistrict()) + FormatUtils.formatNullStringEmpty(mData.getFhbOrderConsigneeInfo().getConsigneAddress());
                }
                if (!TextUtils.isEmpty(address)) {
                    startActivity(new Intent(mContext, LocationActivity.class).putExtra("endAddress",
                            address));
                }
                MobclickAgent.onEvent(mContext, "OrderDetailsNavigation");
                break;
            case R.id.tv_grab:
                // isLogin with true checks the login state; only a logged-in worker goes on to the
                // profile request.
                if (FormatUtils.isLogin(mContext, true)) {
                    getWorkerInfo();
                }
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.lay_right:
                // Sharing needs the loaded details; a tap before the first successful load does
                // nothing.
                if (mData == null) {
                    return;
                }
                UMWeb web = new UMWeb("http://orders.example/api/order/findOrderInfoFtl?orderId=" + mOrderId + "&versionFiter=false");
                // The service address is read back from its view with the label removed, so it
                // matches what setView displayed.
                String serviceAddress = tvServiceAddress.getText().toString().replace("服务地址：", "");
                String addressText = "顾客地址：" + serviceAddress;
                // Only the first goods entry is described. Example: class A, sub-class B, count 2
                // add "  产品信息：A-B  2件".
                if (goodsList != null && !goodsList.isEmpty()) {
                    GrabOrderDetailsBean.FhbOrderGoodsBean mGoods = goodsList.get(0);
                    addressText += "  产品信息：" + mGoods.getBigClass() + "-" + mGoods.getMiddleClass() + "  " + mGoods.getNum() + "件";
                }
                web.setTitle("居家小二 新到一个订单，请报价！");//标题
                web.setThumb(new UMImage(mContext, Constant.SHARE_IMG_URL));  //缩略图
                web.setDescription(addressText);//描述
                // Opens the share panel with five platforms; results come back through
                // shareListener.
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setCallback(shareListener).open();
                break;
            default:
                break;

        }
    }

    /**
     * Shows the progress dialog when a share starts; success, error and cancel each dismiss it,
     * and success and error also show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            progressDialog.show();

        }

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            progressDialog.dismiss();
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG).show();
        }

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            progressDialog.dismiss();
            // The throwable's message is appended to the failure text.
            Toast.makeText(mContext, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            progressDialog.dismiss();
        }


    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Umeng share SDK receives the results that platform apps send back here; without this
        // call the share callbacks may not fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

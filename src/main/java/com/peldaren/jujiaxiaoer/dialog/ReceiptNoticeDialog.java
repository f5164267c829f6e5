/*
 * Shows a dialog that loads one merged order's details from the server and fills its views with
 * the service text, consignee, pickup phone, first product and totals. The constructor inflates
 * the layout, caches every view, sets the frame's margins and makes the close icon dismiss the
 * dialog. Callers can replace the close and accept click handlers. Calling queryData records the
 * id, disables the accept button and shows the progress bar until the response arrives. getOrderId
 * returns the id from the latest queryData call.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.BiddingNoticeBean;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

/**
 * <pre>
 *     desc   : 合并订单接单提示
 * </pre>
 */

public class ReceiptNoticeDialog extends Dialog{

    private ProgressBar progressBar;//进度条
    private TextView tvGo;//接单按钮
    private RelativeLayout layGoodsInfo;//商品信息
    private TextView tvTitle;//标题
    private ImageView ivChoose;//叉叉
    private ImageView ivGoods;//商品图
    private TextView tvBusinessAndService;//业务&服务
    private TextView tvGoodsTitle;//商品标题
    private TextView tvGoodsTotal;
    private LinearLayout layNumber;
    private LinearLayout layConfigure;//配置
    private LinearLayout layDelivery;//提货号码
    private LinearLayout laySever;//服务
    private TextView tvTotalVolume;//体积
    private TextView tvTotalWeight;//重量
    private TextView tvTotalBalse;//件数
    private TextView tvConsigneeInfo;//收件人
    private TextView tvDeliveryPhone;//提货号码
    private TextView tvConsigneeAddress;//收件人位置
    private TextView tvPice;//价格
    private FrameLayout layFrame;
    /**
     * Starts empty, so getOrderId returns "" until queryData has been called.
     */
    private String orderId = "";
    private Context mContext;
    private BiddingNoticeBean mBiddingData;

    public ReceiptNoticeDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_receipt_notice);

        this.mContext = context;
        setCanceledOnTouchOutside(false);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        tvGo = (TextView) findViewById(R.id.tv_go);
        layGoodsInfo = (RelativeLayout) findViewById(R.id.lay_goods_info);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivChoose = (ImageView) findViewById(R.id.iv_choose);
        ivGoods = (ImageView) findViewById(R.id.iv_goods);
        tvBusinessAndService = (TextView) findViewById(R.id.tv_businessAndService);
        tvGoodsTitle = (TextView) findViewById(R.id.tv_shop_title);
        tvGoodsTotal = (TextView) findViewById(R.id.tv_totalWeight);
        layNumber = (LinearLayout) findViewById(R.id.lay_number);
        layConfigure = (LinearLayout) findViewById(R.id.lay_configure);
        layDelivery = (LinearLayout) findViewById(R.id.lay_delivery);
        laySever = (LinearLayout) findViewById(R.id.lay_sever);
        tvTotalVolume = (TextView) findViewById(R.id.tv_totalVolume);
        tvTotalWeight = (TextView) findViewById(R.id.tv_totalWeighs);
        tvTotalBalse = (TextView) findViewById(R.id.tv_totalBalse);
        tvConsigneeInfo = (TextView) findViewById(R.id.tv_consigneeInfo);
        tvDeliveryPhone = (TextView) findViewById(R.id.tv_deliveryPhone);
        tvConsigneeAddress = (TextView) findViewById(R.id.tv_consigneeAddress);
        tvPice = (TextView) findViewById(R.id.tv_pice);
        layFrame = (FrameLayout) findViewById(R.id.lay_frame);

        // The cast needs lay_frame's parent in the layout to be a LinearLayout; any other parent
        // type throws ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layFrame.getLayoutParams();
        // Top and bottom margins are each one fifth of the screen width, using integer division; a
        // 1080 px wide screen gives 216 px above and below.
        params.setMargins(0, FormatUtils.getScreenWidth(mContext)/5,0,FormatUtils.getScreenWidth(mContext)/5);
        layFrame.setLayoutParams(params);

        // Default close behaviour. setChoosClickListener replaces this listener, so a replacement
        // must call dismiss itself if the dialog should still close.
        ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Views are looked up in the constructor, so this works before or after show().
     */
    public void setChoosClickListener(View.OnClickListener listener) {
        if (ivChoose != null) {
            ivChoose.setOnClickListener(listener);
        }
    }

    public void setGoListener(View.OnClickListener listener){
        if (tvGo != null) {
            tvGo.setOnClickListener(listener);
        }
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Each call starts a new request and overwrites the stored orderId. Nothing cancels an earlier
     * request, so its response can still fill the views.
     */
    public void queryData(String orderId) {
        this.orderId = orderId;
        // The accept button stays disabled until onRequestFinish runs.
        tvGo.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);

        RequestHandler<LoadResult<MergeOrderInfoBean>> requestHandler = new RequestHandler<LoadResult<MergeOrderInfoBean>>() {
            @Override
            public void onRequestFinish(LoadResult<MergeOrderInfoBean> bean) {
                // Any exception while filling views is printed and swallowed, so views set before
                // the failure keep their new values.
                try {
                    progressBar.setVisibility(View.GONE);
                    tvGo.setEnabled(true);
                    if (bean.isSuccess()) {
                        MergeOrderInfoBean data = bean.getData();
                        if (data != null) {
                            if (data.getHead() != null) {
                                tvBusinessAndService.setText(FormatUtils.formatNullString(data.getHead().getService()));
                            }
                            if (data.getCustomer() != null) {
                                // Shows the consignee as "name(phone)".
                                tvConsigneeInfo.setText(FormatUtils.formatNullString(data.getCustomer().getConsigneName()) + "(" + FormatUtils.formatNullString(data.getCustomer().getConsignePhone()) + ")");
                                // Province, city, district and street are joined with no separator
                                // between them.
                                String address = FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneProvince())
                                        + FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneCity())
                                        + FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneDistrict())
                                        + FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneAddress());
                                tvConsigneeAddress.setText(address);
                            }
                            // The pickup phone text is only set when the phone is non-empty, and
                            // it is wrapped in parentheses.
                            if (data.getPickUp() != null && !TextUtils.isEmpty(data.getPickUp().getPickUpPhone())) {
                                layDelivery.setVisibility(View.VISIBLE);
                                tvDeliveryPhone.setText("(" + FormatUtils.formatNullString(data.getPickUp().getPickUpPhone()) + ")");
                            }
                            if (data.getGoods() != null) {
                                // Only the first product in the list supplies the image and title.
                                if (data.getGoods().getOrderProductList().size() > 0) {
                                    // Glide needs a context. mContext is the one given to the
                                    // constructor.
                                    if(mContext != null){
                                        // The same drawable is shown while the image loads and
                                        // when it fails to load.
                                        Glide.with(mContext).load(data.getGoods().getOrderProductList().get(0).getProductPhoto()).apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg).error(R.mipmap.goods_item_bg)).into(ivGoods);
                                    }
                                    tvGoodsTitle.setText(FormatUtils.formatNullStringEmpty(data.getGoods().getOrderProductList().get(0).getProductName()));
                                }
                                // Units are appended to the raw totals; for example, a total
                                // volume of 1.5 shows as "1.5m³".
                                tvTotalVolume.setText(data.getGoods().getTotalVolume() + "m³");
                                tvTotalWeight.setText(data.getGoods().getTotalWeight() + "kg");
                                tvTotalBalse.setText(data.getGoods().getTotalPackage() + "件");
                            }
                            // Whenever the data is non-null, these rows are made visible and the
                            // number row is hidden, whichever sections were present.
                            layConfigure.setVisibility(View.VISIBLE);
                            layDelivery.setVisibility(View.VISIBLE);
                            layNumber.setVisibility(View.GONE);
                            laySever.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An unsuccessful result shows the server's error message as a toast and
                        // leaves the views unchanged.
                        ToastUtils.toast(getContext(), bean.getError_message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public LoadResult<MergeOrderInfoBean> processOriginData(JsonData jsonData) {
                // Logs the raw JSON before parsing.
                XLog.d("TEST", "合并订单详情" + jsonData.toString());
                // The anonymous TypeToken subclass keeps the generic type
                // LoadResult<MergeOrderInfoBean>, so Gson parses the nested data into
                // MergeOrderInfoBean.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<MergeOrderInfoBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Failures go to the shared exception handler. Only the progress bar is reset
                // here.
                new RequestExceptionHandler(mContext).handlerException(failData);
                progressBar.setVisibility(View.GONE);
            }
        };
        // The order id is sent as the "id" query parameter to the merge-order-info URL.
        SimpleRequest<LoadResult<MergeOrderInfoBean>> request = new SimpleRequest<>(requestHandler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.MERGE_ORDER_INFO());
        data.addQueryData("id", orderId);
        request.send();
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.ToDoReceivablesDetailsBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Detail of a signed order whose money is still to be collected (order id as "orderId"): customer,
 * service, amount, times and signature. "催款" reminds the payer once; "收款" opens the QR-code
 * collection. Either change makes the screen return RESULT_OK so the list behind it reloads.
 */
public class ToDoReceivablesDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The request code only needs to be unique within this activity.
     */
    private static final int RECEIVABLES_CODE = 1000;

    private TextView tvOrderStatus;
    private TextView tvDetails;
    private ImageView ivSign;
    private TextView tvReminder;
    private CustomProgressDialog progressDialog;

    private String mOrderId;
    private ToDoReceivablesDetailsBean mData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_do_receivables_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The detail loads once per creation and is not reloaded on resume.
        initData();
    }

    @Override
    protected void initView() {
        mOrderId = getIntent().getStringExtra("orderId");
        ((TextView) findViewById(R.id.tv_title)).setText("待收款详情");
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        tvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
        tvDetails = (TextView) findViewById(R.id.tv_details);
        ivSign = (ImageView) findViewById(R.id.iv_sign);
        tvReminder = (TextView) findViewById(R.id.tv_reminder);
        tvReminder.setOnClickListener(this);
        findViewById(R.id.tv_receivables).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        progressDialog.show();
        RequestHandler<LoadResult<ToDoReceivablesDetailsBean>> handler = new RequestHandler<LoadResult<ToDoReceivablesDetailsBean>>() {
            @Override
            public void onRequestFinish(LoadResult<ToDoReceivablesDetailsBean> result) {
                progressDialog.dismiss();
                // A success without data is handled like an error. mData stays null, so "催款" does
                // nothing until a load succeeds.
                if (result.isSuccess() && result.getData() != null) {
                    mData = result.getData();
                    showData(mData);
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<ToDoReceivablesDetailsBean> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<ToDoReceivablesDetailsBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<ToDoReceivablesDetailsBean>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_RECEIVABLES_ORDER_DETAILS());
        requestData.addQueryData("orderId", mOrderId);
        request.send();
    }

    private void showData(ToDoReceivablesDetailsBean data) {
        tvOrderStatus.setText(FormatUtils.formatNullStringEmpty(data.getOrderStatus()));
        StringBuilder sb = new StringBuilder();
        sb.append("客户：").append(FormatUtils.formatNullStringEmpty(data.getUserName())).append('\n');
        sb.append("服务类型：").append(FormatUtils.formatNullStringEmpty(data.getBusiness()))
                .append(' ').append(FormatUtils.formatNullStringEmpty(data.getService())).append('\n');
        sb.append("商品件数：").append(data.getGoodsSum()).append("件\n");
        // The format uses the device's default locale and always shows two decimals, e.g. 12.5
        // gives "12.50".
        sb.append("待收金额：").append(String.format("%.2f", data.getPrice())).append("元\n");
        sb.append("下单时间：").append(formatTime(data.getFoundTime())).append('\n');
        sb.append("签收时间：").append(formatTime(data.getSignTime())).append('\n');
        sb.append("已用时长：").append(formatDuration(data.getConsumingTime())).append('\n');
        sb.append("剩余时间：").append(formatDuration(data.getRemainingTime()));
        tvDetails.setText(sb.toString());
        // Without a signature file id, the image view keeps whatever the layout shows.
        if (!TextUtils.isEmpty(data.getImgSign())) {
            Glide.with(mContext).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + data.getImgSign()).into(ivSign);
        }
        // Disabling the button once the order is reminded is what limits reminding to one time.
        tvReminder.setEnabled(!data.isReminders());
        tvReminder.setText(data.isReminders() ? "已催款" : "催款");
    }

    private String formatTime(long time) {
        // A time of 0 or less means it is not set, and it shows as blank.
        return time <= 0 ? "" : DateUtils.getInstance().format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Milliseconds as days, hours and minutes, e.g. 90000000 gives "1天1小时0分钟".
     */
    private String formatDuration(long millis) {
        // Zero or negative durations, such as a remaining time already used up, show as "0分钟".
        if (millis <= 0) {
            return "0分钟";
        }
        // Seconds are dropped, e.g. 119999 ms is 1 minute. The hours are shown whenever there are
        // days, so 3600000 gives "1小时0分钟" and 86400000 gives "1天0小时0分钟".
        long minutes = millis / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        return (days > 0 ? days + "天" : "") + (days > 0 || hours > 0 ? hours + "小时" : "") + minutes % 60 + "分钟";
    }

    /**
     * Asks the server to remind the payer of this order.
     */
    private void reminder() {
        progressDialog.show();
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, "催款成功");
                    // The local state and button are updated without reloading the detail.
                    // setResult marks the change for the list, but this screen stays open.
                    mData.setReminders(true);
                    tvReminder.setEnabled(false);
                    tvReminder.setText("已催款");
                    setResult(RESULT_OK);
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_RECEIVABLES_REMINDER());
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", mData.getId());
        requestData.addPostData("byteData", params);
        request.send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reminder:
                // Reminding needs the loaded detail, because the request takes the order id from
                // mData.
                if (mData != null) {
                    reminder();
                }
                break;
            case R.id.tv_receivables:
                // Collection uses the order id from the intent, so it can open even before the
                // detail has loaded.
                startActivityForResult(new Intent(mContext, ReceivablesActivity.class).putExtra("orderId", mOrderId),
                        RECEIVABLES_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECEIVABLES_CODE && resultCode == RESULT_OK) {
            // After a successful collection this screen closes too and passes RESULT_OK on, so the
            // list behind it reloads.
            setResult(RESULT_OK);
            finish();
        }
    }
}

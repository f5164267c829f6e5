package com.peldaren.jujiaxiaoer.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.GrabOrderDetailsBean;
import com.peldaren.jujiaxiaoer.dialog.ConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.HintStateDialog;
import com.peldaren.jujiaxiaoer.event.NewPricingGrabBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ActivityTaskManager;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import de.greenrobot.event.EventBus;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 填写报价 for a pool order ("orderId") that is not an outlet's: the order's business and service
 * (BIDDINMG_ORDER_DETAILS), the platform's suggested range where the app shows it, or the earlier
 * quote when editing ("isEditState"); the price and an optional remark, confirmed in a dialog,
 * are posted to BIDDING. On success the pool lists refresh and the order detail closes.
 */
public class BiddingActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvName;
    private TextView tvSuggestOffer;
    private TextView tvMyOffer;
    private EditText etOffer;
    private TextView tvError;
    private EditText etRemark;
    private TextView tvSubmit;
    private CustomProgressDialog progressDialog;
    private String orderId;
    /**
     * Read once from the extra and false when absent. In edit mode the earlier quote is shown, and
     * the cancel button and the suggested range stay hidden.
     */
    private boolean isEditState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bidding;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        isEditState = getIntent().getBooleanExtra("isEditState", false);
        ((TextView) findViewById(R.id.tv_title)).setText(isEditState ? "修改报价" : "填写报价");
        tvName = (TextView) findViewById(R.id.tv_name);
        tvSuggestOffer = (TextView) findViewById(R.id.tv_suggest_offer);
        tvMyOffer = (TextView) findViewById(R.id.tv_my_offer);
        etOffer = (EditText) findViewById(R.id.et_offer);
        tvError = (TextView) findViewById(R.id.tv_error);
        etRemark = (EditText) findViewById(R.id.et_remark);
        tvSubmit = (TextView) findViewById(R.id.tv_ok);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        if (!isEditState) {
            tvRight.setText("取消");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(this);
        }
        tvMyOffer.setVisibility(isEditState ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Tapping the price field clears the error from the last failed submit.
        etOffer.setOnClickListener(this);
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        initData();
    }

    @Override
    protected void initData() {
        // The details load once per screen, from initView; nothing reloads them later.
        progressDialog.show();
        RequestHandler<LoadResult<GrabOrderDetailsBean>> handler = new RequestHandler<LoadResult<GrabOrderDetailsBean>>() {
            @Override
            public void onRequestFinish(LoadResult<GrabOrderDetailsBean> data) {
                progressDialog.dismiss();
                if (!data.isSuccess()) {
                    ToastUtils.toast(mContext, data.getError_message());
                    return;
                }
                // A successful reply without an order leaves the header and price lines unfilled,
                // with no toast.
                if (data.getData() == null || data.getData().getFhbOrder() == null) {
                    return;
                }
                GrabOrderDetailsBean.FhbOrderBean order = data.getData().getFhbOrder();
                tvName.setText(FormatUtils.formatNullStringEmpty(order.getBusiness()) + "("
                        + FormatUtils.formatNullStringEmpty(order.getService()) + ")报价");
                if (isEditState) {
                    // "%.2f" rounds to two decimals, e.g. a price of 12.5 reads "之前报价：12.50元".
                    tvMyOffer.setText("之前报价：" + String.format("%.2f", order.getMyPrice()) + "元");
                } else {
                    SharedPreferences preferences = mContext.getSharedPreferences("biddingValue", Context.MODE_PRIVATE);
                    // The range shows only when this stored value is exactly "true". A missing key
                    // keeps it hidden.
                    if ("true".equals(preferences.getString("xeAppShowRO", ""))) {
                        tvSuggestOffer.setText("平台建议报价：" + FormatUtils.formatNullStringEmpty(order.getReferenceMinMoney())
                                + " ~ " + FormatUtils.formatNullStringEmpty(order.getReferenceMaxMoney()) + "元");
                        tvSuggestOffer.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public LoadResult<GrabOrderDetailsBean> processOriginData(JsonData data) {
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<GrabOrderDetailsBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<GrabOrderDetailsBean>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.BIDDINMG_ORDER_DETAILS());
        requestData.addQueryData("orderId", orderId);
        request.send();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_offer:
                tvError.setText("");
                tvError.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_right:
                final HintConfirmDialog cancelDialog = new HintConfirmDialog(mContext, "是否取消报价？");
                cancelDialog.show();
                cancelDialog.setButtonText("否", "是");
                cancelDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog.dismiss();
                        finish();
                    }
                });
                break;
            case R.id.tv_ok:
                // Only emptiness is checked here. The amount itself is judged by the server, and
                // its error_message lands in tvError.
                if (TextUtils.isEmpty(etOffer.getText().toString().trim())) {
                    ToastUtils.toast(mContext, "请输入您的报价");
                    return;
                }
                final ConfirmDialog confirmDialog = new ConfirmDialog(mContext, "提交报价",
                        "您的报价为" + etOffer.getText().toString().trim() + "元。确定提交吗？");
                confirmDialog.show();
                confirmDialog.setButtonText("重新报价", "确定报价");
                confirmDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        // Disabled before the request so a second tap cannot post a second quote
                        // while one is running. Both the finish and the fail paths enable it
                        // again.
                        tvSubmit.setEnabled(false);
                        submit();
                    }
                });
                break;
        }
    }

    private void submit() {
        progressDialog.show();
        // Clears the previous server error before the new attempt.
        tvError.setText("");
        tvError.setVisibility(View.INVISIBLE);
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> data) {
                tvSubmit.setEnabled(true);
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    // Posted before the one-second dialog, so subscribers update even if the user
                    // leaves during it.
                    EventBus.getDefault().post(new NewPricingGrabBean(1, orderId));
                    final HintStateDialog hintStateDialog = new HintStateDialog(mContext, 1);
                    hintStateDialog.setContent("   提交成功   ");
                    hintStateDialog.show();
                    // The success hint stays for 1000 ms and then the screen closes. If the
                    // activity is already finishing, the dialog and the order-detail screen are
                    // left alone.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            hintStateDialog.dismiss();
                            // Also closes the order-detail screen, so the user does not return to
                            // an order that has already been quoted.
                            ActivityTaskManager.getInstance().removeActivity("GrabOrderDetailsActivity");
                            finish();
                        }
                    }, 1000);
                } else {
                    tvError.setText(data.getError_message());
                    tvError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData data) {
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                tvSubmit.setEnabled(true);
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.BIDDING());
        Map<String, String> map = new HashMap<>();
        // The money is sent as trimmed text. The memo is sent untrimmed and may be empty.
        map.put("money", etOffer.getText().toString().trim());
        map.put("memo", etRemark.getText().toString());
        map.put("orderId", orderId);
        // All three fields travel together under the single post key "byteData".
        requestData.addPostData("byteData", map);
        request.send();
    }
}

/*
 * Shows an order's price-entry screen, loads that order's details, and submits the entered price
 * with an optional remark. initData calls getOrderDetails with the orderId read in initView, which
 * fills the order name and then either the previous price (edit mode) or a suggested price range
 * shown only when a stored flag allows it. The submit button first opens a confirmation dialog,
 * and only its confirm button calls submit, which posts the form. On success, submit broadcasts an
 * event, shows a hint and closes the screen after one second; on failure, the server message
 * appears inline in tvError. Both requests share progressDialog and read orderId, so both fields
 * must be set before any request runs.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.peldaren.jujiaxiaoer.utils.XLog;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 填写报价
 */
public class DotBiddingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_suggest_offer)
    TextView tvSuggestOffer;
    @BindView(R.id.et_offer)
    EditText etOffer;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.lay_massege)
    LinearLayout layMassege;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_ok)
    TextView tvSubmit;
    @BindView(R.id.tv_my_offer)
    TextView tvMyOffer;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_remark_del)
    ImageView ivRemarkDel;

    /**
     * Shared by the details request and the submit request: each shows it before sending, and both
     * the finish and fail callbacks dismiss it.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Overwritten in initView by the "orderId" intent extra, which is null when the extra is
     * absent. It is sent with both the details query and the submit form.
     */
    private String orderId = "";
    /**
     * Switches the screen between showing the previous price (true) and showing the cancel action
     * plus the suggested range (false).
     */
    private boolean isEditState = false;//是否来自修改报价

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData reads orderId and progressDialog, so it relies on initView having already
        // assigned them.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dot_bidding;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        isEditState = getIntent().getBooleanExtra("isEditState", false);
        // Created here rather than per request, so one dialog instance is reused by
        // getOrderDetails and submit.
        progressDialog = new CustomProgressDialog(mContext, "加载中...", R.anim.frame);

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon is visible only while the remark has text. Clearing it through
                // iv_remark_del fires this watcher again, which hides the icon.
                if (TextUtils.isEmpty(s)) {
                    ivRemarkDel.setVisibility(View.GONE);
                } else {
                    ivRemarkDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Both branches set the same title. Only the non-edit branch shows the right-hand cancel
        // action and hides the previous-price line.
        if (isEditState) {
            tvTitle.setText("填写报价");
            tvMyOffer.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("填写报价");
            tvRight.setText("取消");
            tvRight.setVisibility(View.VISIBLE);
            tvMyOffer.setVisibility(View.GONE);
        }

        // Tapping the price field hides the server error left by a failed submit, so the old
        // message does not stay while the user retypes.
        etOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvError.setText("");
                tvError.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    public void initData() {
        getOrderDetails(orderId);
    }

    /**
     * Sends a GET to the order-details URL with orderId as a query parameter. processOriginData
     * parses the JSON with Gson into a LoadResult, and onRequestFinish fills the labels on success
     * or toasts the server message on failure.
     */
    private void getOrderDetails(String orderId) {
        RequestHandler<LoadResult<GrabOrderDetailsBean>> handler = new RequestHandler<LoadResult<GrabOrderDetailsBean>>() {
            @Override
            public void onRequestFinish(LoadResult<GrabOrderDetailsBean> data) {
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    // When the order object is missing, the dialog is dismissed but no label is
                    // filled and no message is shown.
                    if (data.getData().getFhbOrder() != null) {
                        String service = FormatUtils.formatNullStringEmpty(data.getData().getFhbOrder().getService());
                        // Each part goes through FormatUtils.formatNullStringEmpty before joining.
                        // For example, business "A" and service "B" produce "A(B)" followed by the
                        // suffix.
                        String text = FormatUtils.formatNullStringEmpty(data.getData().getFhbOrder().getBusiness()) + "(" + service + ")报价";
                        tvName.setText(text);

                        if (isEditState) {
                            // "%.2f" always prints two decimals, so a stored price of 120.5 shows
                            // as "120.50".
                            tvMyOffer.setText("之前报价：" + String.format("%.2f", data.getData().getFhbOrder().getMyPrice()) + "元");
                        } else {
                            // The range is shown only when the "xeAppShowRO" entry in the
                            // "biddingValue" preferences equals exactly "true". A missing entry
                            // defaults to "", which hides it. INVISIBLE keeps the label's space in
                            // the layout.
                            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("biddingValue", Context.MODE_PRIVATE);
                            String xeAppShowRO = mSharedPreferences.getString("xeAppShowRO", "");
                            if (xeAppShowRO.equals("true")) {
                                tvSuggestOffer.setVisibility(View.VISIBLE);
                                String suggest = "平台建议报价：" + FormatUtils.formatNullStringEmpty(data.getData().getFhbOrder().getReferenceMinMoney()) + " ~ "
                                        + FormatUtils.formatNullStringEmpty(data.getData().getFhbOrder().getReferenceMaxMoney()) + "元";
                                tvSuggestOffer.setText(suggest);
                            } else {
                                tvSuggestOffer.setVisibility(View.INVISIBLE);
                            }

                        }

                    }
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<GrabOrderDetailsBean> processOriginData(JsonData data) {
                Log.d("TAG", data.toString());
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
                // LoadResult holding a GrabOrderDetailsBean rather than untyped maps.
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<GrabOrderDetailsBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
                progressDialog.dismiss();
            }
        };

        // The dialog is shown before sending, and each callback path dismisses it.
        progressDialog.show();
        SimpleRequest simpleRequest = new SimpleRequest(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.BIDDINMG_ORDER_DETAILS());
        requestData.addQueryData("orderId", orderId);
        simpleRequest.send();

    }

    /**
     * Clicks on these five views are routed here by the view binding class, and the view id
     * selects the action.
     */
    @OnClick({R.id.tv_close, R.id.tv_right, R.id.tv_ok, R.id.iv_remark_del, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                // Only hides the message layout. Nothing in this class shows it again.
                layMassege.setVisibility(View.GONE);
                break;
            case R.id.iv_remark_del:
                etRemark.setText("");
                break;
            case R.id.iv_back:
                finish();
                break;
            // Only the dialog's confirm button closes the screen; the other button leaves the user
            // on the form. The button texts are set after show().
            case R.id.tv_right://取消报价
                final HintConfirmDialog mHintConfirmDialog = new HintConfirmDialog(mContext, "是否取消报价？");
                mHintConfirmDialog.show();
                mHintConfirmDialog.setButtonText("否", "是");
                mHintConfirmDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mHintConfirmDialog.dismiss();
                        finish();
                    }
                });
                break;
            case R.id.tv_ok://提交
                // Only emptiness is checked here. The text is sent exactly as typed, and the
                // server's answer decides whether it is accepted, with any rejection shown in
                // tvError.
                if (TextUtils.isEmpty(etOffer.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入您的报价");
                    return;
                } else {
                    String content = "您的报价为" + etOffer.getText().toString()+"元。确定提交吗？";
                    final ConfirmDialog confirmDialog = new ConfirmDialog(mContext, "提交报价", content);
                    confirmDialog.show();
                    confirmDialog.setButtonText("重新报价", "确定报价");
                    confirmDialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                            // The submit button is disabled before the request so a second tap
                            // cannot send the price twice. Both submit callbacks enable it again.
                            tvSubmit.setEnabled(false);
                            submit();
                        }
                    });
                }
                break;
        }
    }

    private void submit() {
        progressDialog.show();
        // Clears any error from the previous attempt so a stale message is not shown alongside the
        // new result.
        tvError.setText("");
        tvError.setVisibility(View.INVISIBLE);
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> data) {
                tvSubmit.setEnabled(true);
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    //更新抢单页面
                    EventBus.getDefault().post(new NewPricingGrabBean(1, orderId));
                    final HintStateDialog hintStateDialog = new HintStateDialog(mContext, 1);
                    hintStateDialog.setContent("   提交成功   ");
                    hintStateDialog.show();

                    // After 1000 ms, unless the activity is already finishing, the dialog is
                    // dismissed, the "GrabOrderDetailsActivity" entry is removed through
                    // ActivityTaskManager, and this activity finishes.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            if (hintStateDialog != null) {
                                hintStateDialog.dismiss();
                                ActivityTaskManager.getInstance().removeActivity("GrabOrderDetailsActivity");
                                finish();
                            }
                        }
                    }, 1000);

                } else {
                    // A server-side rejection is shown inline rather than as a toast. It stays
                    // until the next submit or a tap on the price field.
                    tvError.setText(data.getError_message());
                    tvError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData data) {
                XLog.d("TEST", "报价" + data.toString());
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

        SimpleRequest simpleRequest = new SimpleRequest(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.DOT_BIDDING());

        // money is the raw field text, and memo may be an empty string. The whole map is posted
        // under the single key "byteData".
        Map<String, String> map = new HashMap<>();
        map.put("money", etOffer.getText().toString());
        map.put("memo", etRemark.getText().toString());
        map.put("orderId", orderId);
        requestData.addPostData("byteData", map);
        simpleRequest.send();
    }
}

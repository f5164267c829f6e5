/*
 * Shows the wallet screen: balance, total income, expected bill amount, an optional coloured
 * scrolling notice, an optional promotional banner, and a prompt to set a wallet password when the
 * server reports none. Each of the four server calls builds a RequestHandler that parses the raw
 * JSON with Gson into a LoadResult of its bean type, then updates views in onRequestFinish;
 * request failures go to RequestExceptionHandler. The banner is requested once from onCreate. The
 * wallet info, expected bill and password check are requested again on every onResume, so
 * returning from a child screen refreshes them. The password dialog is built in initView and then
 * shown or dismissed by the password check, and the last wallet response is kept in walletBaseInfo
 * for the notice click.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.ActivityBean;
import com.peldaren.jujiaxiaoer.bean.ExpectBean;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.dialog.OperationDialog;
import com.peldaren.jujiaxiaoer.event.CheckPayPasswordBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.WalletBaseInfo;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_bond)
    TextView tvBond;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Last wallet payload received by initData; a successful response whose data field is null
     * resets it to null, after which tapping the notice strip only hides the strip.
     */
    private WalletBaseInfo walletBaseInfo;
    @BindView(R.id.tv_expect_bill)
    TextView tvExpectBill;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    @BindView(R.id.iv_go_activity)
    ImageView ivGoActivity;
    @BindView(R.id.lay_activity)
    LinearLayout layActivity;
    @BindView(R.id.lay_hint)
    LinearLayout layHint;
    /**
     * Built once in initView and reused; checkPayPassword shows or dismisses this same instance
     * after each resume.
     */
    private OperationDialog operationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The banner is requested only here, once per activity instance, unlike the requests in
        // onResume, so a banner the user closed stays closed when the screen resumes.
        getActivityRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的钱包");
        tvHint.setSelected(true); // 设置跑马灯效果，否则不自动滚动
        operationDialog = new OperationDialog(mContext);
        operationDialog.setContext("亲爱的师傅：", "为了您的帐户安全，请前去设置您的“钱包密码”用于提取劳务费使用。", null);
        operationDialog.isShowChoose(false);
        operationDialog.setContextGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        operationDialog.setButtonText("稍后设置", "立即设置");
        // Confirm closes the dialog and opens the password setup flow with isFirstSet set to true;
        // the other button's behaviour is left to OperationDialog.
        operationDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationDialog.dismiss();
                startActivity(new Intent(WalletActivity.this, SetWalletPasswordVerificationActivity.class).putExtra("isFirstSet", true));
            }
        });

    }

    @Override
    protected void initData() {
        // Fills balance, income and the notice strip from the wallet endpoint; a failed result
        // shows the server's message as a toast, and a null data field leaves every view
        // unchanged.
        RequestHandler requestHandler = new RequestHandler<LoadResult<WalletBaseInfo>>() {
            @Override
            public void onRequestFinish(LoadResult<WalletBaseInfo> result) {
                if (result.isSuccess()) {
                    walletBaseInfo = result.getData();
                    if (walletBaseInfo != null) {
                        // Both amounts use two decimals in the device's default locale, e.g.
                        // 1234.5 becomes 1234.50, so the decimal separator follows the locale.
                        tvBalance.setText(String.format("%.2f", walletBaseInfo.getBalance()));//我的余额（钱包余额）
                        tvIncome.setText("累计收入:" + String.format("%.2f", walletBaseInfo.getTotalRevenue()));//累计收入
                        // The notice strip becomes visible only when this constant equals 1, the
                        // marked text is non-empty and markedType is 0, 1 or 2; every other path
                        // hides it, e.g. markedType 3 with text present hides the strip.
                        if (Constant.HINT_STATE_WALLRT == 1) {//启用
                            if (!TextUtils.isEmpty(walletBaseInfo.getMarked())) {
                                tvHint.setText(FormatUtils.formatNullStringEmpty(walletBaseInfo.getMarked()));// 跑马灯信息
                                // The text colour is taken per type from the colour resources
                                // orange_bg, green_tv and red_text, in that order; the same
                                // visibility call follows in each branch.
                                if (walletBaseInfo.getMarkedType() == 0) {//标注类型 (0:温馨提示1:缴费成功2:准备缴费)
                                    tvHint.setTextColor(ContextCompat.getColor(mContext, R.color.orange_bg));
                                    layHint.setVisibility(View.VISIBLE);
                                } else if (walletBaseInfo.getMarkedType() == 1) {//标注类型 (0:温馨提示1:缴费成功2:准备缴费)
                                    tvHint.setTextColor(ContextCompat.getColor(mContext, R.color.green_tv));
                                    layHint.setVisibility(View.VISIBLE);
                                } else if (walletBaseInfo.getMarkedType() == 2) {//标注类型 (0:温馨提示1:缴费成功2:准备缴费)
                                    tvHint.setTextColor(ContextCompat.getColor(mContext, R.color.red_text));
                                    layHint.setVisibility(View.VISIBLE);
                                } else {
                                    layHint.setVisibility(View.GONE);
                                }

                            } else {
                                layHint.setVisibility(View.GONE);
                            }
                        } else {
                            layHint.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<WalletBaseInfo> processOriginData(JsonData rawData) {
                XLog.d("TEST", "钱包信息" + rawData.toString());
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the
                // nested bean inside LoadResult instead of a plain map.
                return new Gson().fromJson(rawData.toString(), new TypeToken<LoadResult<WalletBaseInfo>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        // Only the URL is set on the request data before send; no query parameters are added.
        SimpleRequest request = new SimpleRequest(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.WALLET_HOME());
        request.send();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts three independent requests whose responses may arrive in any order; each handler
        // writes only its own views or state.
        initData();
        getExpect();
        checkPayPassword();
    }

    //检验密码是否存在
    public void checkPayPassword() {
        // Decides whether to prompt for a wallet password; the result is applied to the shared
        // operationDialog.
        RequestHandler requestHandler = new RequestHandler<LoadResult<CheckPayPasswordBean>>() {
            @Override
            public void onRequestFinish(LoadResult<CheckPayPasswordBean> result) {
                // Skips the update once the activity is finishing, so the dialog is not shown on a
                // closing window.
                if (isFinishing()) {
                    return;
                }
                if (result.isSuccess()) {

                    try {
                        // Any value other than 1 shows the dialog, e.g. 0 or an unexpected 2; if
                        // the data field is null the exception is caught and printed, and the
                        // dialog keeps its current state.
                        if (result.getData().getIsPassword() != 1) {//是否存在资金密码（0:未设置1:已经设置)
                            operationDialog.show();
                        } else {
                            operationDialog.dismiss();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<CheckPayPasswordBean> processOriginData(JsonData rawData) {
                XLog.d("TEST", "检查是否设置支付密码" + rawData.toString());
                return new Gson().fromJson(rawData.toString(), new TypeToken<LoadResult<CheckPayPasswordBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.WALLET_VALIDATION());
        request.send();
    }

    //公告
    public void getActivityRequest() {
        // Fetches the promotional banner; an unsuccessful result is only logged, without a toast
        // to the user.
        RequestHandler requestHandler = new RequestHandler<LoadResult<ActivityBean>>() {
            @Override
            public void onRequestFinish(LoadResult<ActivityBean> datas) {
                if (isFinishing()) {
                    return;
                }
                if (datas.isSuccess()) {
                    // This branch only ever shows the banner and never hides it. A null data field
                    // leaves the banner as it is.
                    if (datas.getData() != null && datas.getData().getEnable() == 1) {

                        // The image address is DOWN_PHOTO() followed by ?fileId= and the picture
                        // id, loaded by Glide into ivActivity.
                        Glide.with(mContext).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + datas.getData().getActivitiPicture()).into(ivActivity);
                        layActivity.setVisibility(View.VISIBLE);
                        // Tapping either the arrow or the image hides the banner first, then
                        // passes the picture link to FormatUtils.ActivityIntent; the link is read
                        // from datas when the click happens.
                        ivGoActivity.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layActivity.setVisibility(View.GONE);
                                FormatUtils.ActivityIntent(mContext, datas.getData().getActivitiPictureLink());
                            }
                        });
                        ivActivity.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layActivity.setVisibility(View.GONE);
                                FormatUtils.ActivityIntent(mContext, datas.getData().getActivitiPictureLink());
                            }
                        });
                    }
                } else {
                    XLog.d("TEST", datas.getError_message());
                }
            }

            @Override
            public LoadResult<ActivityBean> processOriginData(JsonData rawData) {
                return new Gson().fromJson(rawData.toString(), new TypeToken<LoadResult<ActivityBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.WALLET_ADVERTISEMENT());
        request.send();
    }

    //预计帐单金额
    public void getExpect() {
        // Shows the expected bill amount with two decimals, e.g. 88 becomes 88.00; a null data
        // field keeps the previous text.
        RequestHandler requestHandler = new RequestHandler<LoadResult<ExpectBean>>() {
            @Override
            public void onRequestFinish(LoadResult<ExpectBean> result) {
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        tvExpectBill.setText(String.format("%.2f", result.getData().getMoney()));
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<ExpectBean> processOriginData(JsonData rawData) {
                return new Gson().fromJson(rawData.toString(), new TypeToken<LoadResult<ExpectBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.EXPECT());
        request.send();
    }

    /**
     * One dispatcher for all listed ids; the binding class attaches debounced listeners that
     * forward the clicked view here.
     */
    @OnClick({R.id.tv_balance, R.id.tv_bond, R.id.tv_bill, R.id.tv_bank_card, R.id.iv_back, R.id.lay_jjt_bill, R.id.lay_expect_bill, R.id.tv_agreement, R.id.iv_choose, R.id.lay_activity,R.id.iv_choose_hint, R.id.lay_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.iv_back:
                finish();
                break;
            //钱包余额
            case R.id.tv_balance:
                startActivity(new Intent(this, WalletBalanceActivity.class));
                break;
            // 帐单
            case R.id.tv_bill:
                startActivity(new Intent(this, BillActivity.class));
                break;
            // 我的银行卡
            case R.id.tv_bank_card:
                startActivity(new Intent(this, UserBankActivity.class).putExtra("isChooseUserBank",false));
                break;
            //钱包协议
            case R.id.tv_agreement:
                startActivity(new Intent(this, WalletAgreementActivity.class));
                break;
            //预计帐单
            case R.id.lay_expect_bill:
                startActivity(new Intent(this, ExpectBillMiddleActivity.class));
                break;
            //缴费账单
            case R.id.lay_jjt_bill:
                startActivity(new Intent(this, JJTBillMiddleActivity.class));
                break;
            //关闭活动
            case R.id.iv_choose:
                // Closing only hides the banner; getActivityRequest runs again only when the
                // activity is created anew.
                layActivity.setVisibility(View.GONE);
                break;
            //关闭活动
            case R.id.lay_activity:
                layActivity.setVisibility(View.GONE);
                break;
            //关闭跑马灯
            case R.id.iv_choose_hint:
                layHint.setVisibility(View.GONE);
                break;
            //跑马灯
            case R.id.lay_hint:
                // Tapping the notice hides it and, if wallet info has loaded, opens the bill
                // detail for its running id under the extra key id.
                layHint.setVisibility(View.GONE);
                if (walletBaseInfo != null) {
                    startActivity(new Intent(mContext, BillDetailsActivity.class).putExtra("id", walletBaseInfo.getRunningId()));
                }
                break;
        }
    }
}

/*
 * Verifies the logged-in user's phone with an SMS code before the wallet password can be set.
 * initView masks the phone number and uses the isFirstSet extra to show either the navigation bar
 * or the cancel button. Tapping the get-code button disables it and requests a code. On success, a
 * countdown run by vertifyTime, runnable and handler updates the button label once a second and
 * re-enables the button when it ends. Submitting checks the typed code on the server; on success
 * it opens SetWalletPasswordActivity with the returned key and closes this screen. The countdown
 * field also acts as a busy flag: 60 means idle, and any lower value means a countdown is running.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.event.CheckVerificationCodeBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

/**
 * 设置钱包密码验证码获取
 */
public class SetWalletPasswordVerificationActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_sumbit)
    TextView tvSumbit;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.lay_navigation)
    LinearLayout layNavigation;
    @BindView(R.id.tv_get_auth_code)
    TextView tvGetAuthCode;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    /**
     * Read from the launching intent in initView, used to choose which exit control is shown, and
     * passed on to SetWalletPasswordActivity after a successful check.
     */
    private boolean isFirstSet = false;//是否第一次设置

    /**
     * One dialog shared by both requests: each request shows it before sending, and its finish and
     * fail callbacks dismiss it.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Seconds left before another code can be requested; 60 is the idle value that
     * checkVerificationCode's callbacks test before re-enabling the get-code button.
     */
    private int countdown = 60;
    /**
     * Set from the logged-in user in initView and sent, through FormatUtils.getStrCutSpace, with
     * both requests.
     */
    private String phone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_wallet_password_verification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        progressDialog = new CustomProgressDialog(SetWalletPasswordVerificationActivity.this, "加载中", R.anim.frame);
        isFirstSet = getIntent().getBooleanExtra("isFirstSet", false);
        tvTitle.setText("设置钱包密码");
        tvRight.setText("取消");
        // The application client and its user must be non-null here, because both are dereferenced
        // without checks.
        phone = LoadPlatFormApplication.instance.getClient().getUser().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            // Only numbers of 11 or more characters are masked; shorter ones leave tvPhone as the
            // layout set it. Example: 12345678901 keeps characters 0–2 and 7–10 and shows 123 ****
            // 8901.
            if (phone.length() >= 11) {
                String frontThree = phone.substring(0, 3);
                String lastFour = phone.substring(7,11);
                tvPhone.setText(frontThree + " **** " + lastFour);
            }
        }
        if (!isFirstSet) {//非初次设置，显示导航栏
            layNavigation.setVisibility(View.VISIBLE);
        } else {//初次设置，显示取消按钮
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取验证码
     * @param phone 手机号码
     */
    private void getAutuCode(String phone) {
        Log.d("TEST", "获取验证码-----");
        // A successful request starts the countdown; a server error or request failure re-enables
        // the button that onViewClicked disabled, so the user can retry at once.
        RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>() {

            @Override
            public void onRequestFinish(LoadResult<Boolean> data) {
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    // Reset before vertifyTime, so the first tick shows 59S; the label then counts
                    // down to 0S before it switches back to the prompt text.
                    countdown = 60;
                    vertifyTime();
                    ToastUtils.toast(mContext, "验证码获取成功！");
                } else {
                    tvGetAuthCode.setEnabled(true);
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData arg0) {
                Log.d("TAG", arg0.toString());
                Gson gson = new Gson();
                return gson.fromJson(arg0.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                tvGetAuthCode.setEnabled(true);
                progressDialog.dismiss();
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
            }

        };
        progressDialog.show();
        SimpleRequest simpleRequest = new SimpleRequest(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.WALLET_SEND_SMS());
        requestData.addQueryData("phone", FormatUtils.getStrCutSpace(phone));
        // actionId and templateId are fixed strings, sent with every code request from this
        // screen.
        requestData.addQueryData("actionId", "walletPasswordReset");
        requestData.addQueryData("templateId", "fahuobaoVerifi");
        simpleRequest.send();
    }

    /**
     * 检查验证码
     * @param phone
     * @param code
     */
    private void checkVerificationCode(String phone, String code) {
        Log.d("TEST", "检查验证码-----");
        RequestHandler<LoadResult<CheckVerificationCodeBean>> handler = new RequestHandler<LoadResult<CheckVerificationCodeBean>>() {

            @Override
            public void onRequestFinish(LoadResult<CheckVerificationCodeBean> data) {
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    ToastUtils.toast(mContext, "验证成功！");
                    // Hands the server-issued key and the isFirstSet flag to
                    // SetWalletPasswordActivity; finish removes this screen from the back stack,
                    // so Back from there does not return here.
                    startActivity(new Intent(mContext, SetWalletPasswordActivity.class).putExtra("isFirstSet", isFirstSet).putExtra("key", data.getData().getKey()));
                    finish();
                } else {
                    // Submitting disables the get-code button, so a failed check re-enables it
                    // here unless a countdown is running, which re-enables it when it ends.
                    if (countdown == 60) {
                        tvGetAuthCode.setEnabled(true);
                    }
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<CheckVerificationCodeBean> processOriginData(JsonData arg0) {
                Log.d("TAG", arg0.toString());
                Gson gson = new Gson();
                return gson.fromJson(arg0.toString(), new TypeToken<LoadResult<CheckVerificationCodeBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Same rule as the finish path: while a countdown runs (countdown below 60), the
                // button stays disabled until handler message 1 re-enables it.
                if (countdown == 60) {
                    tvGetAuthCode.setEnabled(true);
                }
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
                progressDialog.dismiss();
            }
        };
        progressDialog.show();
        SimpleRequest simpleRequest = new SimpleRequest(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.WALLET_CHECK_VALIDATION());
        requestData.addQueryData("phone", FormatUtils.getStrCutSpace(phone));
        requestData.addQueryData("code", code);
        simpleRequest.send();
    }

    @Override
    protected void initData() {

    }

    /**
     * Each call decrements countdown, asks handler to redraw the label and schedules runnable to
     * call back after 1000 ms. When entered with countdown already 0, it sends message 1 instead,
     * which ends the loop. Example: starting from 60, the label shows 59S down to 0S over 60
     * ticks, and the 61st call restores the button.
     */
    private void vertifyTime() {
        if (countdown > 0) {
            countdown--;
            handler.sendEmptyMessage(0);
            handler.postDelayed(runnable, 1000);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Re-enters vertifyTime from the handler's delayed post, which closes the once-a-second loop.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            vertifyTime();
        }
    };
    /**
     * Message 0 shows the remaining seconds. Message 1 resets countdown to 60, which also marks
     * the screen idle for the check callbacks, and restores the button's state and text.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    tvGetAuthCode.setText(countdown + "S");
                    break;
                case 1:
                    countdown = 60;
                    tvGetAuthCode.setEnabled(true);
                    tvGetAuthCode.setText("获取验证码");
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.tv_right, R.id.tv_get_auth_code, R.id.iv_back, R.id.tv_sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                finish();
                break;
            case R.id.iv_back:
                // Back asks for confirmation and finishes only when OK is pressed, while the
                // cancel button at tv_right finishes without asking.
                final HintConfirmDialog dialog = new HintConfirmDialog(mContext,"是否退出钱包密码设置？");
                dialog.setButtonText("否","是");
                dialog.show();
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
            case R.id.tv_sumbit:
                if (TextUtils.isEmpty(etAuthCode.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入验证码");
                    return;
                }
                // Codes shorter than 6 characters are rejected locally; longer input is sent
                // unchanged.
                if (etAuthCode.getText().toString().length() < 6) {
                    ToastUtils.toast(mContext, "请输入正确的验证码");
                    return;
                }
                // The get-code button stays disabled while the check runs, and only the failure
                // paths of a finished check re-enable it when no countdown is running.
                tvGetAuthCode.setEnabled(false);
                checkVerificationCode(phone, etAuthCode.getText().toString());
                break;
            case R.id.tv_get_auth_code:
                // Disabled before the request so that repeated taps cannot send several requests;
                // getAutuCode's failure paths or the end of the countdown re-enable it.
                tvGetAuthCode.setEnabled(false);
                getAutuCode(phone);
                break;
        }
    }
}

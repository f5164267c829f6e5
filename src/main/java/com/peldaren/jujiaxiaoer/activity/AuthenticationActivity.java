/*
 * Runs the identity check for an already registered phone number: the user asks for an SMS code,
 * passes a captcha, then submits the code to move on to the set-password screen. Tapping the
 * send-code button checks the phone field locally, then calls userCheck, which opens the captcha
 * dialog only when the server reports the number as registered. A successful captcha answer,
 * handled in gt3DialogSuccessResult, leads to getAutuCode, which sends the SMS and starts a
 * 60-second countdown that ticks through handler and mRunnable. Tapping the login button sends
 * phone and code to nextSettingPsw, which opens SetPasswordActivity with the key the server
 * returns. Incoming SMS messages reach onEvent through EventBus while the activity is started, and
 * the parsed code is offered for copying.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.geetest.gt3unbindsdk.Bind.GT3GeetestUtilsBind;
import com.geetest.gt3unbindsdk.Bind.GT3Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.OperationDialog;
import com.peldaren.jujiaxiaoer.event.CheckVerificationCodeBean;
import com.peldaren.jujiaxiaoer.event.SendMessgeVerifyBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.PhoneTextWatcher;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each request method shows progressDialog before sending and dismisses it in both the finish and
 * the fail callback, so the dialog is never left open after a reply or an error.
 */
public class AuthenticationActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.iv_del_psw)
    ImageView ivDelPsw;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_error_msg)
    TextView tvErrorMsg;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.lay_right)
    LinearLayout layRight;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    /**
     * One shared instance, created in initView and reused by userCheck, getAutuCode and
     * nextSettingPsw.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Created in initGT from onCreate; userCheck, the success callback and the error callback all
     * use this single instance.
     */
    private GT3GeetestUtilsBind gt3GeetestUtils;
    //需要申请的权限
    private String[] permissions = new String[]{
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Sets the title and shows the right-hand action, which onViewClicked handles as lay_right
        // and which opens RegisterActivity.
        tvTitle.setText("身份验证");
        tvRight.setText("注册");
        tvRight.setVisibility(View.VISIBLE);
        progressDialog = new CustomProgressDialog(mContext, "正在加载中", R.anim.frame);
        // Shows the clear icon iv_del only while the phone field holds text, so an empty field
        // never offers a clear button.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same show and hide rule for the code field and its clear icon iv_del_psw.
        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    ivDelPsw.setVisibility(View.VISIBLE);
                } else {
                    ivDelPsw.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Added after the icon watcher, so both watchers receive every change to the phone field.
        etPhone.addTextChangedListener(new PhoneTextWatcher(etPhone));
        //申请权限
        AndPermission.with(this)
                .requestCode(300)
                .permission(permissions)
                .start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the registerBack analytics event only when the phone field is empty as the
        // activity is destroyed.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            MobclickAgent.onEvent(this, "registerBack");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the captcha helper is ready before any click can reach
        // userCheck.
        initGT();
    }

    private void initGT() {
        gt3GeetestUtils = new GT3GeetestUtilsBind(mContext);
        // Passes two server URLs from HttpUrls to the helper; the third argument is null.
        gt3GeetestUtils.gtDologo(HttpUrls.VERIFY_CODE(), HttpUrls.SEND_MESSGE_VERIFY(), null);

        gt3GeetestUtils.setGtListener(new GT3GeetestUtilsBind.GT3Listener() {
            /**
             * 拼接ajax请求第一次使用到的数据
             */
            @Override
            public Map<String, String> captchaApi1() {
                // Adds the current time in milliseconds as parameter t, so each first captcha
                // request carries a different value.
                Map<String, String> map = new HashMap<>();
                map.put("t", System.currentTimeMillis() + "");
                return map;
            }

            /**
             * ajax第一次请求回调
             */
            @Override
            public void gt3FirstResult(JSONObject jsonObject) {
            }

            /**
             * 处理二次验证
             */
            @Override
            public Map<String, String> gt3SecondResult() {
                return new HashMap<>();
            }

            /**
             * 弹框关闭回调
             */
            @Override
            public void gt3CloseDialog() {
                // Runs when the captcha dialog is closed, telling the user the check failed and
                // asking them to retry.
                GT3Toast.show("验证未通过 请重试", getApplicationContext());
            }


            /**
             * 统计数据
             */
            @Override
            public void gt3GeetestStatisticsJson(JSONObject message) {

            }

            /**
             * 获取API2验证的数据
             */
            @Override
            public void gt3GetDialogResult(String result) {
                // Reads the three captcha fields from the JSON result; a missing field throws,
                // which the catch only logs.
                Map<String, String> map = new HashMap<>();
                try {
                    JSONObject tempResult = new JSONObject(result);
                    map.put("geetest_challenge", tempResult.getString("geetest_challenge"));
                    map.put("geetest_validate", tempResult.getString("geetest_validate"));
                    map.put("geetest_seccode", tempResult.getString("geetest_seccode"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void gt3GetDialogResult(boolean status, String result) {
                if (status) {
                    Map<String, String> map = new HashMap<>();
                    try {
                        JSONObject tempResult = new JSONObject(result);
                        map.put("geetest_challenge", tempResult.getString("geetest_challenge"));
                        map.put("geetest_validate", tempResult.getString("geetest_validate"));
                        map.put("geetest_seccode", tempResult.getString("geetest_seccode"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            /**
             * 判断是否要使用自定义二次验证
             * true为自定义二次验证，false为sdk原生二次验证
             */
            @Override
            public boolean gtSetIsCustom() {
                // Returning false leaves the second captcha step to the SDK, whose reply then
                // arrives in gt3DialogSuccessResult.
                return false;
            }

            @Override
            public void gt3FirstGo() {

            }

            @Override
            public void gereg_21() {

            }

            @Override
            public void gt3DialogReady() {

            }

            /**
             * 回调二次验证的数据。
             *
             * @param result
             */
            @Override
            public void gt3DialogSuccessResult(String result) {
                // An empty or null result is ignored, so the dialog is neither finished nor closed
                // here.
                Log.d("TEST", "result = " + result);
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    // The reply has two success levels: the outer flag for the request, and the
                    // flag in data for the check itself; jyToken is read from data.
                    SendMessgeVerifyBean temp = gson.fromJson(result, SendMessgeVerifyBean.class);
                    if (temp.getSuccess()) {
                        // 极验验证通过
                        if (temp.getData() != null) {
                            if (temp.getData().getSuccess()) {
                                // 关闭弹框
                                gt3GeetestUtils.gt3TestFinish();
                                getAutuCode(etPhone.getText().toString(), temp.getData().getJyToken());
                            } else {
                                // Both a failed inner check and a missing data object close the
                                // dialog, the same as an outer failure.
                                gt3GeetestUtils.gt3TestClose();
                            }
                        } else {
                            gt3GeetestUtils.gt3TestClose();
                        }
                    } else {
                        // 校验码不通过
                        gt3GeetestUtils.gt3TestClose();
                    }
                }
            }

            /**
             * 异常回调
             * @param result
             */
            @Override
            public void gt3DialogOnError(String result) {
                // On a captcha error all of the helper's pending tasks are cancelled.
                gt3GeetestUtils.cancelAllTask();
            }


            @Override
            public void gt3CancelDialog() {

            }

            @Override
            public void gt3AjaxResult(String status) {

            }

        });
    }


    /**
     * 获取验证码
     */
    private void getAutuCode(String checkPhone, String jyToken) {
        Log.d("TEST", "获取验证码-----");
        RequestHandler mRequestHandler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> loadResult) {
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    // On success the countdown restarts from 60, and the send button is locked
                    // until it runs out.
                    countdown = 60;
                    vertifyTime();
                    ToastUtils.toast(mContext, "验证码获取成功！");
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                Log.d("TAG", jsonData.toString());
                // Parses the whole reply as LoadResult<Boolean>; only isSuccess and the error
                // message are read in onRequestFinish.
                LoadResult<Boolean> userBean = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
                return userBean;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // On a transport failure the error goes to RequestExceptionHandler and no
                // countdown starts, so the send button stays enabled.
                new RequestExceptionHandler(mContext).handlerException(failData);
                progressDialog.dismiss();
            }
        };
        progressDialog.show();
        SimpleRequest request = new SimpleRequest(mRequestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.SEND_SMS());
        requestData.addQueryData("phone", FormatUtils.getStrCutSpace(checkPhone));
        requestData.addQueryData("actionId", "resetPassword");
        requestData.addQueryData("jyToken", jyToken);
        requestData.addQueryData("templateId", "fahuobaoVerifi");
        request.send();
    }

    /**
     * 验证手机号是否已注册
     *
     * @param checkPhone
     */
    private void userCheck(String checkPhone) {
        RequestHandler mRequestHandler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> loadResult) {
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    if (loadResult.getData()) {
                        //获取验证码
                        gt3GeetestUtils.getGeetest(mContext);
                        // Called right after getGeetest on the same helper, with the value true.
                        gt3GeetestUtils.setDialogTouch(true);
                    } else {
                        // The server answered, but data is false, meaning the number is not
                        // registered.
                        ToastUtils.toast(mContext, "该手机号未注册");
                    }
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                LoadResult<Boolean> userBean = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
                return userBean;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
                progressDialog.dismiss();
            }
        };
        progressDialog.show();
        SimpleRequest request = new SimpleRequest(mRequestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.USER_CHECK());
        // The raw field text is passed in and normalised here, the same way getAutuCode does.
        requestData.addQueryData("checkPhone", FormatUtils.getStrCutSpace(checkPhone));
        request.send();

    }

    //设置等待时间
    private int countdown;

    /**
     * 验证码倒计时
     */
    private void vertifyTime() {
        if (countdown > 0) {
            countdown--;
            handler.sendEmptyMessage(0);
            // The message and the delayed runnable both go through handler, so the text updates
            // and the next tick run on the same thread in order.
            handler.postDelayed(mRunnable, 1000);
        } else {
            // Reached only when countdown is already zero, which resets the button label and
            // enables it.
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Message 0 disables the send button and shows the remaining seconds; message 1 enables it
     * again. Other values do nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    tvSendCode.setEnabled(false);
                    tvSendCode.setText(countdown + "S");
                    break;
                case 1:
                    tvSendCode.setEnabled(true);
                    tvSendCode.setText("获取验证码");
                    break;
            }
        }
    };
    /**
     * Bridges handler.postDelayed back to vertifyTime, making the countdown loop.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            vertifyTime();
        }
    };


    /**
     * 下一步，设置密码页
     *
     * @param phone
     * @param psw
     */
    private void nextSettingPsw(String phone, String psw) {
        Log.d("TAG", "---验证中---");
        RequestHandler mRequestHandler = new RequestHandler<LoadResult<CheckVerificationCodeBean>>() {
            @Override
            public void onRequestFinish(LoadResult<CheckVerificationCodeBean> loadResult) {
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    // On success the key from the reply is passed to SetPasswordActivity as its
                    // code extra, together with the phone and isRegister set to "1". This activity
                    // stays open.
                    startActivity(new Intent(mContext, SetPasswordActivity.class).putExtra("isRegister", "1").putExtra("phone", phone).putExtra("code", loadResult.getData().getKey()));
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<CheckVerificationCodeBean> processOriginData(JsonData jsonData) {
                LoadResult<CheckVerificationCodeBean> userBean = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<CheckVerificationCodeBean>>() {
                }.getType());
                return userBean;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(AuthenticationActivity.this).handlerException(failData);
                progressDialog.dismiss();
            }
        };
        progressDialog.show();
        SimpleRequest request = new SimpleRequest(mRequestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.VERIFICATION_PSW());
        // Both values were already passed through getStrCutSpace by onViewClicked, so no further
        // formatting is done here.
        requestData.addQueryData("phone", phone);
        requestData.addQueryData("code", psw);
        request.send();

    }

    /**
     * 监听发送过来的短信信息
     *
     * @param sms_message
     */
    public void onEvent(SmsMessage sms_message) {
        try {
            // Takes the text before the first comma, then the part after the first full-width
            // colon in it. A body such as "code：123456,rest" gives "123456". If there is no such
            // colon, the index throws, the catch logs it and no dialog appears.
            String code = sms_message.getDisplayMessageBody().split(",")[0].split("：")[1];
            // The dialog shows the parsed code, and its OK button, labelled copy, puts the code on
            // the clipboard.
            final OperationDialog operationDialog = new OperationDialog(this);
            operationDialog.getSubTitle().setGravity(Gravity.CENTER);
            operationDialog.setButtonText("取消", "复制");
            operationDialog.setContext("短信提示", code, "点击复制验证码");
            operationDialog.show();
            operationDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
//                创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                    ClipData clip = ClipData.newPlainText("Label", code);
//                把数据集设置（复制）到剪贴板
                    clipboard.setPrimaryClip(clip);
                    // The dialog closes only after the copy, and the cancel button is left to
                    // OperationDialog.
                    operationDialog.dismiss();
                }
            });
        } catch (Exception e) {
            // Any parse or dialog failure is logged and swallowed, so an SMS in another format
            // never crashes the screen.
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below, so analytics sees matching resume and pause events
        // for this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so SMS events are delivered only
        // while the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.lay_right, R.id.iv_del, R.id.tv_login, R.id.iv_del_psw, R.id.tv_send_code})
    public void onViewClicked(View view) {
        // Returns early when ClickUtils.isFastDoubleClick() reports true, so that tap does nothing
        // for any of the bound views.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_right:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.iv_del:
                etPhone.setText("");
                break;
            case R.id.iv_del_psw:
                etPsw.setText("");
                break;
            case R.id.tv_login:
                // The error line is cleared before checking, so only the first failing check shows
                // its message.
                tvErrorMsg.setText("");
                tvErrorMsg.setVisibility(View.INVISIBLE);
                final String phone = etPhone.getText().toString();
                String psw = etPsw.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    tvErrorMsg.setText("请输入手机号");
                    tvErrorMsg.setVisibility(View.VISIBLE);
                    return;
                }
                // Length is measured after getStrCutSpace, with fewer than 11 characters rejected.
                // A 10-digit entry fails here, while longer text passes.
                if (FormatUtils.getStrCutSpace(phone).length() < 11) {
                    tvErrorMsg.setText("请输入正确的手机号");
                    tvErrorMsg.setVisibility(View.VISIBLE);
                    return;
                }
                if (TextUtils.isEmpty(psw)) {
                    tvErrorMsg.setText("请输入验证码");
                    tvErrorMsg.setVisibility(View.VISIBLE);
                    return;
                }
                // Both values are normalised before sending, and no SMS or captcha step is
                // required first.
                nextSettingPsw(FormatUtils.getStrCutSpace(phone), FormatUtils.getStrCutSpace(psw));
                break;
            case R.id.tv_send_code:
                tvErrorMsg.setText("");
                tvErrorMsg.setVisibility(View.INVISIBLE);
                // Same two phone checks as the login branch, but the code field is not required
                // here.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    tvErrorMsg.setText("请输入手机号");
                    tvErrorMsg.setVisibility(View.VISIBLE);
                    return;
                }
                if (FormatUtils.getStrCutSpace(etPhone.getText().toString()).length() < 11) {
                    tvErrorMsg.setText("请输入正确的手机号");
                    tvErrorMsg.setVisibility(View.VISIBLE);
                    return;
                }
                // Passes the raw text, and userCheck normalises it before the request.
                userCheck(etPhone.getText().toString());
                break;
            default:
                break;
        }
    }

}

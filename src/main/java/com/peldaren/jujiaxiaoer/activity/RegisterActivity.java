/*
 * Runs the phone-number registration screen: the user enters a number, passes a Geetest captcha to
 * get an SMS code, then submits number and code to register. Clicks on the code button start the
 * captcha; a successful captcha result calls getAutuCode, and a successful SMS send starts a
 * 60-second countdown. Clicking register runs postRegister, which on success stores the returned
 * user in Config and in LoadPlatFormApplication, then opens the index and set-password screens.
 * The activity is its own Runnable for the countdown tick and its own TextWatcher for the delete
 * icon. While it is started it is registered on EventBus, so an incoming SmsMessage event can show
 * the code for copying.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.widget.CheckBox;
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
import com.igexin.sdk.PushManager;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.OperationDialog;
import com.peldaren.jujiaxiaoer.event.SendMessgeVerifyBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.LoginUserModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ActivityTaskManager;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.Config;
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
 * As a Runnable it is the once-per-second countdown tick that handler reposts. As a TextWatcher it
 * is attached to both the phone field and the agreement checkbox.
 */
public class RegisterActivity extends BaseActivity implements Runnable, TextWatcher{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_getAuthCode)
    TextView tvGetAuthCode;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.cb_isAgree)
    CheckBox cbIsAgree;
    /**
     * Seconds left before the code button is enabled again. getAutuCode sets it to 60 after a
     * successful send, and vertifyTime counts it down.
     */
    private int countdown;
    private TextView tv_getAuthCode;
    private EditText et_phone;
    private EditText et_authCode;
    private ImageView iv_del;
    private Context context;
    @BindView(R.id.et_authCode)
    EditText etAuthCode;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.et_phone)
    EditText etPhone;
    private ProgressDialog progress;
    /**
     * Message 0 disables the code button and shows the current countdown, read when the message is
     * handled. Message 1 re-enables it with its default label.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    tv_getAuthCode.setEnabled(false);
                    tv_getAuthCode.setText(countdown + "S");
                    break;
                case 1:
                    tv_getAuthCode.setEnabled(true);
                    tv_getAuthCode.setText("获取验证码");
                    break;
            }
        }
    };
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.lay_right)
    LinearLayout layRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("注册");
        tvRight.setText("登录");
        tvRight.setVisibility(View.VISIBLE);
        line.setVisibility(View.GONE);

        initGT();
        context = this;

        // The dialog must exist before any request, since postRegister and getAutuCode both show
        // and dismiss it. initGT runs first so the captcha helper is ready before the code button
        // can be clicked.
        progressDialog = new CustomProgressDialog(context, "正在加载中", R.anim.frame);

        // The underscore fields used by the handler, click and watcher code are assigned only
        // here. Every path that reads them depends on initView having run.
        tvRegister = (TextView) findViewById(R.id.tv_register);
        tv_getAuthCode = (TextView) findViewById(R.id.tv_getAuthCode);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_authCode = (EditText) findViewById(R.id.et_authCode);
        iv_del = (ImageView) findViewById(R.id.iv_del);
        cbIsAgree = (CheckBox) findViewById(R.id.cb_isAgree);
        tvUserAgreement = (TextView) findViewById(R.id.tv_user_agreement);

        // The phone field gets this activity, to show or hide the delete icon, plus a
        // PhoneTextWatcher that acts on the same field.
        et_phone.addTextChangedListener(this);
        cbIsAgree.addTextChangedListener(this);
        et_phone.addTextChangedListener(new PhoneTextWatcher(et_phone));

        // Request code 300 tags this permission request. No result for it is handled in this
        // class.
        AndPermission.with(this)
                .requestCode(300)
                .permission(permissions)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code used when opening UserAgreementActivity. Only RESULT_OK
        // from that screen ticks the agreement box.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                validateActive = true;
                cbIsAgree.setChecked(true);
                Log.d("TEST", "用户协议回调同意并继续");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The "registerBack" analytics event fires only when the user leaves with the phone field
        // empty.
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            MobclickAgent.onEvent(this, "registerBack");
        }
    }

    private String[] permissions = {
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
    /**
     * Flipped on each checkbox click and forced true when the agreement screen returns OK.
     * Registration itself checks cbIsAgree.isChecked() instead.
     */
    private boolean validateActive = true;

    @OnClick({R.id.iv_back, R.id.tv_register, R.id.tv_getAuthCode, R.id.iv_del, R.id.cb_isAgree, R.id.tv_user_agreement, R.id.lay_right})
    public void onViewClicked(View view) {
        // Returns early whenever ClickUtils.isFastDoubleClick() reports true, so no branch below
        // runs for that click.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_right:
                finish();
                break;
            case R.id.tv_register:
                // Checks run in a fixed order and stop at the first failure: empty phone, phone
                // shorter than 13 characters, empty code, then unchecked agreement.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtils.toast(this, "请输入电话号码！");
                } else if (et_phone.getText().toString().length() < 13) {
                    ToastUtils.toast(context, "请输入正确的手机号码").show();
                } else if (TextUtils.isEmpty(et_authCode.getText().toString())) {
                    ToastUtils.toast(this, "请输入验证码！");
                } else if (!cbIsAgree.isChecked()) {
                    ToastUtils.toast(this, "阅读用户协议");
                } else {
                    // Disabling the button blocks repeat submissions until postRegister's handler
                    // re-enables it on finish or on failure.
                    tvRegister.setEnabled(false);
                    postRegister(et_phone.getText().toString(), et_authCode.getText().toString());
                    MobclickAgent.onEvent(this, "RegisterVerificationCodeInput");
                }
                break;
            case R.id.iv_del:
                et_phone.setText("");
                break;
            case R.id.cb_isAgree:
                validateActive = !validateActive;
                break;
            case R.id.tv_user_agreement:
                // The result arrives in onActivityResult under request code 1000.
                startActivityForResult(new Intent(this, UserAgreementActivity.class), 1000);
                break;
            case R.id.tv_getAuthCode:
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtils.toast(this, "请输入电话号码！");
                } else if (et_phone.getText().toString().length() < 13) {
                    ToastUtils.toast(context, "请输入正确的手机号码").show();
                } else {
                    MobclickAgent.onEvent(this, "registerVerificationCode");
                    // The SMS is not requested here. It is sent only from gt3DialogSuccessResult,
                    // after the captcha passes.
                    gt3GeetestUtils.getGeetest(this);
                    gt3GeetestUtils.setDialogTouch(true);
                }
                break;
        }
    }

    /**
     * Each call with countdown above 0 decrements it, shows the new value and reposts run() one
     * second later. Starting from 60, the button shows 59S, then 58S, down to 0S. The next tick
     * finds 0 and sends message 1, so the button is blocked for about 60 seconds.
     */
    private void vertifyTime() {
        if (countdown > 0) {
            countdown--;
            handler.sendEmptyMessage(0);
            handler.postDelayed(this, 1000);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void run() {
        vertifyTime();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Shows the delete icon whenever the watched text is non-empty, for example after the first
     * digit is typed, and hides it when the text is cleared.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            iv_del.setVisibility(View.GONE);
        } else {
            iv_del.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    private void postRegister(String phone, String core) {
        Log.d("TAG", "--- 注册 ---");
        // Callbacks for the registration request. Both the finish and fail paths dismiss the
        // progress dialog and re-enable the register button.
        RequestHandler<LoadResult<LoginUserModel>> userRequestHandler = new RequestHandler<LoadResult<LoginUserModel>>() {
            @Override
            public void onRequestFinish(LoadResult<LoginUserModel> result) {
                progressDialog.dismiss();
                tvRegister.setEnabled(true);
                // On failure the server's error message is shown as a toast, and the user stays on
                // this screen.
                if (result.isSuccess()) {
                    Log.d("TEST", "注册成功");
                    Gson gson = new Gson();
                    String value = gson.toJson(result.getData());
                    //注册成功，将用户信息保存到配置文件中
                    Config.setCommonUserClient(RegisterActivity.this, value);
                    LoadPlatFormApplication.instance.setClient(result.getData());
                    LoadPlatFormApplication.instance.isLogin = true;
                    // Login screens are removed by name from ActivityTaskManager before the new
                    // screens open. IndexActivity starts first and SetPasswordActivity second,
                    // with isRegister "0", so the set-password screen opens over the index.
                    ActivityTaskManager.getInstance().removeActivity("LoginActivity");
                    ActivityTaskManager.getInstance().removeActivity("LoginPswActivity");
                    startActivity(new Intent(mContext, IndexActivity.class));
                    startActivity(new Intent(mContext, SetPasswordActivity.class).putExtra("isRegister", "0"));
                    finish();
                    return;
                }
                ToastUtils.toast(context, result.getError_message());
            }

            @Override
            public LoadResult<LoginUserModel> processOriginData(JsonData data) {
                Log.d("TEST", data.toString());
                // A TypeToken is needed because the generic LoadResult<LoginUserModel> type is
                // erased at runtime and Gson cannot infer it otherwise.
                return (new Gson()).fromJson(data.toString(), new TypeToken<LoadResult<LoginUserModel>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Error reporting is delegated to RequestExceptionHandler. The dialog and the
                // button are restored afterwards.
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(RegisterActivity.this);
                requestExceptionHandler.handlerException(failData);
                progressDialog.dismiss();
                tvRegister.setEnabled(true);

            }
        };
        progressDialog.show();
        SimpleRequest simpleRequest = new SimpleRequest<LoadResult<LoginUserModel>>(userRequestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.REGISTER());
        // The request body carries the phone after FormatUtils.getStrCutSpace, the typed code, the
        // push client id from PushManager and the device id from FormatUtils. It is attached under
        // the post key "byteData".
        Register register = new Register();
        register.phone = FormatUtils.getStrCutSpace(phone);
        register.core = core;
        String clientId = PushManager.getInstance().getClientid(getApplicationContext());
        register.pushClientId = clientId;
        register.equipmentId = FormatUtils.getDeviceId(this);
        requestData.addPostData("byteData", register);
        simpleRequest.send();
    }

    /**
     * Field names are used as they stand when the object is posted.
     */
    class Register {
        String phone;
        String core;
        String pushClientId;
        String equipmentId;
    }

    /**
     * 极验
     */

    private GT3GeetestUtilsBind gt3GeetestUtils;
    private CustomProgressDialog progressDialog;

    private void initGT() {
        gt3GeetestUtils = new GT3GeetestUtilsBind(this);
        // Hands the helper the two endpoint URLs from HttpUrls and no third argument. The listener
        // below receives the captcha lifecycle callbacks.
        gt3GeetestUtils.gtDologo(HttpUrls.VERIFY_CODE(), HttpUrls.SEND_MESSGE_VERIFY(), null);
        gt3GeetestUtils.setGtListener(new GT3GeetestUtilsBind.GT3Listener() {
            @Override
            public Map<String, String> captchaApi1() {
                // Adds the current time in milliseconds as parameter "t", so each first-step
                // request carries a different value.
                Map map = new HashMap();
                map.put("t", System.currentTimeMillis() + "");
                return map;
            }

            @Override
            public Map<String, String> gt3SecondResult() {
                return new HashMap<>();
            }


            @Override
            public void gt3CloseDialog() {
                // Any dialog close reports failure to the user with a toast.
                GT3Toast.show("验证未通过 请重试", getApplicationContext());
            }

            @Override
            public void gt3DialogOnError(String error) {
                gt3GeetestUtils.cancelAllTask();
            }

            @Override
            public void gt3DialogReady() {

            }

            @Override
            public void gt3GeetestStatisticsJson(JSONObject jsonObject) {

            }

            @Override
            public void gt3FirstResult(JSONObject jsonObject) {
            }


            @Override
            public void gt3FirstGo() {

            }

            @Override
            public void gereg_21() {

            }

            @Override
            public void gt3DialogSuccessResult(String result) {
                Log.d("TEST", "result = " + result);
                // An empty result does nothing, leaving the captcha dialog as it is.
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    SendMessgeVerifyBean bean = gson.fromJson(result, SendMessgeVerifyBean.class);
                    // Only success at both levels, outer bean and inner data, finishes the captcha
                    // and requests the SMS. A false outer flag, null data or a false inner flag
                    // each close the dialog instead.
                    if (bean.getSuccess()) {
                        if (bean.getData() != null) {
                            if (bean.getData().getSuccess()) {
                                // The jyToken from the inner data is passed to getAutuCode
                                // together with the current phone text.
                                gt3GeetestUtils.gt3TestFinish();
                                // 执行获取验证码接口
                                getAutuCode(et_phone.getText().toString(), bean.getData().getJyToken());
                            } else {
                                gt3GeetestUtils.gt3TestClose();
                            }
                        } else {
                            gt3GeetestUtils.gt3TestClose();
                        }
                    } else {
                        gt3GeetestUtils.gt3TestClose();
                    }
                }
            }

            @Override
            public void gt3GetDialogResult(String result) {

                try {
                    // Reads the three geetest fields from the result JSON. A missing key or
                    // invalid JSON throws, and the exception is printed.
                    JSONObject obj = new JSONObject(result);
                    Map map = new HashMap();
                    map.put("geetest_challenge", obj.getString("geetest_challenge"));
                    map.put("geetest_validate", obj.getString("geetest_validate"));
                    map.put("geetest_seccode", obj.getString("geetest_seccode"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void gt3CancelDialog() {

            }



            @Override
            public void gt3AjaxResult(String result) {
            }

            @Override
            public void gt3GetDialogResult(boolean success, String result) {

                // Parsing is attempted only when the dialog reports success.
                if (success) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        Map map = new HashMap();
                        map.put("geetest_challenge", obj.getString("geetest_challenge"));
                        map.put("geetest_validate", obj.getString("geetest_validate"));
                        map.put("geetest_seccode", obj.getString("geetest_seccode"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // 是否使用自定义二次验证
            @Override
            public boolean gtSetIsCustom() {
                return false;
            }

        });
    }

    /**
     * 获取验证码
     */
    private void getAutuCode(String phone, String jyToken) {
        Log.d("TEST", "获取验证码-----");
        // Callbacks for the SMS send. Only a successful result starts the countdown. A failed
        // result shows the server message, and a request failure goes to RequestExceptionHandler.
        // Every path dismisses the dialog.
        RequestHandler<LoadResult<Boolean>> requestHandler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    countdown = 60;
                    vertifyTime();
                    ToastUtils.toast(RegisterActivity.this, "验证码获取成功！");
                } else {
                    ToastUtils.toast(RegisterActivity.this, result.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                Log.d("TAG", jsonData.toString());
                Gson gson = new Gson();
                TypeToken<LoadResult<Boolean>> type = new TypeToken<LoadResult<Boolean>>() {
                };
                // The Boolean payload is parsed but not read; only isSuccess decides the outcome.
                LoadResult<Boolean> data = gson.fromJson(jsonData.toString(), type.getType());
                return data;
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(RegisterActivity.this);
                requestExceptionHandler.handlerException(failData);
                progressDialog.dismiss();

            }
        };


        progressDialog.show();
        SimpleRequest simpleRequest = new SimpleRequest(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        // Query parameters are the phone after FormatUtils.getStrCutSpace, actionId "register",
        // the captcha's jyToken and a fixed templateId.
        requestData.setRequestUrl(HttpUrls.SEND_SMS());
        requestData.addQueryData("phone", FormatUtils.getStrCutSpace(phone));
        requestData.addQueryData("actionId", "register");
        requestData.addQueryData("jyToken", jyToken);
        requestData.addQueryData("templateId", "fahuobaoVerifi");
        simpleRequest.send();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking is paired with onPause, so only time in the foreground is
        // counted.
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
        // Registering in onStart and unregistering in onStop limits onEvent delivery to while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 监听短信
     *
     * @param smsMessage
     */
    public void onEvent(SmsMessage smsMessage) {
        try {
            // The code is the text after the full-width colon in the part before the first comma.
            // For a body such as "验证码：123456,其他", the first split gives "验证码：123456" and the
            // second split gives "123456".
            String msg = smsMessage.getDisplayMessageBody();
            String code = msg.split(",")[0].split("：")[1];
            // If there is no comma, the whole body is used. If there is no full-width colon,
            // indexing [1] throws, the catch prints the exception, and no dialog appears.
            OperationDialog operationDialog = new OperationDialog(this);
            operationDialog.getSubTitle().setGravity(Gravity.CENTER);
            operationDialog.setButtonText("取消", "复制");
            operationDialog.setContext("短信提示", code, "点击复制验证码");
            operationDialog.show();
            // The OK button copies the code to the clipboard as plain text and closes the dialog.
            // The cancel button has no listener set here.
            operationDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", code);
// 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    operationDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

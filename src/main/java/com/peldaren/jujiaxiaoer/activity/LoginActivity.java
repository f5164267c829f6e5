/*
 * Runs the SMS-code login screen. The user enters a phone number, passes a captcha and receives a
 * code by SMS, then submits the phone and code to the login endpoint; on success the returned user
 * is stored and the index screen opens. The get-code button opens the captcha, and the captcha's
 * success callback calls getAutuCode; a successful getAutuCode starts a 60-second countdown,
 * driven by the activity itself as a Runnable posted through handler. Login goes from a tap or IME
 * action to checkPermission (READ_PHONE_STATE), then loginJudge, then login. When
 * Constant.repairConfigBean holds a matching account, loginJudge may switch the server base
 * address instead of logging in. Between onStart and onStop the screen subscribes to EventBus,
 * showing incoming SMS codes and reacting to server messages.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.Manifest;
import android.app.NotificationManager;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.geetest.gt3unbindsdk.Bind.GT3GeetestUtilsBind;
import com.geetest.gt3unbindsdk.Bind.GT3Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.OperationDialog;
import com.peldaren.jujiaxiaoer.event.SendMessgeVerifyBean;
import com.peldaren.jujiaxiaoer.event.ServerMsgBean;
import com.peldaren.jujiaxiaoer.face.CompareVersionsFace;
import com.peldaren.jujiaxiaoer.model.AppVersionInfo;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.LoginUserModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.AppVersionUtils;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.Config;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.peldaren.jujiaxiaoer.view.PhoneTextWatcher;
import com.kf5.sdk.system.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own click listener, phone-field TextWatcher, countdown Runnable and version-check
 * callback, so all these callbacks share the fields below.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, TextWatcher, Runnable, CompareVersionsFace {
    private ImageView iv_loginDel;
    private EditText et_userPhone, et_authCode;
    private NotificationManager notificationManager = null;
    private final String TAG = LoginActivity.class.getSimpleName();
    private CustomProgressDialog progressDialog;
    private TextView tv_login, tvPawLogin;
    private TextView tv_register;
    private TextView tv_getAuthCode;
    private TextView tv_authCodeError;
    /**
     * Captcha helper built in initGT; the get-code click opens it, and its listener decides
     * whether an SMS code is requested.
     */
    private GT3GeetestUtilsBind gt3GeetestUtils;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();

    }

    @Override
    protected void initView() {
        // This single dialog instance is shown by both login and getAutuCode and dismissed from
        // their request handlers.
        progressDialog = new CustomProgressDialog(this, "加载中", R.anim.frame);
        initview();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted, each time the login screen is built.
        notificationManager.cancelAll();
        // Asks for the whole permissions array at startup with request code 300; no callback is
        // attached, so the result is not acted on here, unlike the code-200 request in
        // checkPermission.
        AndPermission.with(this).requestCode(300).permission(permissions).start();

        Intent intent = getIntent();
        String lastPhoneNum = intent.getStringExtra("phone");
        // A phone passed in the phone extra wins over the last phone saved in Config; either way
        // the cursor is placed after the text.
        if (!TextUtils.isEmpty(lastPhoneNum)) {
            et_userPhone.setText(lastPhoneNum);
            et_userPhone.setSelection(et_userPhone.length());
        } else {
            String lastPhone_config = Config.getLastPhone(this);
            if (!TextUtils.isEmpty(lastPhone_config)) {
                et_userPhone.setText(lastPhone_config);
                et_userPhone.setSelection(et_userPhone.length());
            }
        }


        String tag = intent.getStringExtra("tag");
        if (!TextUtils.isEmpty(tag)) {
            // Only the tag value version triggers a check, using the AppVersionInfo object
            // serialized into the intent.
            if ("version".equals(tag)) {
                AppVersionInfo versionInfo = (AppVersionInfo) intent.getSerializableExtra("AppVersionInfo");
                AppVersionUtils versionUtils = new AppVersionUtils(this, null);
                versionUtils.compareVersions(versionInfo);
            }

        }
        // Built after initview so the listener can read et_userPhone.
        initGT();


    }

    @Override
    protected void initData() {
        // Sets six static hint-state flags in Constant to 1 each time the login screen is created,
        // so every visit to this screen starts from the same flag values.
        Constant.HINT_STATE_REDEOLOY = 1;
        Constant.HINT_STATE_DELIVERY = 1;
        Constant.HINT_STATE_DOOR = 1;
        Constant.HINT_STATE_SIGN = 1;
        Constant.HINT_STATE_RECEIVABLES = 1;
        Constant.HINT_STATE_WALLRT = 1;
    }

    private void initview() {
        tvPawLogin = findViewById(R.id.tv_paw_login);
        et_userPhone = findViewById(R.id.et_userPhone);
        et_authCode = findViewById(R.id.et_authCode);
        tv_login = findViewById(R.id.tv_login);
        tv_register = findViewById(R.id.tv_register);
        tv_authCodeError = findViewById(R.id.tv_authCodeError);
        iv_loginDel = findViewById(R.id.iv_loginDel);
        tv_getAuthCode = findViewById(R.id.tv_getAuthCode);
        // The keyboard action on the code field can submit the login, see listenerKey.
        et_authCode.setOnEditorActionListener(listenerKey);
        tv_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        iv_loginDel.setOnClickListener(this);
        et_userPhone.addTextChangedListener(this);
        tv_getAuthCode.setOnClickListener(this);
        tvPawLogin.setOnClickListener(this);
        et_authCode.setOnClickListener(this);
        et_userPhone.setOnClickListener(this);
        // The phone field carries two watchers: this activity, which toggles the clear icon, and a
        // PhoneTextWatcher added after it.
        et_userPhone.addTextChangedListener(new PhoneTextWatcher(et_userPhone));

    }

    /**
     * Seconds left before the get-code button is re-enabled; vertifyTime decrements it and
     * handler's what 1 resets it to 60.
     */
    private int countdown = 60;

    /**
     * Bound to the thread that builds the activity, so button updates run on the UI thread. what 0
     * shows the remaining seconds and disables the button; what 1 re-enables it and restores the
     * label.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // countdown is read when the message is handled, just after vertifyTime
                    // decremented it.
                    tv_getAuthCode.setText(countdown + "S");
                    tv_getAuthCode.setEnabled(false);
                    break;
                case 1:
                    tv_getAuthCode.setEnabled(true);
                    tv_getAuthCode.setText("获取验证码");
                    countdown = 60;
                    break;

            }
        }

    };

    /**
     * Called once by getAutuCode and then once a second through run(). Trace from 60: the first
     * call shows 59S, and each posted tick shows one less. The call that reaches 0 shows 0S and
     * posts once more. That last run finds countdown at 0 and sends what 1, so the button returns
     * after about 60 seconds with countdown back at 60.
     */
    private void vertifyTime() {
        if (countdown > 0) {
            countdown--;
            handler.sendEmptyMessage(0);
            // Reposts this activity as the Runnable; run() calls back into vertifyTime.
            handler.postDelayed(this, 1000);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onClick(View v) {

        // Drops a click that ClickUtils reports as too soon after the previous one, so a double
        // tap cannot start two logins or two captchas.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent mIntent = null;
        switch (v.getId()) {
            // Login goes through checkPermission, which reaches loginJudge only once
            // READ_PHONE_STATE is granted.
            case R.id.tv_login:

                //判断权限
                checkPermission();

                break;
            case R.id.et_authCode:
                tv_authCodeError.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_getAuthCode:
                // An empty phone shows the error label instead of opening the captcha; the SMS
                // itself is requested only after the captcha succeeds, in gt3DialogSuccessResult.
                if (TextUtils.isEmpty(et_userPhone.getText().toString())) {
                    tv_authCodeError.setText("请输入手机号");
                    tv_authCodeError.setVisibility(View.VISIBLE);
                } else {
                    gt3GeetestUtils.getGeetest(this);
                    gt3GeetestUtils.setDialogTouch(true);
                    MobclickAgent.onEvent(this,"loginVerificationCode");
                }
                break;
            case R.id.tv_register:
                mIntent = new Intent(this, RegisterActivity.class);
                MobclickAgent.onEvent(this,"register");
                break;
            case R.id.et_userPhone:
                tv_authCodeError.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_loginDel:
                // Emptying the field fires onTextChanged, which then hides this clear icon.
                et_userPhone.setText("");
                tv_authCodeError.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_paw_login:
                mIntent = new Intent(this, LoginPswActivity.class);
                break;
        }
        // Only the register and password-login branches set mIntent, so only they navigate away.
        if (mIntent != null)
            startActivity(mIntent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon is shown only while the phone field has text.
        if (TextUtils.isEmpty(s)) {
            iv_loginDel.setVisibility(View.GONE);
        } else {
            iv_loginDel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    TextView.OnEditorActionListener listenerKey = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId,
                                      KeyEvent event) {
            // Only the NEXT action submits: it calls FormatUtils.changeKeybroad, then the
            // permission check, and returns true to consume the action; other actions return false
            // and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                FormatUtils.changeKeybroad(LoginActivity.this, LoginActivity.this);
                //判断权限
                checkPermission();
                return true;
            }
            return false;
        }
    };

    /**
     * Checks that both fields are filled, showing the first missing one in tv_authCodeError, then
     * logs in. When Constant.repairConfigBean is set, the phone (with spaces cut) is first
     * compared against each configured account. A matching account with the wrong code stops with
     * an error toast. A match with the right code and a non-empty repair prefix switches the
     * server address instead of logging in.
     */
    public void loginJudge() {
        String phone = et_userPhone.getText().toString();
        String authCode = et_authCode.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            tv_authCodeError.setText("请输入手机号");
            tv_authCodeError.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(authCode)) {
            tv_authCodeError.setText("请输入验证码");
            tv_authCodeError.setVisibility(View.VISIBLE);
        } else {
            tv_authCodeError.setText("");
            tv_authCodeError.setVisibility(View.INVISIBLE);
            if (Constant.repairConfigBean != null) {
                int size = Constant.repairConfigBean.getAccountConf().size();
                for (int i = 0; i < size; i++) {
                    if (Constant.repairConfigBean.getAccountConf().get(i).getAccount().equals(FormatUtils.getStrCutSpace(phone))) {
                        if (Constant.repairConfigBean.getAccountConf().get(i).getPwd().equals(authCode)) {
                            String repairPrefix = Constant.repairConfigBean.getAccountConf().get(i).getRepairPrefix();
                            if (!TextUtils.isEmpty(repairPrefix)) {
                                // Drops the prefix's last character before HttpUrls.init; a
                                // 20-character prefix becomes its first 19 characters. The prefix
                                // is non-empty here, so the end index is never negative.
                                String replace = repairPrefix.substring(0, repairPrefix.length() - 1);
                                Log.d("TEST", "切换地址： " + replace);
                                HttpUrls.init(replace);
                                ToastUtil.showToast(this, "切换地址：" + replace + "成功");
                                // Once the bean is cleared, later attempts skip the account check
                                // and go straight to login; the code field is emptied so a real
                                // code must be entered.
                                Constant.repairConfigBean = null;
                                et_authCode.setText("");
                                return;
                            }
                        } else {
                            ToastUtil.showToast(this, "验证码错误！");
                            return;
                        }
                    }
                }
               // Reached when no account matched, or when the matching one had an empty repair
               // prefix.
               login(phone, authCode);
            } else {
                login(phone, authCode);
            }
            // These events fire only when login was started, not after the address switch or the
            // code-error return above.
            MobclickAgent.onEvent(this,"loginVerificationCodeInput");
            MobclickAgent.onEvent(this,"login");

        }
    }

    @Override
    public void run() {
        // One tick of the countdown posted by vertifyTime.
        vertifyTime();
    }


    /**
     * 用户登陆信息实体类
     */
    class Login {
        /**
         * Fields of the body added as the byteData post field in login; phone is stored with
         * spaces cut, the same form compared in loginJudge.
         */
        String phone;
        String verifyCode;
        String pushClientId;
        String projectType;
        String equipmentId;
    }

    /**
     * Sends the login request asynchronously while progressDialog is shown. The anonymous handler
     * parses the JSON into LoadResult<LoginUserModel> and either enters IndexActivity or shows the
     * server's error text.
     */
    private void login(final String phone, final String authCode) {
        Log.d("TAG", "---登录中---");
        RequestHandler<LoadResult<LoginUserModel>> mRequestHandler = new RequestHandler<LoadResult<LoginUserModel>>() {

            @Override
            public void onRequestFinish(LoadResult<LoginUserModel> data) {
                try {
                    // The response can arrive after the activity has begun finishing, so the
                    // dialog is dismissed only while it is still alive.
                    if (!isFinishing()) {
                        progressDialog.dismiss();
                    }
                    // Success has two levels: first the LoadResult flag with non-null data, then
                    // the data's own status string success. Failing the inner check shows
                    // getErrorMsg; failing the outer one shows getError_message.
                    if (data.isSuccess() && data.getData() != null) {
                        if (TextUtils.equals(data.getData().getStatus(), "success")) {
                            // Push is turned on only when isEquipmentId equals 1, and off for any
                            // other value, including null.
                            if (TextUtils.equals(data.getData().getIsEquipmentId(), "1")){
                                PushManager.getInstance().turnOnPush(LoginActivity.this);
                            }else {
                                PushManager.getInstance().turnOffPush(LoginActivity.this);
                            }
                            tv_authCodeError.setVisibility(View.INVISIBLE);
                            Gson mGson = new Gson();
                            // The user is kept both as JSON in Config and on the application
                            // instance, with isLogin set, before IndexActivity replaces this
                            // screen.
                            String userJson = mGson.toJson(data.getData());
                            Config.setCommonUserClient(LoginActivity.this, userJson);
                            LoadPlatFormApplication.instance.setClient(data.getData());
                            LoadPlatFormApplication.instance.isLogin = true;
                            Intent mIntent = new Intent(mContext, IndexActivity.class);
                            startActivity(mIntent);
                            finish();
                        } else {
                            tv_authCodeError.setText(data.getData().getErrorMsg());
                            tv_authCodeError.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The new-version message is kept out of the error label; every other
                        // outer failure text is shown there.
                        if (!data.getError_message().equals("发现新版本")) {
                            tv_authCodeError.setText(data.getError_message());
                            tv_authCodeError.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Any exception raised while handling the result is only printed, so no screen
                    // change happens and the label keeps its last state.
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<LoginUserModel> processOriginData(JsonData data) {
                // Turns the JsonData back into text and lets Gson build the generic result through
                // a TypeToken, which keeps the LoginUserModel type argument.
                Log.d("TAG", data.toString());
                Gson gson = new Gson();
                return gson.fromJson(data.toString(), new TypeToken<LoadResult<LoginUserModel>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Failures are passed to RequestExceptionHandler before the dialog is dismissed.
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(LoginActivity.this);
                exceptionHandler.handlerException(failData);
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        };

        // The dialog appears before the request is built and sent; both handler paths dismiss it.
        progressDialog.show();
        SimpleRequest<LoadResult<LoginUserModel>> simpleRequest = new SimpleRequest<LoadResult<LoginUserModel>>(mRequestHandler);
        RequestData data = simpleRequest.getRequestData();
        data.setRequestUrl(HttpUrls.LOGIN());
        Login body = new Login();
        body.phone = FormatUtils.getStrCutSpace(phone);
        body.verifyCode = authCode;

        // A null or empty push client id is sent as an empty string, and Config records that no
        // client id was available.
        String pushClientid = PushManager.getInstance().getClientid(getApplicationContext());
        if (TextUtils.isEmpty(pushClientid)) {
            pushClientid = "";

            Config mConfig = new Config(this);
            mConfig.setIsNotClientid(true);

        }
        body.pushClientId = pushClientid;
        // projectType is a fixed value; equipmentId comes from FormatUtils.getDeviceId.
        body.projectType = "platWorker";
        body.equipmentId = FormatUtils.getDeviceId(this);
        data.addPostData("byteData", body);
        simpleRequest.send();
    }

    /**
     * Implements CompareVersionsFace by finishing this screen.
     */
    @Override
    public void handCompareVersionsFace() {
        finish();
    }

    @Override
    public void onResume() {
        // Pairs with the analytics onPause call below, so the agent sees this screen's resume and
        // pause.
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
    }

    // 注册EventBus的订阅者
    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so both onEvent methods receive events
        // only while the screen is started.
        EventBus.getDefault().register(this);
    }

    // 解除EventBus订阅者的注册
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 短信验证码接收者
     *
     * @param sms 短信参数
     */
    public void onEvent(SmsMessage sms) {
        // Takes the text before the first comma and, within it, the segment after the first
        // full-width colon as the code; for a body like X：1234,Y the code is 1234. A body without
        // that shape throws, and the catch skips the dialog.
        try {
            String code = sms.getDisplayMessageBody().split(",")[0].split("：")[1];
            final OperationDialog operationDialog = new OperationDialog(this);

            operationDialog.getSubTitle().setGravity(Gravity.CENTER);
            operationDialog.setButtonText("取消","复制");
            operationDialog.setContext("短信提示",code,"点击复制验证码");
            operationDialog.show();
            // The OK button, labelled by setButtonText's second argument, copies the code to the
            // clipboard as plain text and closes the dialog.
            operationDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData myClip = ClipData.newPlainText("Label", code);
                        cm.setPrimaryClip(myClip);
                    operationDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any ServerMsgBean event opens ServerUpdateActivity, whatever its error type; the type is
     * only logged.
     */
    public void onEvent(ServerMsgBean serverMsgBean) {
        Log.d("TEST", "LoginActivity收到消息" + serverMsgBean.getErrorType());
        startActivity(new Intent(this, ServerUpdateActivity.class));
    }

    /**
     * Creates the captcha helper with the verify-code and send-message-verify URLs from HttpUrls
     * and attaches its listener. Control returns in gt3DialogSuccessResult after the user solves
     * the captcha, and only a fully successful response leads on to getAutuCode.
     */
    private void initGT() {
        gt3GeetestUtils = new GT3GeetestUtilsBind(this);
        gt3GeetestUtils.gtDologo(HttpUrls.VERIFY_CODE(), HttpUrls.SEND_MESSGE_VERIFY(), null);
        gt3GeetestUtils.setGtListener(new GT3GeetestUtilsBind.GT3Listener() {
            @Override
            public void gt3CloseDialog() {
                // Shown when the captcha dialog is closed without passing.
                GT3Toast.show("验证未通过 请重试", getApplicationContext());
            }

            @Override
            public Map<String, String> captchaApi1() {
                //动态添加二次验证请求时携带参数
                Map<String, String> map = new HashMap<String, String>();
                // Adds the current time in milliseconds as the t parameter, so each request
                // carries a fresh value.
                long tempTimestamp = System.currentTimeMillis();
                map.put("t","" + tempTimestamp);
                return map;
            }

            @Override
            public void gt3FirstResult(JSONObject jsonObject) {
            }

            @Override
            public void gt3DialogReady() {

            }

            @Override
            public void gt3GeetestStatisticsJson(JSONObject jsonObject) {

            }

            @Override
            public void gt3FirstGo() {

            }

            @Override
            public boolean gtSetIsCustom() {
                return false;
            }

            @Override
            public void gereg_21() {

            }

            @Override
            public void gt3GetDialogResult(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    Map<String, String> map = new HashMap<String, String>();
                    map.put("geetest_challenge", jsonObject.getString("geetest_challenge"));
                    map.put("geetest_validate", jsonObject.getString("geetest_validate"));
                    map.put("geetest_seccode", jsonObject.getString("geetest_seccode"));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void gt3GetDialogResult(boolean status, String result) {
                if (status) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        Map<String, String> map = new HashMap<String, String>();
                        map.put("geetest_challenge", jsonObject.getString("geetest_challenge"));
                        map.put("geetest_validate", jsonObject.getString("geetest_validate"));
                        map.put("geetest_seccode", jsonObject.getString("geetest_seccode"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void gt3DialogOnError(String error) {
                // On a captcha error all of the helper's pending tasks are cancelled.
                gt3GeetestUtils.cancelAllTask();

            }

            @Override
            public void gt3AjaxResult(String result) {

            }

            @Override
            public Map<String, String> gt3SecondResult() {
                // No extra values are supplied at this step, so an empty map is returned.
                return new HashMap<String, String>();
            }

            @Override
            public void gt3DialogSuccessResult(String msg) {
                Log.d("TEST", "result = " + msg);
                // An empty message does nothing. Otherwise the JSON is read as
                // SendMessgeVerifyBean. The outer success flag, non-null data and the data's
                // success flag must all hold to finish the captcha and request the SMS with the
                // returned jyToken; any other combination closes the captcha.
                if (!TextUtils.isEmpty(msg)) {
                    SendMessgeVerifyBean sendMessgeVerifyBean = new Gson().fromJson(msg, SendMessgeVerifyBean.class);
                    if (sendMessgeVerifyBean.getSuccess()) {
                        if (sendMessgeVerifyBean.getData() != null) {
                            if (sendMessgeVerifyBean.getData().getSuccess()) {
                                gt3GeetestUtils.gt3TestFinish();
                                // The phone is read from the field again at this point, not the
                                // value checked when the button was tapped.
                                getAutuCode(et_userPhone.getText().toString(), sendMessgeVerifyBean.getData().getJyToken());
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
            public void gt3CancelDialog() {

            }
        });
    }

    /**
     * Requests the login SMS code for the phone (spaces cut) with the captcha token. On success it
     * restarts the countdown via vertifyTime and shows a toast. A false result toasts the server
     * message, and a failure goes to RequestExceptionHandler. The dialog is dismissed in every
     * branch.
     */
    private void getAutuCode(final String phone, String jyToken) {
        Log.d("TEST", "获取验证码-----");
        RequestHandler<LoadResult<Boolean>> mRequestHandler = new RequestHandler<LoadResult<Boolean>>() {

            @Override
            public void onRequestFinish(LoadResult<Boolean> data) {
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    // Starts the display from 60 regardless of the value countdown currently
                    // holds.
                    countdown = 60;
                    vertifyTime();
                    ToastUtils.toast(LoginActivity.this, "验证码获取成功！");
                } else {
                    ToastUtils.toast(LoginActivity.this, data.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData data) {
                Log.d("TAG", data.toString());
                Gson gson = new Gson();
                return gson.fromJson(data.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(LoginActivity.this);
                exceptionHandler.handlerException(failData);
                progressDialog.dismiss();
            }
        };

        progressDialog.show();
        SimpleRequest<LoadResult<Boolean>> simpleRequest = new SimpleRequest<LoadResult<Boolean>>(mRequestHandler);
        RequestData data = simpleRequest.getRequestData();
        data.setRequestUrl(HttpUrls.SEND_SMS());
        data.addQueryData("phone", FormatUtils.getStrCutSpace(phone));
        // actionId and templateId are fixed values for this login flow.
        data.addQueryData("actionId", "login");
        data.addQueryData("jyToken", jyToken);
        data.addQueryData("templateId", "fahuobaoVerifi");
        simpleRequest.send();
    }

    /**
     * 判断权限
     */
    public void checkPermission() {
        // 检查是否获得了权限（Android6.0运行时权限）
        if (AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            // With READ_PHONE_STATE already held, validation and login run at once; otherwise the
            // request below is made, and listener calls loginJudge if it is granted.
            XLog.d("TEST", "有权限");
            loginJudge();

        } else {
            XLog.d("TEST", "无权限-申请权限");
            // Code 200 is the value listener checks in both callbacks; the startup request with
            // code 300 has no listener.
            AndPermission.with(this)
                    .requestCode(200)
                    .permission(Manifest.permission.READ_PHONE_STATE)
                    .callback(listener)
                    .start();
        }
    }

    /**
     * Requested together with code 300 from initView; if READ_PHONE_STATE from this list was not
     * granted, it is asked for again at login.
     */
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
            Manifest.permission.REQUEST_INSTALL_PACKAGES
    };

    /**
     * 回调监听。
     */
    private PermissionListener listener = new PermissionListener() {
        // Only request code 200, the login permission request, continues to loginJudge; other
        // codes are ignored.
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。

            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if(requestCode == 200) {
                loginJudge();

            }
        }

        // A denied code-200 request opens the library's default settings dialog with request code
        // 400, and login does not proceed.
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            if(requestCode == 200) {
                // 用默认的提示语。
                AndPermission.defaultSettingDialog(LoginActivity.this, 400).show();
            }
        }
    };

}

package com.alibaba.sdk.android.msf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.common.db.PreHandler;
import com.alibaba.sdk.android.msf.common.util.UriUtil;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.model.LoginModel;
import com.alibaba.sdk.android.util.ResourceUtils;

/**
 * Master login of the msf module, opened by the verify screens when the master must log in
 * (no complete stored user, or error 311). Mobile and an SMS login code
 * (mtop.tmall.msf.sendlogincode) log in over mtop.tmall.msf.login; the returned user is stored,
 * and the verify screen signs in again when it resumes. A master the server does not know yet
 * (error 100001) goes on to registration with the mobile and code.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Chooses what backRun does; it is set on the main thread before the thread starts.
     */
    private enum State {SENDCODE, LOGIN}

    private State state;

    private static final int PRSENDCODE = 301;
    private static final int PRLOGIN = 302;
    private static final int WAITBTN = 303;
    /** Server code for a mobile that has no complete master yet. */
    private static final int NOT_REGISTERED = 100001;
    /** Length of the login code the server is asked to send. */
    private static final int CODE_LENGTH = 6;

    private EditText mobileEdit;
    private EditText codeEdit;
    private Button sendCodeBtn;

    private String mobile;
    private String code;
    /**
     * Countdown for the resend button, in seconds; reset to 60 when it runs out.
     */
    private int waitsecond = 60;

    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtils.getRLayout("msf_activity_sdklogin"));
        GlobalUserInfo.init(this);
        hideTranslucent();
        initProgressDialog();
        initTitleView();
        initBodyView();
        initHandler();
    }

    /**
     * Leaving without logging in closes the verify screen too, else it would open this screen
     * again as soon as it resumes.
     */
    @Override
    protected void back() {
        super.back();
        VerifyBySdkActivity.closesdk = true;
    }

    private void initTitleView() {
        Button backbutton = (Button) findViewById(ResourceUtils.getRId("msf_button_back"));
        backbutton.setVisibility(View.VISIBLE);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        TextView title = (TextView) findViewById(ResourceUtils.getRId("msf_top_title"));
        title.setText("师傅登录");
    }

    private void initBodyView() {
        mobileEdit = (EditText) findViewById(ResourceUtils.getRId("msf_mobile_EditText"));
        codeEdit = (EditText) findViewById(ResourceUtils.getRId("msf_logincode_EditText"));
        sendCodeBtn = (Button) findViewById(ResourceUtils.getRId("msf_sendcode_btn"));
        String stored = PreHandler.getUserDTO(this).getMobile();
        if (!TextUtils.isEmpty(stored)) {
            mobileEdit.setText(stored);
        }
        sendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(ResourceUtils.getRId("msf_login_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private boolean checkMobile() {
        if (!UriUtil.isConnect(this)) {
            Toast.makeText(this, "需要链接网络才可以使用哦。", Toast.LENGTH_SHORT).show();
            return false;
        }
        mobile = mobileEdit.getText().toString().trim();
        // Only the length is checked; goRegister passes the mobile as a Long, so it must be a
        // plain digit string by then.
        if (mobile.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号。", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void sendCode() {
        if (!checkMobile()) {
            return;
        }
        // Set before the thread starts so backRun reads the right request.
        state = State.SENDCODE;
        showProgressBar();
        startBackThread();
    }

    private void login() {
        if (!checkMobile()) {
            return;
        }
        code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码。", Toast.LENGTH_SHORT).show();
            return;
        }
        state = State.LOGIN;
        showProgressBar();
        startBackThread();
    }

    @Override
    public void backRun() {
        Message msg = new Message();
        if (state == State.SENDCODE) {
            msg.what = PRSENDCODE;
            msg.obj = LoginModel.getInstance().sendlogincode(mobile, CODE_LENGTH);
        } else if (state == State.LOGIN) {
            MsfUserDTO dto = new MsfUserDTO();
            dto.setMobile(mobile);
            dto.setIdentifyCode(code);
            dto.setDeviceId(GlobalUserInfo.getImei(this));
            dto.setMobileCardId(GlobalUserInfo.getImsi(this));
            msg.what = PRLOGIN;
            msg.obj = LoginModel.getInstance().login(dto);
        } else {
            // With no request chosen nothing is sent and the progress dialog stays up.
            return;
        }
        // The result goes to the main thread, where the views are touched.
        mHandler.sendMessage(msg);
    }

    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case PRSENDCODE:
                        hideProgressBar();
                        ResultSdk<?> sent = (ResultSdk<?>) msg.obj;
                        if (sent.isSuccess()) {
                            Toast.makeText(LoginActivity.this, "验证码已发送。", Toast.LENGTH_SHORT).show();
                            // The countdown starts only after the server accepted the send.
                            mHandler.sendEmptyMessage(WAITBTN);
                        } else {
                            String text = sent.getErrorMessage();
                            creatWarnAlertDialog("提示", TextUtils.isEmpty(text) ? "请求错误，请稍后再试！" : text);
                        }
                        break;
                    case WAITBTN:
                        // Decremented before showing, so the button reads "59s" at once, then one
                        // less each second; at 0 it is enabled again.
                        waitsecond--;
                        if (waitsecond > 0) {
                            sendCodeBtn.setEnabled(false);
                            sendCodeBtn.setText(waitsecond + "s后重新获取");
                            mHandler.sendEmptyMessageDelayed(WAITBTN, 1000);
                        } else {
                            sendCodeBtn.setEnabled(true);
                            sendCodeBtn.setText("获取验证码");
                            waitsecond = 60;
                        }
                        break;
                    case PRLOGIN:
                        hideProgressBar();
                        // PRLOGIN is only ever sent with the result of LoginModel.login.
                        onLogin((ResultSdk<MsfUserDTO>) msg.obj);
                        break;
                }
            }
        };
    }

    private void onLogin(ResultSdk<MsfUserDTO> ret) {
        if (ret.isSuccess()) {
            // A success with no body still stores a user, holding the typed mobile.
            MsfUserDTO user = ret.getObject() != null ? ret.getObject() : new MsfUserDTO();
            if (TextUtils.isEmpty(user.getMobile())) {
                user.setMobile(mobile);
            }
            PreHandler.saveUserDTO(user, this);
            GlobalUserInfo.setMobile(user.getMobile());
            // A complete user only closes this screen; the verify screen signs in again when it
            // resumes.
            if (user.containMustPrarm()) {
                finish();
            } else {
                // Logged in, but the master's details are incomplete: fill them in first.
                goRegister(true);
            }
        } else if (ret.getErrorCode() == NOT_REGISTERED) {
            // The partial user the server returns is stored, and padding tells registration
            // whether one exists.
            if (ret.getObject() != null) {
                PreHandler.saveUserDTO(ret.getObject(), this);
            }
            goRegister(ret.getObject() != null);
        } else {
            String text = ret.getErrorMessage();
            creatWarnAlertDialog("登录失败", TextUtils.isEmpty(text) ? "请求错误，请稍后再试！" : text);
        }
    }

    private void goRegister(boolean padding) {
        // This screen finishes after starting registration, so backing out of registration does
        // not return here.
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("mobile", Long.valueOf(mobile));
        intent.putExtra("identifyCode", code);
        intent.putExtra("padding", padding);
        startActivity(intent);
        finish();
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.LoginUserModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ActivityTaskManager;
import com.peldaren.jujiaxiaoer.utils.Config;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.view.PhoneTextWatcher;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

/**
 * Logs in with phone number and password (the SMS-code login is LoginActivity, which opens this
 * one). On success the user is stored like the SMS login does and the home screen opens; a
 * refusal is shown under the form.
 */
public class LoginPswActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etPassword;
    /**
     * Shows both validation errors and server refusals. It is hidden with INVISIBLE, which keeps
     * its space, so the form does not shift.
     */
    private TextView tvErrorMsg;
    private CustomProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_psw;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("密码登录");
        progressDialog = new CustomProgressDialog(this, "登录中...", R.anim.frame);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPassword = (EditText) findViewById(R.id.et_password);
        tvErrorMsg = (TextView) findViewById(R.id.tv_error_msg);
        etPhone.addTextChangedListener(new PhoneTextWatcher(etPhone));
        // Prefilled with the phone number saved by the last successful login.
        String lastPhone = Config.getLastPhone(this);
        if (!TextUtils.isEmpty(lastPhone)) {
            etPhone.setText(lastPhone);
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_code_login).setOnClickListener(this);
        findViewById(R.id.tv_forget_psw).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            // This screen is opened from the SMS login, so closing it returns there.
            case R.id.tv_code_login:
                finish();
                break;
            case R.id.tv_forget_psw:
                startActivity(new Intent(mContext, AuthenticationActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.tv_login:
                // The text goes through getStrCutSpace before the length check, so only the
                // remaining characters must number exactly 11.
                String phone = FormatUtils.getStrCutSpace(etPhone.getText().toString());
                String psw = etPassword.getText().toString();
                if (phone.length() != 11) {
                    showError("请输入正确的手机号");
                } else if (psw.length() < 6 || psw.length() > 20) {
                    showError("请输入6-20位密码");
                } else {
                    tvErrorMsg.setVisibility(View.INVISIBLE);
                    login(phone, psw);
                }
                break;
        }
    }

    private void showError(String msg) {
        tvErrorMsg.setText(msg);
        tvErrorMsg.setVisibility(View.VISIBLE);
    }

    private void login(final String phone, String psw) {
        RequestHandler<LoadResult<LoginUserModel>> handler = new RequestHandler<LoadResult<LoginUserModel>>() {
            @Override
            public void onRequestFinish(LoadResult<LoginUserModel> result) {
                // The dialog is only dismissed while the screen is still running.
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                if (result.isSuccess() && result.getData() != null) {
                    // A login needs both a successful reply and status "success" in the data. Any
                    // other status shows the data's errorMsg.
                    if (TextUtils.equals(result.getData().getStatus(), "success")) {
                        // Push is turned on only when isEquipmentId is "1". Any other value, null
                        // included, turns it off.
                        if (TextUtils.equals(result.getData().getIsEquipmentId(), "1")) {
                            PushManager.getInstance().turnOnPush(LoginPswActivity.this);
                        } else {
                            PushManager.getInstance().turnOffPush(LoginPswActivity.this);
                        }
                        // The phone number, the user as JSON and the in-memory client are all set
                        // before the home screen starts.
                        Config.setLastPhone(mContext, phone);
                        Config.setCommonUserClient(mContext, new Gson().toJson(result.getData()));
                        LoadPlatFormApplication.instance.setClient(result.getData());
                        LoadPlatFormApplication.instance.isLogin = true;
                        startActivity(new Intent(mContext, IndexActivity.class));
                        // LoginActivity, which opened this screen, is removed too, so going back
                        // from the home screen does not land on a login screen.
                        ActivityTaskManager.getInstance().removeActivity("LoginActivity");
                        finish();
                    } else {
                        showError(result.getData().getErrorMsg());
                    }
                } else if (!TextUtils.equals(result.getError_message(), "发现新版本")) {
                    showError(result.getError_message());
                }
            }

            @Override
            public LoadResult<LoginUserModel> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<LoginUserModel>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        progressDialog.show();
        SimpleRequest<LoadResult<LoginUserModel>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.LOGIN());
        Login body = new Login();
        body.phone = phone;
        body.pwd = psw;
        body.pushClientId = PushManager.getInstance().getClientid(getApplicationContext());
        // Without a push client id, an empty string is sent and Config records that the id is
        // missing.
        if (TextUtils.isEmpty(body.pushClientId)) {
            body.pushClientId = "";
            new Config(this).setIsNotClientid(true);
        }
        body.projectType = "platWorker";
        body.equipmentId = FormatUtils.getDeviceId(this);
        // The Login object is the whole post body, under "byteData".
        requestData.addPostData("byteData", body);
        request.send();
    }

    /**
     * Holds the fields posted to HttpUrls.LOGIN(). projectType is always "platWorker".
     */
    class Login {
        String phone;
        String pwd, pushClientId, projectType, equipmentId;
    }
}

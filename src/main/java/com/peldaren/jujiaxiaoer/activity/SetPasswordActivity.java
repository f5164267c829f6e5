/*
 * Screen for setting a password in one of three modes chosen by the "isRegister" intent extra. "0"
 * follows registration and offers a skip, "1" is forgot-password and uses the "phone" and "code"
 * extras, and "2" first asks the server whether a password already exists, to decide whether the
 * old-password row is shown. initView reads the mode and wires the fields. The submit button
 * validates the inputs and then calls resetPassword for modes "0" and "2", or forgetPassword for
 * mode "1". A successful forgetPassword chains into login with the new password, which stores the
 * user and moves on. A single progressDialog is shared by every request: it is shown before each
 * send and dismissed in that request's callbacks.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.Config;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_old_psw)
    EditText etOldPsw;
    @BindView(R.id.iv_del_old_psw)
    ImageView ivDelOldPsw;
    @BindView(R.id.iv_old_psw_eye)
    ImageView ivOldPswEye;
    @BindView(R.id.lay_old_psw)
    LinearLayout layOldPsw;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.iv_del_psw)
    ImageView ivDelPsw;
    @BindView(R.id.iv_psw_eye)
    ImageView ivPswEye;
    @BindView(R.id.et_psw_a)
    EditText etPswA;
    @BindView(R.id.iv_del_psw_a)
    ImageView ivDelPswA;
    @BindView(R.id.iv_psw_a_eye)
    ImageView ivPswAEye;
    @BindView(R.id.tv_reset_psw)
    TextView tvResetPsw;
    @BindView(R.id.tv_error_msg)
    TextView tvErrorMsg;
    @BindView(R.id.tv_psw)
    TextView tvPsw;
    /**
     * isRegister holds the mode string and must be present in the intent, since every branch calls
     * equals on it. phone and code are only filled in mode "1", where forgetPassword uses them.
     */
    private String isRegister, phone, code;
    private CustomProgressDialog progressDialog;
    /**
     * Visibility state for the three password fields; false means the text is masked. Each flag is
     * flipped by its eye icon in onViewClicked.
     */
    private boolean isShowOldPsw = false;
    private boolean isShowPsw = false;
    private boolean isShowPswA = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The right-hand action stays disabled unless mode "0" turns it into a visible, enabled
        // skip button below.
        tvRight.setEnabled(false);//默认不可点击
        progressDialog = new CustomProgressDialog(this,
                "正在加载中", R.anim.frame);
        tvTitle.setText("设置密码");
        // The extra read here decides which endpoint the submit button uses and where a successful
        // save leads.
        isRegister = getIntent().getStringExtra("isRegister");
        // Registration mode: the label reads plain "密码" and the skip action is enabled. initData
        // is called but does nothing for "0".
        if (isRegister.equals("0")) {//注册
            tvPsw.setText("密码");
            tvRight.setText("跳过");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setEnabled(true);
            initData();
        } else if (isRegister.equals("1")) {//忘记密码
            // Forgot-password mode only stores the extras; no server check runs, so the
            // old-password row keeps whatever visibility the layout gives it.
            phone = getIntent().getStringExtra("phone");
            code = getIntent().getStringExtra("code");

        } else {
            // Any mode other than "0" or "1" lands here; only "2" triggers a request inside
            // initData.
            initData();
        }

        // Each of the three watchers shows its field's clear icon while the field holds at least
        // one character, and hides it again once the text is emptied.
        etOldPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    ivDelOldPsw.setVisibility(View.VISIBLE);
                } else {
                    ivDelOldPsw.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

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

        etPswA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    ivDelPswA.setVisibility(View.VISIBLE);
                } else {
                    ivDelPswA.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    protected void initData() {
        // Only mode "2" asks the server whether a password is already set, which controls the
        // old-password row.
        if (isRegister.equals("2")) {
            verifyExist();
        }
    }

    /**
     * Sends the old, new and confirmation passwords to the modify endpoint. On success, mode "0"
     * closes this screen and opens PerfectUserInfoActivity on tab 0; any other mode just closes. A
     * failed result only shows the server's message, and the screen stays open for another try.
     */
    private void resetPassword(final String newPsw, final String affirmPsw, final String oldPsw) {
        Log.d("TEST","重置密码-----");
        RequestHandler<LoadResult<Object>> requestHandler = new RequestHandler<LoadResult<Object>>() {

            @Override
            public void onRequestFinish(LoadResult<Object> result) {
                // The dialog is dismissed before the result is inspected, so it closes on both
                // success and failure results.
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, "设置成功！");
                    if (isRegister.equals("0")) {
                        // finish is called before startActivity, so this screen is not left under
                        // the next one in the back stack.
                        finish();
                        startActivity(new Intent(mContext, PerfectUserInfoActivity.class).putExtra("tab", 0));
                    } else {
                        finish();
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData data) {
                Log.d("TAG" ,data.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<LoadResult<Object>>() {
                }.getType();
                LoadResult<Object> result = gson.fromJson(data.toString(),
                        type);
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {// 出错
                // Transport failures go to RequestExceptionHandler, and the dialog is closed
                // afterwards so it cannot stay on screen.
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
                progressDialog.dismiss();
            }
        };
        // The dialog is shown before the request starts; each callback path above dismisses it.
        progressDialog.show();
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<LoadResult<Object>>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MY_ACCOUNT_MODIFY_PSW());

        Map<String, String> obj = new HashMap<>();
        // When the old-password row is hidden, etOldPsw is still read, so "pwd" carries whatever
        // text that field holds, normally an empty string.
        obj.put("pwd", oldPsw);
        obj.put("newPwd", newPsw);
        obj.put("affirmPwd", affirmPsw);
        // The three fields travel together as one map under the "byteData" post key.
        requestData.addPostData("byteData", obj);
        request.send();
    }

    /**
     * Resets the password with the phone and verification code from the intent and no old
     * password. On success, the earlier login and authentication screens are removed through
     * ActivityTaskManager, and login signs in with the new password. The dialog is dismissed here
     * and then shown again by login.
     */
    private void forgetPassword(final String newPsw, final String phone, String core) {
        RequestHandler<LoadResult<Object>> requestHandler = new RequestHandler<LoadResult<Object>>() {

            @Override
            public void onRequestFinish(LoadResult<Object> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, "设置成功！");
                    // Removing these screens means the user is not returned to the login or
                    // verification steps after the automatic sign-in.
                    ActivityTaskManager.getInstance().removeActivity("LoginPswActivity");
                    ActivityTaskManager.getInstance().removeActivity("AuthenticationActivity");
                    login(phone, newPsw);

                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData data) {
                Log.d("TAG",data.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<LoadResult<Object>>() {
                }.getType();
                LoadResult<Object> result = gson.fromJson(data.toString(),
                        type);
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {// 出错
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
                progressDialog.dismiss();
            }
        };
        progressDialog.show();
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<LoadResult<Object>>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MY_ACCOUNT_MODIFY_PSWS());
        Map<String, String> obj = new HashMap<>();
        obj.put("newPwd", newPsw);
        obj.put("phone", phone);
        // The code is posted under the key "core", matching this method's parameter name.
        obj.put("core", core);

        requestData.addPostData("byteData", obj);
        request.send();
    }

    /**
     * One handler serves every tappable view: back, skip, the three clear icons, the three eye
     * icons and submit.
     */
    @OnClick({R.id.tv_reset_psw, R.id.lay_right, R.id.iv_back, R.id.iv_del_old_psw, R.id.iv_old_psw_eye, R.id.iv_del_psw, R.id.iv_psw_eye
            , R.id.iv_del_psw_a, R.id.iv_psw_a_eye})
    public void onViewClicked(View view) {
        // Taps that ClickUtils judges too fast are ignored for every button here, eye toggles
        // included.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The skip action only does something in registration mode, where it goes straight to
            // PerfectUserInfoActivity without setting a password.
            case R.id.lay_right:
                if (isRegister.equals("0")) {
                    finish();
                    startActivity(new Intent(mContext, PerfectUserInfoActivity.class).putExtra("tab", 0));
                }
                break;
            case R.id.iv_del_old_psw:
                etOldPsw.setText("");
                break;
            case R.id.iv_old_psw_eye:
                // Each tap flips the flag. true swaps in the open-eye icon and the
                // visible-password input type; false restores TYPE_CLASS_TEXT with the password
                // variation, which masks the text again. The two fields below follow the same
                // pattern.
                isShowOldPsw = !isShowOldPsw;
                if (isShowOldPsw) {
                    ivOldPswEye.setImageResource(R.mipmap.icon_eye);
                    etOldPsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    ivOldPswEye.setImageResource(R.mipmap.icon_eye_a);
                    etOldPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.iv_del_psw:
                etPsw.setText("");
                break;
            case R.id.iv_psw_eye:
                isShowPsw = !isShowPsw;
                if (isShowPsw) {
                    ivPswEye.setImageResource(R.mipmap.icon_eye);
                    etPsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    ivPswEye.setImageResource(R.mipmap.icon_eye_a);
                    etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.iv_del_psw_a:
                etPswA.setText("");
                break;
            case R.id.iv_psw_a_eye:
                isShowPswA = !isShowPswA;
                if (isShowPswA) {
                    ivPswAEye.setImageResource(R.mipmap.icon_eye);
                    etPswA.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    ivPswAEye.setImageResource(R.mipmap.icon_eye_a);
                    etPswA.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.tv_reset_psw:
                // Any earlier error is cleared first, so only the first failing rule below is
                // displayed.
                tvErrorMsg.setText("");
                tvErrorMsg.setVisibility(View.INVISIBLE);
                // The old password is required only while its row is visible, which happens in
                // mode "2" when the server reports that a password already exists.
                if (layOldPsw.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(etOldPsw.getText().toString())) {
                        tvErrorMsg.setText("请输入原密码");
                        tvErrorMsg.setVisibility(View.VISIBLE);
                        return;
                    }
                }

                if (TextUtils.isEmpty(etPsw.getText().toString())) {
                    tvErrorMsg.setText("请输入密码");
                    tvErrorMsg.setVisibility(View.VISIBLE);
                    return;
                }
                if (TextUtils.isEmpty(etPswA.getText().toString())) {
                    tvErrorMsg.setText("请输入确认密码");
                    tvErrorMsg.setVisibility(View.VISIBLE);
                    return;
                }
                // The comparison is exact and case-sensitive. For example, "abc123" against
                // "abc1234" stops here with the mismatch message.
                if (!etPsw.getText().toString().equals(etPswA.getText().toString())) {
                    tvErrorMsg.setText("两次输入的密码不一致，请重新输入!");
                    tvErrorMsg.setVisibility(View.VISIBLE);
                    return;
                }
                if (!TextUtils.isEmpty(etPsw.getText().toString())) {
                    // Only the lower bound is enforced here. For example, "abc12" typed in both
                    // fields passes the match check, then fails because 5 < 6.
                    if (etPsw.getText().toString().length() < 6) {
                        tvErrorMsg.setText("请输入6-20位密码");
                        tvErrorMsg.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // Modes "0" and "2" go to the modify endpoint, which needs the old password, and
                // mode "1" goes to the forgot endpoint. Any other mode passes validation but sends
                // nothing.
                if (isRegister.equals("0") || isRegister.equals("2")) {
                    resetPassword(etPsw.getText().toString(), etPswA.getText().toString(), etOldPsw.getText().toString());
                } else if (isRegister.equals("1")) {
                    forgetPassword(etPsw.getText().toString(), phone, code);
                }
                break;
        }
    }

    /**
     * Asks the server whether the user already has a password. A true result shows the
     * old-password row. A false result hides it and relabels the new-password field as plain "密码".
     * Both the finish and fail paths re-enable the submit button and close the dialog.
     */
    public void verifyExist() {
        RequestHandler<LoadResult<Boolean>> requestHandler = new RequestHandler<LoadResult<Boolean>>() {

            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                tvResetPsw.setEnabled(true);
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    // getData is unboxed straight into the condition, so the server is expected to
                    // return a boolean whenever isSuccess is true.
                    if (result.getData()) {//已设置过密码
                        layOldPsw.setVisibility(View.VISIBLE);
                    } else {
                        layOldPsw.setVisibility(View.GONE);
                        tvPsw.setText("密码");
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData data) {
                Gson gson = new Gson();
                Type type = new TypeToken<LoadResult<Boolean>>() {
                }.getType();
                LoadResult<Boolean> result = gson.fromJson(data.toString(),
                        type);
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {// 出错
                tvResetPsw.setEnabled(true);
                progressDialog.dismiss();
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
            }
        };
        progressDialog.show();
        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<LoadResult<Boolean>>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.CHECK_IS_SET_PSW());

        // The request carries only a single fixed "test" field as its post body.
        requestData.addPostData("test", "test");
        request.send();
    }

    /**
     * Signs in with the given phone and password. On a "success" status, push is turned on when
     * isEquipmentId is "1" and off otherwise, and the user is saved to Config and to the
     * application instance with isLogin set. A first login returns result code 1 to the caller;
     * otherwise IndexActivity is started. In both cases the login screen is removed and this one
     * finishes. Any exception in the callback is caught and printed.
     */
    private void login(final String phone, final String pswStr) {
        RequestHandler<LoadResult<LoginUserModel>> requestHandler = new RequestHandler<LoadResult<LoginUserModel>>() {

            @Override
            public void onRequestFinish(LoadResult<LoginUserModel> result) {
                try {
                    // The dialog is only dismissed while the activity is not already finishing.
                    if (!isFinishing()) {
                        progressDialog.dismiss();
                    }
                    if (result.isSuccess() && result.getData() != null) {
                        if (TextUtils.equals(result.getData().getStatus(), "success")) {
                            if (TextUtils.equals(result.getData().getIsEquipmentId(), "1")) {
                                PushManager.getInstance().turnOnPush(SetPasswordActivity.this);
                            } else {
                                PushManager.getInstance().turnOffPush(SetPasswordActivity.this);
                            }
                            tvErrorMsg.setVisibility(View.INVISIBLE);
                            // Config is created before the user is stored, and isFirstLogin is
                            // read from it after the user JSON and client have been saved.
                            Config config = new Config(SetPasswordActivity.this);
                            String userInfo = new Gson().toJson(result.getData());
                            Config.setCommonUserClient(SetPasswordActivity.this, userInfo);
                            LoadPlatFormApplication.instance.setClient(result
                                    .getData());
                            LoadPlatFormApplication.instance.isLogin = true;
                            if (config.isFirstLogin()) {
                                // On a first login, this screen finishes here, and finish is
                                // called once more after the removal of LoginActivity below.
                                setResult(1, null);
                                finish();
                            } else {
                                startActivity(new Intent(SetPasswordActivity.this, IndexActivity.class));
                            }

                            ActivityTaskManager.getInstance().removeActivity("LoginActivity");
                            finish();
                        } else {
                            // The server may accept the request but report a non-"success" status;
                            // its errorMsg is then shown inline instead of a toast.
                            tvErrorMsg.setText(result.getData().getErrorMsg());
                            tvErrorMsg.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A failed result whose message equals "发现新版本" is not shown in the error
                        // line; every other message is displayed.
                        if (!result.getError_message().equals("发现新版本")) {
                            tvErrorMsg.setText(result.getError_message());
                            tvErrorMsg.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<LoginUserModel> processOriginData(JsonData data) {
                Log.d("TAG",data.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<LoadResult<LoginUserModel>>() {
                }.getType();
                LoadResult<LoginUserModel> result = gson.fromJson(
                        data.toString(), type);
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {// 出错
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(SetPasswordActivity.this);
                exceptionHandler.handlerException(failData);
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }

            }
        };
        progressDialog.show();
        SimpleRequest<LoadResult<LoginUserModel>> request = new SimpleRequest<LoadResult<LoginUserModel>>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.LOGIN());

        Login obj = new Login();

        obj.phone = phone;
        // The push client id comes from PushManager. When it is empty, an empty string is sent and
        // Config records that no client id was available.
        obj.pushClientId = PushManager.getInstance().getClientid(getApplicationContext());
        if (TextUtils.isEmpty(obj.pushClientId)) {
            obj.pushClientId = "";
            new Config(SetPasswordActivity.this).setIsNotClientid(true);
        }
        // Spaces are stripped from the phone before sending, so a formatted number such as "138
        // 0000 0000" goes out as digits only.
        obj.phone = FormatUtils.getStrCutSpace(obj.phone);
        // projectType is fixed to "platWorker", and equipmentId comes from FormatUtils.getDeviceId
        // for this device.
        obj.projectType = "platWorker";
        obj.equipmentId = FormatUtils.getDeviceId(this);

        obj.pwd = pswStr;
        // The whole Login object is posted as the "byteData" value, in the same way the other
        // requests post their maps.
        requestData.addPostData("byteData", obj);
        request.send();
    }

    /**
     * Plain holder for the login request fields, filled in login and posted as one value.
     */
    class Login {
        String phone;
        String pushClientId, pwd, projectType, equipmentId;
    }

}

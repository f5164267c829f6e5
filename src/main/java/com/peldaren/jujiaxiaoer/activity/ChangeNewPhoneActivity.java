package com.peldaren.jujiaxiaoer.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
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
 * Second step of changing the bound phone, after the old phone was verified: the new phone gets
 * an SMS code (CHANGEPHONE_NEW_SEND_SMS), and the code confirms the change
 * (CHANGEPHONE_NEW_VERTIFY).
 */
public class ChangeNewPhoneActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etAuthCode;
    private TextView tvGetAuthCode;
    private CustomProgressDialog progressDialog;
    private final Handler handler = new Handler();
    /**
     * Seconds left before another code can be asked for. A successful send resets it to 60, so the
     * label shows 60S, then 59S down to 1S, and the button is enabled again about 60 s after the
     * send.
     */
    private int countdown = 60;

    /**
     * Ticks once a second and re-posts itself only while time is left. At 0 it stops posting,
     * enables the button and restores its label.
     */
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown > 0) {
                tvGetAuthCode.setText(countdown + "S");
                handler.postDelayed(this, 1000);
            } else {
                tvGetAuthCode.setEnabled(true);
                tvGetAuthCode.setText("获取验证码");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_new_phone;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("更换手机号");
        etPhone = (EditText) findViewById(R.id.et_phone);
        etAuthCode = (EditText) findViewById(R.id.et_auth_code);
        tvGetAuthCode = (TextView) findViewById(R.id.tv_get_auth_code);
        progressDialog = new CustomProgressDialog(this, "加载中", R.anim.frame);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvGetAuthCode.setOnClickListener(this);
        findViewById(R.id.tv_determine).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // Drops a pending tick so the countdown never touches the views after this screen is
        // destroyed.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    /**
     * Spaces are removed before any check, so "138 0000 0000" counts as 11 characters.
     */
    private String phone() {
        return FormatUtils.getStrCutSpace(etPhone.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_auth_code:
                // Only the length is checked here. Any 11 characters pass.
                if (phone().length() != 11) {
                    ToastUtils.toast(mContext, "请输入正确的手机号");
                    return;
                }
                sendCode(phone());
                break;
            case R.id.tv_determine:
                if (phone().length() != 11) {
                    ToastUtils.toast(mContext, "请输入正确的手机号");
                } else if (etAuthCode.getText().toString().trim().length() < 6) {
                    ToastUtils.toast(mContext, "请输入正确的验证码");
                } else {
                    verify(phone(), etAuthCode.getText().toString().trim());
                }
                break;
        }
    }

    private void sendCode(String phone) {
        progressDialog.show();
        // Disabled before the request goes out, so a second tap cannot send again while one is
        // pending. It is enabled again on a failed reply, on a failed request, or when the
        // countdown ends.
        tvGetAuthCode.setEnabled(false);
        RequestHandler<LoadResult<Boolean>> requestHandler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, "验证码已发送");
                    countdown = 60;
                    tvGetAuthCode.setText(countdown + "S");
                    // The countdown starts only after the server confirms the SMS was sent.
                    handler.postDelayed(countdownRunnable, 1000);
                } else {
                    tvGetAuthCode.setEnabled(true);
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                Log.d("TEST", "新手机验证码: " + jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tvGetAuthCode.setEnabled(true);
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.CHANGEPHONE_NEW_SEND_SMS());
        requestData.addQueryData("phone", phone);
        request.send();
    }

    private void verify(String phone, String code) {
        progressDialog.show();
        RequestHandler<LoadResult<Boolean>> requestHandler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, "手机号更换成功");
                    // On success the screen closes and no result is passed back.
                    finish();
                } else {
                    // Falls back to a fixed text when the server sends no message.
                    ToastUtils.toast(mContext, TextUtils.isEmpty(result.getError_message()) ? "更换失败" : result.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                Log.d("TEST", "更换手机号: " + jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.CHANGEPHONE_NEW_VERTIFY());
        requestData.addQueryData("phone", phone);
        requestData.addQueryData("code", code);
        request.send();
    }
}

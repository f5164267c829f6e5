package com.peldaren.jujiaxiaoer.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jungly.gridpasswordview.GridPasswordView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the 6-digit wallet (pay) password after the SMS check of
 * SetWalletPasswordVerificationActivity, which passes the check's "key" and "isFirstSet". The
 * password is typed twice; when both match it is sent with the key.
 */
public class SetWalletPasswordActivity extends BaseActivity implements GridPasswordView.OnPasswordChangedListener {

    private GridPasswordView gridPasswordView;
    private TextView tvPswHint;
    private TextView tvPwdError;
    private CustomProgressDialog progressDialog;

    /**
     * mKey comes from the SMS check and is sent with the password. firstPsw holds the first entry
     * until the second one is compared.
     */
    private String mKey;
    private String firstPsw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_wallet_password;
    }

    @Override
    protected void initView() {
        mKey = getIntent().getStringExtra("key");
        boolean isFirstSet = getIntent().getBooleanExtra("isFirstSet", false);
        ((TextView) findViewById(R.id.tv_title)).setText(isFirstSet ? "设置钱包密码" : "重置钱包密码");
        progressDialog = new CustomProgressDialog(this, "提交中...", R.anim.frame);
        tvPswHint = (TextView) findViewById(R.id.tv_psw_hint);
        tvPwdError = (TextView) findViewById(R.id.tv_pwdError);
        gridPasswordView = (GridPasswordView) findViewById(R.id.gridPasswordView);
        gridPasswordView.setOnPasswordChangedListener(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onTextChanged(String psw) {
    }

    /**
     * Two-step entry. An empty firstPsw stores the entry and asks again. A different second entry
     * starts over with an error, and a matching one is submitted. For example, 123456 then 123456
     * submits, but 123456 then 654321 resets.
     */
    @Override
    public void onInputFinish(String psw) {
        if (TextUtils.isEmpty(firstPsw)) {
            firstPsw = psw;
            tvPswHint.setText("请再次输入钱包密码");
            tvPwdError.setVisibility(View.GONE);
            // Cleared so that the grid is empty for the confirming entry.
            gridPasswordView.clearPassword();
        } else if (!firstPsw.equals(psw)) {
            firstPsw = null;
            tvPswHint.setText("请设置6位数字钱包密码，用于您的资金安全");
            tvPwdError.setVisibility(View.VISIBLE);
            gridPasswordView.clearPassword();
        } else {
            submit(psw);
        }
    }

    private void submit(String psw) {
        progressDialog.show();
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, "钱包密码设置成功");
                    finish();
                } else {
                    // A rejected submit also starts over from the first entry, so the password
                    // must be typed twice again.
                    firstPsw = null;
                    tvPswHint.setText("请设置6位数字钱包密码，用于您的资金安全");
                    gridPasswordView.clearPassword();
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.RESET_WALLET_PASSWORD());
        Map<String, Object> params = new HashMap<>();
        params.put("key", mKey);
        params.put("password", psw);
        // Key and password are posted together as one map under "byteData". Only a password
        // entered identically twice reaches here.
        requestData.addPostData("byteData", params);
        request.send();
    }
}

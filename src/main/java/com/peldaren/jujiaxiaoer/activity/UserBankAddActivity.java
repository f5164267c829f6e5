package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.ChooseDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.ChooseDialogBean;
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
import java.util.List;
import java.util.Map;

/**
 * Adds a bank card to the wallet, opened from the card list once the pay password was checked:
 * the bank is picked from the server's bank list, the card number typed, and both are sent. On
 * success the screen closes (the card list reloads itself on resume).
 */
public class UserBankAddActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvBankType;
    private EditText etCardNo;
    private ChooseDialog chooseDialog;
    private CustomProgressDialog progressDialog;
    private ChooseDialogBean mBankType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_bank_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // chooseDialog is created only in initView, so this request relies on initView having run
        // before this line; the bank list is fetched once per creation.
        initData();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("添加银行卡");
        progressDialog = new CustomProgressDialog(this, "提交中...", R.anim.frame);
        tvBankType = (TextView) findViewById(R.id.tv_bank_type);
        etCardNo = (EditText) findViewById(R.id.et_card_no);
        tvBankType.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        chooseDialog = new ChooseDialog(this);
        chooseDialog.setTitelText("选择开户银行");
        chooseDialog.setChooseCallBackListener(new ChooseDialog.ChooseCallBack() {
            @Override
            public void onChoseCallBack(ChooseDialogBean bean) {
                // The whole bean is kept because its value, not the text shown, is sent as
                // bankTypeCode.
                mBankType = bean;
                tvBankType.setText(bean.getText());
                chooseDialog.dismiss();
            }
        });
    }

    /**
     * Loads the banks to choose from.
     */
    @Override
    protected void initData() {
        RequestHandler<LoadResult<List<ChooseDialogBean>>> handler = new RequestHandler<LoadResult<List<ChooseDialogBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<ChooseDialogBean>> result) {
                // A success with null data leaves the dialog items as they were and toasts the
                // server's error message.
                if (result.isSuccess() && result.getData() != null) {
                    chooseDialog.setItemData(result.getData());
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<ChooseDialogBean>> processOriginData(JsonData jsonData) {
                // The TypeToken carries the generic type; without it Gson could not build
                // List<ChooseDialogBean> elements and would give plain maps.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<ChooseDialogBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<ChooseDialogBean>>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.BANK_TYPE_LIST());
        request.send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bank_type:
                chooseDialog.show();
                break;
            case R.id.tv_submit:
                // Spaces are removed before the length test, so "1234 5678 9012" counts as 12
                // characters and passes.
                String cardNo = etCardNo.getText().toString().replace(" ", "");
                // The bank is checked first, and only the first problem found is toasted.
                if (mBankType == null) {
                    ToastUtils.toast(mContext, "请选择开户银行");
                } else if (TextUtils.isEmpty(cardNo) || cardNo.length() < 12) {
                    ToastUtils.toast(mContext, "请输入正确的银行卡号");
                } else {
                    addBank(mBankType.getValue(), cardNo);
                }
                break;
        }
    }

    private void addBank(String bankTypeCode, String cardNo) {
        // Both the finish and fail paths below dismiss this dialog, so every request ends with it
        // closed.
        progressDialog.show();
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, "添加成功");
                    // Closing the screen is the only success step here; nothing is handed back to
                    // the caller.
                    finish();
                } else {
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
        requestData.setRequestUrl(HttpUrls.ADD_BAKN());
        Map<String, Object> params = new HashMap<>();
        params.put("bankTypeCode", bankTypeCode);
        params.put("cardNo", cardNo);
        // Both fields travel as one map under the single post key "byteData".
        requestData.addPostData("byteData", params);
        request.send();
    }
}

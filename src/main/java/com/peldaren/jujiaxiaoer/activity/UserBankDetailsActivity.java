package com.peldaren.jujiaxiaoer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.event.UserBankBean;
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

import java.util.HashMap;
import java.util.Map;

/**
 * One bound bank card ("data", from the card list): bank, masked number and whether it is the
 * default. It can be made the default card, or unbound after a confirmation, which closes the
 * screen.
 */
public class UserBankDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvDefault;
    private TextView tvSetDefault;
    private CustomProgressDialog progressDialog;
    private UserBankBean mBank;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_bank_details;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("银行卡详情");
        progressDialog = new CustomProgressDialog(this, "提交中...", R.anim.frame);
        tvDefault = (TextView) findViewById(R.id.tv_default);
        tvSetDefault = (TextView) findViewById(R.id.tv_set_default);
        tvSetDefault.setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // The card arrives serialized under "data"; initData and send read mBank without a null
        // check.
        mBank = (UserBankBean) getIntent().getSerializableExtra("data");
        if (mBank == null) {
            ToastUtils.toast(mContext, "银行卡信息为空");
            finish();
            // Returning skips initData, which would dereference the missing card.
            return;
        }
        initData();
    }

    @Override
    protected void initData() {
        findViewById(R.id.lay_bank).setBackgroundResource(FormatUtils.getBankBg(mBank.getBankTypeCode()));
        ((ImageView) findViewById(R.id.iv_bank_logo)).setImageResource(FormatUtils.getBankIocn(mBank.getBankTypeCode()));
        ((TextView) findViewById(R.id.tv_bank_name)).setText(FormatUtils.getBankName(mBank.getBankTypeCode()));
        String cardNo = FormatUtils.formatNullStringEmpty(mBank.getCardNo());
        // Only the last four characters are shown: "1234567890123456" becomes "**** **** ****
        // 3456"; a number shorter than four is shown whole.
        String tail = cardNo.length() >= 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
        ((TextView) findViewById(R.id.tv_card_no)).setText("**** **** **** " + tail);
        // Only the value 1 counts as default; any other value shows the set-default button.
        boolean isDefault = mBank.getIsDefault() == 1;
        tvDefault.setVisibility(isDefault ? View.VISIBLE : View.GONE);
        tvSetDefault.setVisibility(isDefault ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_set_default:
                send(HttpUrls.SET_DEFAULT_BANK(), false);
                break;
            case R.id.tv_delete:
                // Unbinding needs a confirmation; the dialog is dismissed before the request is
                // sent.
                final HintConfirmDialog dialog = new HintConfirmDialog(mContext, "确定要解除绑定该银行卡吗？");
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        send(HttpUrls.DELETE_BANK(), true);
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Sends the card's id to url: setting the default card, or unbinding it (isDelete).
     */
    private void send(String url, final boolean isDelete) {
        progressDialog.show();
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功");
                    // Unbinding closes the screen; setting the default only swaps the two labels,
                    // and mBank keeps its old isDefault value.
                    if (isDelete) {
                        finish();
                    } else {
                        tvDefault.setVisibility(View.VISIBLE);
                        tvSetDefault.setVisibility(View.GONE);
                    }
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
        requestData.setRequestUrl(url);
        Map<String, Object> params = new HashMap<>();
        // Both actions send only the card id, inside the "byteData" map.
        params.put("id", mBank.getId());
        requestData.addPostData("byteData", params);
        request.send();
    }
}

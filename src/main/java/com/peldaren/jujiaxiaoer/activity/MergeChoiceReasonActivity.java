package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.CauseModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.List;

/**
 * Picks the reason for changing a merged order's appointment (MergeModificationActivity): the
 * reasons come from the server's list of appointment-timeout reasons, and the chosen one is
 * returned as "cause" with RESULT_OK.
 */
public class MergeChoiceReasonActivity extends BaseActivity implements View.OnClickListener {

    private RadioGroup rgCause;
    private CustomProgressDialog progressDialog;
    /**
     * Text of the checked button, returned as it is. It stays null until a button is checked.
     */
    private String cause;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merge_choice_reason;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData uses progressDialog and rgCause, which initView sets. Keep this call where both
        // are already set.
        initData();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择原因");
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        rgCause = (RadioGroup) findViewById(R.id.rg_cause);
        rgCause.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton button = (RadioButton) group.findViewById(checkedId);
                // RadioGroup reports -1 when the check is cleared. findViewById then gives null,
                // and the previous cause stays.
                if (button != null && button.isChecked()) {
                    cause = button.getText().toString();
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        progressDialog.show();
        RequestHandler<LoadResult<List<CauseModel>>> handler = new RequestHandler<LoadResult<List<CauseModel>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<CauseModel>> result) {
                // Dismissed before the isFinishing check, so the dialog is closed on every reply.
                progressDialog.dismiss();
                if (isFinishing()) {
                    return;
                }
                // An empty list adds no buttons, so commit can only show the pick-a-reason toast.
                if (result.isSuccess() && result.getData() != null) {
                    for (CauseModel model : result.getData()) {
                        // Inflated with rgCause as parent, for its layout params, but not
                        // attached. addView attaches it.
                        RadioButton radioButton = (RadioButton) LayoutInflater.from(mContext)
                                .inflate(R.layout.default_radio_button, rgCause, false);
                        // Each button needs its own id. RadioGroup tracks the checked button by
                        // id, and buttons inflated from one layout would share it.
                        radioButton.setId(View.generateViewId());
                        radioButton.setText(model.getText());
                        rgCause.addView(radioButton);
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<CauseModel>> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<CauseModel>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<CauseModel>>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.CAUSE());
        request.send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                if (TextUtils.isEmpty(cause)) {
                    ToastUtils.toast(mContext, "请先选择原因");
                    return;
                }
                // The reason's display text, not an id, is returned as "cause".
                setResult(RESULT_OK, new Intent().putExtra("cause", cause));
                finish();
                break;
        }
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.event.CompanyBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

/**
 * 企业认证 status, opened from the business settings and the setup guide once a certification
 * was submitted ("companyBean"): audit state "0" reviewing, "1" certified, "2" rejected. A
 * rejected certification can be submitted again. The state is read again from
 * CORPORATE_CERTIFICATION each time the screen shows.
 */
public class CorporateCertificationActivity extends BaseActivity {

    private TextView tvState;
    private TextView tvStateHint;
    private TextView tvResubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_corporate_certification;
    }

    /**
     * The status passed in is shown at once; the server answer in onResume then replaces it.
     */
    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("企业认证");
        tvState = (TextView) findViewById(R.id.tv_state);
        tvStateHint = (TextView) findViewById(R.id.tv_state_hint);
        tvResubmit = (TextView) findViewById(R.id.tv_resubmit);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvResubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed after starting the submit screen, so going back from there does not land
                // on an outdated status.
                startActivity(new Intent(mContext, CorporateCertificationSubmitActivity.class));
                finish();
            }
        });
        // A missing "companyBean" shows 未认证 until the server answers.
        showState((CompanyBean) getIntent().getSerializableExtra("companyBean"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status is read again whenever the screen shows, such as after returning from another
        // screen.
        initData();
    }

    @Override
    protected void initData() {
        RequestHandler<LoadResult<CompanyBean>> handler = new RequestHandler<LoadResult<CompanyBean>>() {
            @Override
            public void onRequestFinish(LoadResult<CompanyBean> result) {
                // Answers that arrive after the screen started finishing are ignored.
                if (isFinishing()) return;
                if (result.isSuccess()) {
                    // Null data is shown as 未认证.
                    showState(result.getData());
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<CompanyBean> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<CompanyBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<CompanyBean>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.CORPORATE_CERTIFICATION());
        request.send();
    }

    private void showState(CompanyBean companyBean) {
        String state = companyBean == null ? null : companyBean.getAuditState();
        // Hidden first, so only an empty state and "2" show the button.
        tvResubmit.setVisibility(View.GONE);
        // Any other state keeps the earlier texts, with the button hidden.
        if (TextUtils.isEmpty(state)) {
            tvState.setText("未认证");
            tvStateHint.setText("您还没有提交企业认证资料");
            tvResubmit.setText("去认证");
            tvResubmit.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(state, "0")) {
            tvState.setText("审核中");
            tvStateHint.setText("企业认证资料已提交，请耐心等待审核");
        } else if (TextUtils.equals(state, "1")) {
            tvState.setText("已认证");
            tvStateHint.setText("企业认证已通过");
        } else if (TextUtils.equals(state, "2")) {
            tvState.setText("认证驳回");
            tvStateHint.setText("企业认证未通过，请重新提交资料");
            tvResubmit.setText("重新认证");
            tvResubmit.setVisibility(View.VISIBLE);
        }
    }
}

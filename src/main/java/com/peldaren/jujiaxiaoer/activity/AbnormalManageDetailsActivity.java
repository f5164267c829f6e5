package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.MergeAbnormalInfoBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.AbnormalAppealInfoView;
import com.peldaren.jujiaxiaoer.view.AbnormalArbitrationInfoView;
import com.peldaren.jujiaxiaoer.view.AbnormalConfirmInfoView;
import com.peldaren.jujiaxiaoer.view.AbnormalCostInfoView;
import com.peldaren.jujiaxiaoer.view.AbnormalHandleInfoView;
import com.peldaren.jujiaxiaoer.view.AbnormalInfoView;
import com.peldaren.jujiaxiaoer.view.AbnormalOrderInfoView;
import com.peldaren.jujiaxiaoer.view.AbnormalSchemeInfoView;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

/**
 * 异常详情 of an abnormal case (extra "orderId": the case's process id, from the abnormal list or
 * an order-assistant notice), loaded from ABNORMAL_ORDER_DETAILS: the order, the abnormal as
 * reported, and each step the case has gone through so far (the handling scheme, the merchant's
 * handling, the worker's confirmation, the refund, the appeal and the arbitration), one section
 * per step present. While the case waits for the worker's answer to the handling (it names the
 * worker's task), the worker can appeal (AbnormalComplainSubmitActivity) or refuse and go to
 * arbitration (AbnormalManageDisagreeActivity); either reloads the case once sent. The bottom
 * button opens the case's progress timeline.
 */
public class AbnormalManageDetailsActivity extends BaseActivity {

    private String mOrderId;
    /**
     * The appeal and disagree screens share this code, and both reload the case on return.
     */
    private static final int ANSWER_CODE = 1;

    private LinearLayout layContent;
    private View layAction;
    private MergeAbnormalInfoBean mData;
    private CustomProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abnormal_manage_details;
    }

    @Override
    protected void initView() {
        // Read before initData, which sends it as the "id" query.
        mOrderId = getIntent().getStringExtra("orderId");
        ((TextView) findViewById(R.id.tv_title)).setText("异常详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_node).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AbnormalNodeActivity.class).putExtra("id", mOrderId));
            }
        });
        findViewById(R.id.tv_appeal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the case stored by show(); the task id, operation code and value come from
                // the last loaded reply.
                startActivityForResult(new Intent(mContext, AbnormalComplainSubmitActivity.class)
                        .putExtra("taskId", mData.getTaskId())
                        .putExtra("operationCode", mData.getOperationCode())
                        .putExtra("operationValue", mData.getOperationValue()), ANSWER_CODE);
            }
        });
        findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The disagree screen is given the process id, not the task id.
                startActivityForResult(new Intent(mContext, AbnormalManageDisagreeActivity.class)
                        .putExtra("orderId", mOrderId), ANSWER_CODE);
            }
        });
        layAction = findViewById(R.id.lay_action);
        layContent = (LinearLayout) findViewById(R.id.lay_content);
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        initData();
    }

    @Override
    protected void initData() {
        progressDialog.show();
        RequestHandler<LoadResult<MergeAbnormalInfoBean>> handler = new RequestHandler<LoadResult<MergeAbnormalInfoBean>>() {
            @Override
            public void onRequestFinish(LoadResult<MergeAbnormalInfoBean> result) {
                // Dismissed first on every outcome, so the dialog never stays up.
                progressDialog.dismiss();
                // A success without data leaves the current content as it is and shows no toast.
                if (result.isSuccess() && result.getData() != null) {
                    show(result.getData());
                } else if (!result.isSuccess()) {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<MergeAbnormalInfoBean> processOriginData(JsonData jsonData) {
                // The whole reply is parsed into LoadResult, both its success flag and its data.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<MergeAbnormalInfoBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                // Transport failures go to RequestExceptionHandler instead of a toast.
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<MergeAbnormalInfoBean>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.ABNORMAL_ORDER_DETAILS());
        request.getRequestData().addQueryData("id", mOrderId);
        request.send();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the answer screen reports RESULT_OK; backing out leaves the case as
        // shown.
        if (requestCode == ANSWER_CODE && resultCode == RESULT_OK) {
            initData();
        }
    }

    private void show(MergeAbnormalInfoBean data) {
        // Kept for the appeal button, which reads the task from it.
        mData = data;
        // The appeal and disagree actions show only while the case names a task for the worker.
        layAction.setVisibility(TextUtils.isEmpty(data.getTaskId()) ? View.GONE : View.VISIBLE);
        // Cleared first, so a reload does not duplicate the sections.
        layContent.removeAllViews();
        // Sections follow the case's steps in a fixed order, and each one is added only when its
        // step is present.
        if (data.getOrder() != null) {
            layContent.addView(new AbnormalOrderInfoView(this, data));
        }
        if (data.getException() != null) {
            layContent.addView(new AbnormalInfoView(this, data));
        }
        if (data.getScheme() != null) {
            layContent.addView(new AbnormalSchemeInfoView(this, data));
        }
        if (data.getDispose() != null) {
            layContent.addView(new AbnormalHandleInfoView(this, data));
        }
        if (data.getConfirm() != null) {
            layContent.addView(new AbnormalConfirmInfoView(this, data));
        }
        if (data.getRefund() != null) {
            layContent.addView(new AbnormalCostInfoView(this, data));
        }
        if (data.getAppeal() != null) {
            layContent.addView(new AbnormalAppealInfoView(this, data));
        }
        if (data.getArbitration() != null) {
            layContent.addView(new AbnormalArbitrationInfoView(this, data));
        }
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.BillDetailsBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

/**
 * 账单详情: one wallet transaction (extra "id", from the bill list, the wallet's last transaction
 * or an order-assistant notice), loaded from BILL_DETAILS: amount (green income, red expense),
 * state, and the transaction's details.
 */
public class BillDetailsActivity extends BaseActivity {

    private LinearLayout layDetails;
    private CustomProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_details;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("账单详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layDetails = (LinearLayout) findViewById(R.id.lay_details);
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        initData();
    }

    @Override
    protected void initData() {
        progressDialog.show();
        RequestHandler<LoadResult<BillDetailsBean>> handler = new RequestHandler<LoadResult<BillDetailsBean>>() {
            @Override
            public void onRequestFinish(LoadResult<BillDetailsBean> result) {
                progressDialog.dismiss();
                // A successful reply without data shows nothing and raises no toast. Only a failed
                // reply shows its error_message.
                if (result.isSuccess() && result.getData() != null) {
                    show(result.getData());
                } else if (!result.isSuccess()) {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<BillDetailsBean> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<BillDetailsBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<BillDetailsBean>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.BILL_DETAILS());
        request.getRequestData().addQueryData("id", getIntent().getStringExtra("id"));
        request.send();
    }

    private void show(BillDetailsBean bean) {
        ((TextView) findViewById(R.id.tv_running_type)).setText(nonNull(bean.getRunningType()));
        TextView tvMoney = (TextView) findViewById(R.id.tv_money);
        // Only inOut 1 counts as income. Any other value is shown as an expense in red.
        boolean income = bean.getInOut() == 1;
        // For example, an income of 3.5 reads "+ 3.50" and an expense reads "- 3.50".
        tvMoney.setText((income ? "+ " : "- ") + String.format("%.2f", bean.getMoney()));
        tvMoney.setTextColor(ContextCompat.getColor(mContext, income ? R.color.green_tv : R.color.red_text));
        String state;
        // 1 means success and 2 means failure. Every other state, including 0, shows as
        // processing.
        switch (bean.getRunningState()) {
            case 1:
                state = "成功";
                break;
            case 2:
                state = "失败";
                break;
            default:
                state = "处理中";
                break;
        }
        ((TextView) findViewById(R.id.tv_state)).setText(state);

        // The container is cleared before refilling, so showing the data again does not duplicate
        // rows.
        layDetails.removeAllViews();
        addRow("交易对象", bean.getTradingObjectName());
        addRow("交易账号", bean.getTradingObjectNum());
        // The fee is always formatted, so its row always appears, e.g. "0.00" when no fee is
        // charged.
        addRow("服务费", String.format("%.2f", bean.getServiceFee()));
        addRow("交易说明", bean.getInstructions());
        // A time of 0 or below becomes "", and the time row is then left out.
        addRow("交易时间", bean.getFoundtime() > 0 ? DateUtils.getInstance().format(bean.getFoundtime(), "yyyy-MM-dd HH:mm:ss") : "");
        addRow("流水号", bean.getRunningNo());
        addRow("订单号", bean.getOutNo());
        addRow("备注", bean.getMemo());
    }

    /**
     * Adds a "label: value" row; empty values are left out.
     */
    private void addRow(String label, String value) {
        // Both null and "" are skipped.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // Inflated against layDetails to get its layout params, but not attached, because addView
        // attaches it.
        View row = LayoutInflater.from(this).inflate(R.layout.screens_a_detail_row, layDetails, false);
        ((TextView) row.findViewById(R.id.tv_label)).setText(label);
        ((TextView) row.findViewById(R.id.tv_value)).setText(value);
        layDetails.addView(row);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}

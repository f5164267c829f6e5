/*
 * Shows a bill menu and opens the screen for the entry tapped. Unsettled bills open
 * JJTUnsettledBillActivity, while reconciliation and payment both open
 * JJTUnsettledBillMonthActivity and differ only by the type extra, 0 or 1; back closes the screen.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;

public class JJTBillMiddleActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jjt_bill_middle;
    }

    @Override
    public void initView() {
        tvTitle.setText("居家通账单");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData has an empty body, so this call adds no work beyond super.
        initData();
    }

    @OnClick({ R.id.iv_back, R.id.lay_ungenerated_bills, R.id.lay_reconciliation, R.id.lay_payment })
    public void onViewClicked(View view) {
        // Taps that ClickUtils reports as fast repeats are ignored, so one tap cannot open a
        // screen twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_ungenerated_bills:
                // 未生成账单
                startActivity(new Intent(JJTBillMiddleActivity.this, JJTUnsettledBillActivity.class));
                break;
            // Same target screen as the payment entry; the two are told apart only by the type
            // extra, 0 here and 1 below.
            case R.id.lay_reconciliation:
                // 待对账
                startActivity(new Intent(JJTBillMiddleActivity.this, JJTUnsettledBillMonthActivity.class).putExtra("type", 0));
                break;
            case R.id.lay_payment:
                // 待付款
                startActivity(new Intent(JJTBillMiddleActivity.this, JJTUnsettledBillMonthActivity.class).putExtra("type", 1));
                break;
        }

    }
}

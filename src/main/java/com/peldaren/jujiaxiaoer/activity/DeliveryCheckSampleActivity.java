package com.peldaren.jujiaxiaoer.activity;

import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;

/**
 * 提货检查示例: Shows how to photograph goods at the pickup check; opened from the pickup-check screen.
 */
public class DeliveryCheckSampleActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delivery_check_sample;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("提货检查示例");
        // Back only closes this screen. Nothing is loaded, so initData stays empty.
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
}

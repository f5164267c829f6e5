package com.peldaren.jujiaxiaoer.activity;

import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;

/**
 * The worker's points page, opened from the "Mine" tab. The server has no points service yet
 * (the tab itself shows 0 points), so the page says the feature is not open.
 */
public class IntegralActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("小二积分");
        // The back button is the only control; the page has nothing to load.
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

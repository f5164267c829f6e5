package com.peldaren.jujiaxiaoer.activity;

import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;

/**
 * 异常类型说明: Explains the abnormal types a worker picks when raising an abnormal; opened from the
 * raise-abnormal screens and the pickup check.
 */
public class AbnormalTypeExplainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abnormal_type_explain;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("异常类型说明");
        // Back only closes the screen.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Nothing to load: the explanation comes entirely from the layout.
     */
    @Override
    protected void initData() {
    }
}

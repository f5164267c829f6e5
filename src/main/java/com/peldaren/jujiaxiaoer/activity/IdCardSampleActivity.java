package com.peldaren.jujiaxiaoer.activity;

import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;

/**
 * Example photos of the three ID pictures the real-name certification asks for (front, back and
 * hand-held), opened from CertificationFragment's "example" link.
 */
public class IdCardSampleActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_card_sample;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("示例照片");
        // The back button is the only control; the sample photos are part of the layout.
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

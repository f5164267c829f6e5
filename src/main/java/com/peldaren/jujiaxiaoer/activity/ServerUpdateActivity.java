package com.peldaren.jujiaxiaoer.activity;

import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.constant.Constant;

/**
 * Maintenance notice, opened (LoginActivity, IndexActivity) when the server answers 503 with its
 * repair configuration, kept in Constant.repairConfigBean. Any later normal answer clears that
 * configuration; the notice then says the service is back.
 */
public class ServerUpdateActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvNotice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_update;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("系统维护");
        tvNotice = (TextView) findViewById(R.id.tv_notice);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_know).setOnClickListener(this);
    }

    /**
     * Rereads Constant.repairConfigBean each time the screen comes to the front. The text switches
     * to the service-back notice once a normal answer has cleared it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void initData() {
        if (Constant.repairConfigBean != null) {
            tvNotice.setText("系统正在升级维护中，暂时无法使用，请稍后再试。");
        } else {
            tvNotice.setText("系统维护已结束，请返回重试。");
        }
    }

    /**
     * Both iv_back and tv_know only close the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}

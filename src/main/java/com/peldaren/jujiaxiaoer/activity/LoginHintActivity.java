package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;

/**
 * Shown to a guest who opens something that needs an account (FormatUtils.isLogin): tells them to
 * log in and leads to the login screen, or back where they were.
 */
public class LoginHintActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_hint;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("登录提示");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_to_login).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_login:
                // This hint is closed as login opens, so backing out of login returns to the
                // screen the guest came from, not to this hint.
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                break;
            // The back arrow and cancel both just close the hint.
            case R.id.iv_back:
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}

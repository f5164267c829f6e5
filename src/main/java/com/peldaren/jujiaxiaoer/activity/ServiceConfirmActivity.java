/*
 * Shows a screen with a fixed title whose only action is closing itself from the back button;
 * initData loads nothing.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;

public class ServiceConfirmActivity extends BaseActivity
{
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView()
    {
        tvTitle.setText("服务确认码");
    }

    @Override
    public void initData()
    {

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view)
    {
        // Clicks are dispatched by view id, and ids not listed fall through without effect.
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_service_confirm;
    }
}

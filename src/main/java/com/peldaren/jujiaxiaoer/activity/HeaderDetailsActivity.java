package com.peldaren.jujiaxiaoer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;

/**
 * Shows the user's avatar, whose download address UserInfoActivity passes as "imgUrl", at full
 * size; a tap closes it.
 */
public class HeaderDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivHeaderBig;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_header_details;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("头像");
        ivHeaderBig = (ImageView) findViewById(R.id.iv_header_big);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ivHeaderBig.setOnClickListener(this);
        // Loads the image as soon as the view is found.
        initData();
    }

    @Override
    protected void initData() {
        // A null or failing address shows default_header, which also shows while the image loads.
        Glide.with(this)
                .load(getIntent().getStringExtra("imgUrl"))
                .apply(new RequestOptions().placeholder(R.mipmap.default_header).error(R.mipmap.default_header))
                .into(ivHeaderBig);
    }

    @Override
    public void onClick(View v) {
        // Both the back button and the image close the page.
        finish();
    }
}

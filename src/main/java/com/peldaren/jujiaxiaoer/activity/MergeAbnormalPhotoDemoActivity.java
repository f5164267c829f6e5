/*
 * Screen that shows two sample photos. initView sets the title, and initData has Glide load two
 * fixed remote images into img1 and img2, with the default header drawable shown while each one
 * loads. The back button closes the screen.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;

public class MergeAbnormalPhotoDemoActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData needs mContext and the bound img1 and img2, so they must be set by the time
        // super.onCreate returns.
        initData();
    }

    @Override
    public void initView() {

        tvTitle.setText("图片模板");
    }

    @Override
    public void initData() {
        // Each call is its own request, so the two images load independently and either can appear
        // first.
        Glide.with(mContext)
                .load("http://v1.api.photos.example/ms-mongodb/file/download?fileId=5c1c8c127f6db800017b8802")
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.default_header))
                .into(img1);

        Glide.with(mContext)
                .load("http://v1.api.photos.example/ms-mongodb/file/download?fileId=5c1c8c1a6344590001602874")
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.default_header))
                .into(img2);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back button is routed here, so every click on it ends the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }


    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_merge_abnormal_photo_demo;
    }
}

package com.peldaren.jujiaxiaoer.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;

/**
 * Shows a chosen photo full size (extra "bitmap": its file path). "删除" returns RESULT_OK with the
 * photo's slot ("position"), which the photo screens then empty; going back returns nothing.
 */
public class BitmapViewActivity extends BaseActivity implements View.OnClickListener {

    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bitmap_view;
    }

    @Override
    protected void initView() {
        // Defaults to slot 0 when the caller passed no "position".
        position = getIntent().getIntExtra("position", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("查看大图");
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("删除");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        initData();
    }

    @Override
    protected void initData() {
        String path = getIntent().getStringExtra("bitmap");
        Glide.with(this).load(path).into((ImageView) findViewById(R.id.iv_bitmap));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Intent data = new Intent();
                data.putExtra("position", position);
                // Only "删除" sets RESULT_OK. Finishing any other way keeps the default
                // RESULT_CANCELED with no data.
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

/**
 * 关于我们: the app's name, its installed version and a short introduction. Opened from the
 * settings screen.
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * The layout holds the back arrow, the title bar and the version line.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The version line is filled in here, once the views are found.
        initData();
    }

    @Override
    protected void initData() {
        // A null info leaves the line as "版本号：V" with nothing after it.
        PackageInfo info = FormatUtils.getVersionInfo(mContext);
        ((TextView) findViewById(R.id.tv_version)).setText("版本号：V" + (info == null ? "" : info.versionName));
    }
}

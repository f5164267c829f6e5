package com.alibaba.sdk.android.msf.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.msf.common.util.BitmapUtil;
import com.alibaba.sdk.android.util.ResourceUtils;

import java.io.File;

/**
 * Full-screen preview of one photo of the verify grid. "删除" returns RESULT_OK with the photo's
 * "imgIndex", which the grid's screen removes (request 2002); going back returns nothing.
 */
public class MImgActivity extends BaseActivity {

    private final String TAG = MImgActivity.class.getSimpleName();

    /**
     * -1 when no index was passed; delete then returns -1.
     */
    private int imgIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtils.getRLayout("msf_activity_mimg"));
        hideTranslucent();
        Intent intent = getIntent();
        Uri uri = intent.getParcelableExtra("uri");
        imgIndex = intent.getIntExtra("imgIndex", -1);
        initTitleView();
        showImage(uri);
    }

    private void initTitleView() {
        Button backbutton = (Button) findViewById(ResourceUtils.getRId("msf_button_back"));
        backbutton.setVisibility(View.VISIBLE);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        TextView title = (TextView) findViewById(ResourceUtils.getRId("msf_top_title"));
        title.setText("照片预览");
        Button delete = (Button) findViewById(ResourceUtils.getRId("msf_img_delete_btn"));
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("imgIndex", imgIndex);
                // Only delete gives RESULT_OK; leaving by back keeps the default RESULT_CANCELED.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Decodes the photo no larger than about the screen's width, so a camera photo fits in memory.
     */
    private void showImage(Uri uri) {
        ImageView imageView = (ImageView) findViewById(ResourceUtils.getRId("msf_img_view"));
        try {
            File file = BitmapUtil.getFileFromMediaUri(this, uri);
            // Nothing is shown when the Uri is null or has no file behind it.
            if (file == null) {
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            // At least 480, so a small screen does not shrink the photo further.
            int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels, 480);
            int sample = 1;
            // Only the width counts. A 4000 px wide photo on a 1080 px screen: 4000/2 = 2000 >=
            // 1080 gives 2, 4000/4 = 1000 < 1080 stops, so it is decoded 2000 px wide. An
            // undecodable file gives width -1, the loop never runs and the view stays empty.
            while (options.outWidth / (sample * 2) >= maxSide) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }
}

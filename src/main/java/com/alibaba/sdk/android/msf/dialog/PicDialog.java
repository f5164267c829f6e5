/*
 * Activity shown as a bottom dialog that returns an image Uri to its caller, taken from the
 * gallery or from a new camera capture, without cropping. The "hidePic" extra hides the gallery
 * option so only the camera remains. Each camera call makes a new file name under
 * GlobalUserInfo.tempDir. onActivityResult rebuilds the same path and, if the file exists, returns
 * its Uri. The result goes under the "uri" key and the activity finishes; resultCode is not read.
 */
package com.alibaba.sdk.android.msf.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.sdk.android.msf.activity.VerifyBySdkActivity;
import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.util.ResourceUtils;

import java.io.File;

public class PicDialog extends Activity {

    private final String TAG = PicDialog.class.getSimpleName();
    private File tempFile;
    /**
     * Replaced with a timestamped name on each camera call, so repeated captures do not overwrite
     * each other. The name is kept in an instance field and saved with the instance state, so it
     * survives the activity being recreated while the camera is open.
     */
    private String PHOTO_FILE_NAME = "msf_pic.jpg";
    private LinearLayout b_btn_01;
    private LinearLayout b_btn_02;
    /**
     * Read once from the launching Intent in onCreate, before initBodyView uses it; defaults to
     * false.
     */
    private boolean hidePic = false;

    private static final int PHOTO_REQUEST_GALLERY = 2; // 从相册中选择
    private static final int PHOTO_REQUEST_CAMERA = 1; // 拍照

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The default argument keeps the current name when no name was saved.
            PHOTO_FILE_NAME = savedInstanceState.getString("PHOTO_FILE_NAME", PHOTO_FILE_NAME);
        }
        Intent intent = getIntent();
        if(intent!=null){
            hidePic = intent.getBooleanExtra("hidePic",false);
        }
        setContentView(ResourceUtils.getRLayout("bottom_dialog"));
        initBodyView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate. Without it, a recreated activity would look for the
        // initial name and miss the capture.
        outState.putString("PHOTO_FILE_NAME", PHOTO_FILE_NAME);
    }

    /**
     * 初始化页面
     */
    private void initBodyView() {
        b_btn_01 = (LinearLayout) findViewById(ResourceUtils.getRId("b_btn_01"));
        b_btn_02 = (LinearLayout) findViewById(ResourceUtils.getRId("b_btn_02"));

        b_btn_01.setFocusable(true);
        b_btn_01.setClickable(true);
        b_btn_02.setFocusable(true);
        b_btn_02.setClickable(true);

        b_btn_01.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    view.performClick();
                }
            }
        });

        b_btn_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gallery();
            }
        });

        b_btn_02.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    view.performClick();
                }
            }
        });

        b_btn_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera();
            }
        });

        // Hides both the gallery button and its divider line so the dialog shows only the camera
        // option.
        if (this.hidePic) {
            b_btn_01.setVisibility(View.GONE);
            findViewById(ResourceUtils.getRId("bottom_line")).setVisibility(View.GONE);
        }
    }

    /**
     * 点击从相册中选择按钮
     */
    public void gallery() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * 点击拍一张按钮
     */
    public void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name becomes msf_pic_ followed by the current time in milliseconds and .jpg. It is
        // set before the Intent so that EXTRA_OUTPUT and the later lookup use the same value.
        PHOTO_FILE_NAME = new StringBuilder().append("msf_pic_").append(System.currentTimeMillis()).append(".jpg").toString();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(GlobalUserInfo.tempDir, PHOTO_FILE_NAME)));
        // Passes the portrait constant under the screen-orientation extra; the camera app decides
        // whether to honour it.
        intent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (data != null) {
                // 读取照片路径并得到Uri
                Uri uri = data.getData();
                resultUri(uri);
            }

        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            // 从相机返回数据
            tempFile = new File(GlobalUserInfo.tempDir, PHOTO_FILE_NAME);
            // The file check decides the outcome: a capture that wrote no file leaves the dialog
            // open.
            if (tempFile.exists()) {
                resultUri(Uri.fromFile(tempFile));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the result Intent with the Uri under "uri", sets RESULT_OK and finishes. setResult
     * delivers this Intent to whoever started the activity, so the VerifyBySdkActivity component
     * named on it is not launched.
     */
    private void resultUri(Uri uri) {
        try {
            Intent it = new Intent(this, VerifyBySdkActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("uri", uri);
            it.putExtras(bundle);
            setResult(RESULT_OK, it);
            finish();
            overridePendingTransition(-1, -1);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    public void back(View v) {
        finish();
        overridePendingTransition(-1, -1);
    }
}

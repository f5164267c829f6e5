/*
 * Activity shown as a bottom dialog that lets the user take an image from the gallery or the
 * camera, crops it to a square and hands the crop result's "data" extra back to its caller. Both
 * paths end in crop, which starts a crop activity with PHOTO_REQUEST_CUT. That result deletes the
 * camera's temporary file, puts the extra into a result Intent and finishes. The camera writes to
 * a fixed file name under GlobalUserInfo.tempDir, and the capture and the later cleanup share that
 * path. Branches are chosen by requestCode alone; resultCode is not read.
 */
package com.alibaba.sdk.android.msf.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.sdk.android.msf.activity.RegisterActivity;
import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.util.ResourceUtils;

import java.io.File;

public class FaceDialog extends Activity {

    private final String TAG = FaceDialog.class.getSimpleName();
    /**
     * Reassigned in each camera or crop result; it always points at tempDir/temp_photo.jpg.
     */
    private File tempFile;
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    private LinearLayout b_btn_01;
    private LinearLayout b_btn_02;

    private static final int PHOTO_REQUEST_GALLERY = 2; // 从相册中选择
    private static final int PHOTO_REQUEST_CAMERA = 1; // 拍照
    private static final int PHOTO_REQUEST_CUT = 3; // 裁剪

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getRLayout("bottom_dialog"));
        initBodyView();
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

        // Gaining focus triggers a click, so moving focus onto a button, for example with a D-pad,
        // acts at once without a separate confirm.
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
        // The camera app is asked to write the full image to this file; onActivityResult looks the
        // file up again by the same path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(GlobalUserInfo.tempDir, PHOTO_FILE_NAME)));
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (data != null) {
                // 读取照片路径并得到Uri
                Uri uri = data.getData();
                crop(uri);
            }

        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            // 从相机返回数据
            tempFile = new File(GlobalUserInfo.tempDir, PHOTO_FILE_NAME);
            // Cropping starts only if the file exists, so a capture that wrote nothing leaves the
            // dialog open.
            if (tempFile.exists()) {
                crop(Uri.fromFile(tempFile));// 剪裁图片
            }

        } else if (requestCode == PHOTO_REQUEST_CUT) {
            try {
                // The temporary capture is deleted before returning, whether the crop came from
                // the camera or from the gallery.
                tempFile = new File(GlobalUserInfo.tempDir, PHOTO_FILE_NAME);
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                Intent it = new Intent(this, RegisterActivity.class);
                Bundle bundle = new Bundle();
                // If the crop activity returns no Intent, data is null. The exception is caught
                // and logged, and the dialog stays open with the temporary file already removed.
                bundle.putParcelable("data", data.getParcelableExtra("data"));
                it.putExtras(bundle);
                setResult(RESULT_OK, it);
                finish();
                overridePendingTransition(-1, -1);
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片
     * @param uri
     */
    private void crop(Uri uri) {
        // Uses the crop intent action as written; if no app handles it, startActivityForResult
        // throws ActivityNotFoundException, which is logged.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", true);

        try {
            startActivityForResult(intent, PHOTO_REQUEST_CUT);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "", e);
        }
    }

    public void back(View v){
        this.finish();
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.face.ImgUplodFinishFace;
import com.peldaren.jujiaxiaoer.model.ExceptionModel;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.UploadPhotoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Signature pad for the consignee named by "strPerson" / "strPersonPhone". On "确定" the drawing
 * is saved as a PNG file and uploaded; the screen then finishes with RESULT_OK, the uploaded
 * file's id as "imgId" (what the sign-off screens show and send) and the local file as "imgPath".
 */
public class SignTabletActivity extends BaseActivity implements View.OnClickListener {

    private SignPadView signPad;
    private CustomProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_tablet;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("电子签名");
        progressDialog = new CustomProgressDialog(this, "上传中...", R.anim.frame);
        String person = FormatUtils.formatNullStringEmpty(getIntent().getStringExtra("strPerson"));
        String phone = FormatUtils.formatNullStringEmpty(getIntent().getStringExtra("strPersonPhone"));
        ((TextView) findViewById(R.id.tv_sign_person)).setText("签收人：" + person + "  " + phone);
        signPad = new SignPadView(this);
        ((FrameLayout) findViewById(R.id.lay_sign_pad)).addView(signPad,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_clear).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                signPad.clear();
                break;
            case R.id.tv_confirm:
                if (signPad.isEmpty()) {
                    ToastUtils.toast(mContext, "请先签名");
                    return;
                }
                final File file;
                try {
                    file = saveSign(signPad.getBitmap());
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.toast(mContext, "签名保存失败，请重试");
                    return;
                }
                upload(file);
                break;
        }
    }

    /**
     * Writes the signature as a PNG into the app's files folder and returns the file.
     */
    private File saveSign(Bitmap bitmap) throws IOException {
        // getExternalFilesDir returns null when shared storage is not available, so the signature
        // falls back to the internal files folder. Both folders belong to the app and need no
        // storage permission.
        File dir = getExternalFilesDir("sign");
        if (dir == null) {
            dir = new File(getFilesDir(), "sign");
        }
        // If the folder cannot be created, the IOException makes onClick show its toast instead of
        // uploading. A folder that already exists is used as it is.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The millisecond timestamp gives every save its own file, so an earlier signature is
        // never overwritten.
        File file = new File(dir, "sign_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // Closing in finally releases the stream even when compress throws.
            out.close();
        }
        return file;
    }

    /**
     * A failed upload only shows UploadPhotoUtil's toast; the progress dialog can be touched away
     * and "确定" tried again.
     */
    private void upload(final File file) {
        progressDialog.show();
        List<File> files = new ArrayList<>();
        files.add(file);
        new UploadPhotoUtil(mContext, "Sign", new ImgUplodFinishFace() {
            @Override
            public void imgUploadFinish(String key, List<String> imgUrls, ExceptionModel exceptionModel) {
                progressDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("imgId", key);
                intent.putExtra("imgPath", file.getAbsolutePath());
                setResult(RESULT_OK, intent);
                finish();
            }
        }).uploadFile(files);
    }

    /**
     * The drawing surface: finger strokes are drawn in black on white.
     */
    static class SignPadView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private boolean mEmpty = true;

        SignPadView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            mPaint.setColor(Color.BLACK);
            // STROKE draws the path as lines. With FILL, a closed loop of a stroke would be
            // painted in solid.
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(6f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            // Only the first pointer's coordinates are used. Cancel and other actions return false
            // and draw nothing.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // moveTo starts a new subpath, so separate strokes are not joined by a line.
                    mPath.moveTo(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    mPath.lineTo(x, y);
                    // ACTION_UP also adds a segment, so a single tap already counts as a
                    // signature.
                    mEmpty = false;
                    break;
                default:
                    return false;
            }
            invalidate();
            // Returning true for ACTION_DOWN is what lets the view receive the MOVE and UP events
            // that follow.
            return true;
        }

        boolean isEmpty() {
            return mEmpty;
        }

        void clear() {
            mPath.reset();
            mEmpty = true;
            invalidate();
        }

        Bitmap getBitmap() {
            // Before layout the width and height are 0, and createBitmap rejects a size of 0. The
            // size is raised to at least 1×1.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The view's white background is not part of this bitmap. Without this fill, the PNG
            // would have a transparent background behind the black strokes.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(mPath, mPaint);
            return bitmap;
        }
    }
}

package com.peldaren.jujiaxiaoer.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.app.Commons;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫: reads camera frames until one holds a QR code or barcode, decoded with zxing. The text
 * goes back to the caller with result code {@link Commons#SCAN_RESULT_CODE} and the extra
 * "result" (the order screens expect JSON with the order number under "jujiatong"). Started
 * with "isHandleResult" (the home screen, which reads no result), the screen keeps the text
 * itself: a web address opens in the browser, any other text is shown on the screen.
 */
public class MipcaActivityCapture extends BaseActivity {

    /**
     * The only message this screen posts to frameHandler; each one carries one preview Bitmap.
     */
    private static final int MSG_FRAME = 1;

    private ImageView ivPreview;
    private TextView tvResult;
    private boolean isHandleResult;
    private boolean scanning;
    private final MultiFormatReader reader = new MultiFormatReader();

    private final Handler frameHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Frames that arrive after a code was decoded, or after onPause, are dropped. Dropping
            // one ends the frame loop, because only onFrame asks for the next frame.
            if (msg.what == MSG_FRAME && scanning) {
                onFrame((Bitmap) msg.obj);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mipca_capture;
    }

    @Override
    protected void initView() {
        isHandleResult = getIntent().getBooleanExtra("isHandleResult", false);
        ((TextView) findViewById(R.id.tv_title)).setText("扫一扫");
        ivPreview = (ImageView) findViewById(R.id.iv_preview);
        tvResult = (TextView) findViewById(R.id.tv_result);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // zxing tries only these four formats; a code in any other format is treated as not found.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.CODE_39);
        formats.add(BarcodeFormat.EAN_13);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // Byte-mode text in a code is read as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        CameraManager.get().openDriver();
        // Set before the first request, or the handler would drop the first frame and the loop
        // would never start.
        scanning = true;
        CameraManager.get().requestPreviewFrame(frameHandler, MSG_FRAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Order matters: clear the flag and the queued frames before closing the camera. Otherwise
        // a frame still in the queue could ask the closed camera for another.
        scanning = false;
        frameHandler.removeMessages(MSG_FRAME);
        CameraManager.get().closeDriver();
    }

    /**
     * Each frame asks for exactly one more, unless it held a code. A null frame just asks again.
     */
    private void onFrame(Bitmap frame) {
        if (frame != null) {
            ivPreview.setImageBitmap(frame);
            String text = decode(frame);
            if (text != null) {
                scanning = false;
                handleDecode(text);
                return;
            }
        }
        CameraManager.get().requestPreviewFrame(frameHandler, MSG_FRAME);
    }

    /**
     * The text of the code in the frame, or null when the frame holds none.
     */
    private String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // One int per pixel: a 640x480 frame takes 307200 ints on every pass.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            // The reader uses the hints given to setHints in initView.
            Result result = reader.decodeWithState(bitmap);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            // Runs whether or not a code was found, so nothing from this frame carries into the
            // next decode.
            reader.reset();
        }
    }

    private void handleDecode(String text) {
        // Empty text counts as a failed scan: show a toast and restart the frame loop.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.toast(mContext, "扫描失败！");
            scanning = true;
            CameraManager.get().requestPreviewFrame(frameHandler, MSG_FRAME);
            return;
        }
        // Here scanning stays false, so the screen stops reading frames after showing the text. A
        // later onResume sets it true again.
        if (isHandleResult) {
            if (text.startsWith("http://") || text.startsWith("https://")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
                finish();
            } else {
                tvResult.setText(text);
                tvResult.setVisibility(View.VISIBLE);
            }
            return;
        }
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", text);
        resultIntent.putExtras(bundle);
        // The result code is SCAN_RESULT_CODE, not RESULT_OK; callers check for this value.
        setResult(Commons.SCAN_RESULT_CODE, resultIntent);
        finish();
    }
}

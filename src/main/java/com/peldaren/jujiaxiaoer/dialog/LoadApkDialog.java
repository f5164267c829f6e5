/*
 * Downloads an APK from a URL on a background thread, shows the progress, and launches the
 * installer when the download ends. downloadApk stores the URL and starts downloadApkThread, which
 * writes the file to the Download folder on external storage and reports through mHandler. A
 * DOWNLOAD message refreshes the bar, the percentage and the size text from the shared progress
 * and fileLength fields. DOWNLOAD_FINISH calls installApk, which finds the file through mSavePath
 * and apkName, both set by the thread. The view fields are assigned in onCreate, which runs when
 * the dialog is first shown, so the setters need the dialog shown first.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.utils.FileSizeUtil;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * APK自更新，下载进度
 */

public class LoadApkDialog extends Dialog {

    private Context context;

    /* 下载保存路径 */
    private String mSavePath;
    /* 记录进度条数量 */
    private int progress;
    /**
     * Set by downloadApk and read by the thread both as the request address and, through
     * File.getName, as the source of the saved file name.
     */
    private String upadateUrl = "";
    private String versionName = "";
    /* 是否取消更新 */
    private boolean cancelUpdate = false;
    private String apkName = "";
    /**
     * What values sent to mHandler: DOWNLOAD refreshes the progress views, and DOWNLOAD_FINISH
     * starts installation.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private ProgressBar progressbar;
    private TextView percent, loadRatio;
    private TextView tvHint;
    /**
     * fileLength is the size reported by the HttpClient response. writeLength is derived from
     * progress in the handler, not counted from bytes actually written.
     */
    private long fileLength;
    private long writeLength;

    public LoadApkDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.load_apk_dialog_layout);
        setCancelable(false);
        progressbar = (ProgressBar) findViewById(R.id.progressbar_LoadApkDialog);
        percent = (TextView) findViewById(R.id.percent_LoadApkDialog);
        loadRatio = (TextView) findViewById(R.id.loadRatio_LoadApkDialog);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        // A max of 100 matches progress, which is computed as a percentage.
        progressbar.setMax(100);
    }

    public void setProgressBar(int progressValue) {
        progressbar.setProgress(progressValue);
    }

    public void setMaxProgress(int progressValue) {
        progressbar.setMax(progressValue);
    }

    /**
     * Reaching 100 also shows the completion text and dismisses the dialog. context is set in the
     * constructor, so the null check fails only if null was passed in.
     */
    public void setPercent(int progress) {
        percent.setText(progress + "%");
        if (progress == 100) {
            tvHint.setText("更新完成");
            if (context != null) {
                dismiss();
            }
        }
    }

    public void setLoadRatio(String loadRatioValue) {
        loadRatio.setText(loadRatioValue);
    }


    /**
     * Returns at once; the work runs on a new downloadApkThread, and results come back through
     * mHandler.
     */
    public void downloadApk(String upadateUrl) {
        this.upadateUrl = upadateUrl;
        new downloadApkThread().start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, so
     * messages posted from the download thread run there and can update the views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    // 设置进度条位置
                    try {
                        // Estimates the bytes written from the percentage: progress 40 with a
                        // fileLength of 2,000,000 gives 800,000. The long arithmetic multiplies
                        // before dividing, which keeps precision.
                        writeLength = progress * fileLength / 100;
                        loadRatio.setText("(" + FileSizeUtil.FormetFileSize(writeLength, 3) + "MB/" + FileSizeUtil.FormetFileSize(fileLength, 3) + "MB)");
                        progressbar.setProgress(progress);
                        percent.setText(progress + "%");
                        Log.d("TEST", "v = "+writeLength);
                        if (progress == 100) {
                            tvHint.setText("更新完成");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case DOWNLOAD_FINISH:
                    // 安装文件
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 下载apk文件
     */
    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            try {
                // 判断SD卡是否存在
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {

                    // This request only supplies fileLength for the size text; the bytes are read
                    // through the HttpURLConnection opened below.
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpGet get = new HttpGet(upadateUrl);
                    HttpResponse response = httpClient.execute(get);
                    HttpEntity entity = response.getEntity();
                    fileLength = (int) entity.getContentLength();
                    File file = new File(upadateUrl);
                    apkName = file.getName();
                    String apkSdcard = Environment.getExternalStorageDirectory() + "/";
                    mSavePath = apkSdcard + "Download";
                    Log.e("TEST", "savePath  = " + mSavePath);
                    URL url = new URL(upadateUrl);
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    // 创建输入流
                    InputStream is = conn.getInputStream();

                    File fileSavePath = new File(mSavePath);
                    if (!fileSavePath.exists()) {
                        // mkdir creates only the last directory level, under the external storage
                        // root.
                        fileSavePath.mkdir();
                    }

                    File apkFile = new File(mSavePath, apkName);
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do {
                        // Progress comes from the connection's length. With count 512000 of length
                        // 1024000 it is 50, and the float cast avoids integer division, which
                        // would give 0 until the end.
                        int numread = is.read(buf);
                        count += numread;
                        // 计算进度条位置
                        progress = (int) (((float) count / length) * 100);
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWNLOAD);
                        // A read of -1 marks the end of the stream, which ends the loop and
                        // triggers the install. The DOWNLOAD message just before it still reports
                        // the final progress.
                        if (numread <= 0) {
                            // 下载完成
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    } while (!cancelUpdate); // 取消更新时停止下载
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException m) {
                // Errors are only printed; the thread then falls through to dismiss, so a failed
                // download closes the dialog without installing anything.
                m.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 取消下载对话框显示
            dismiss();
        }
    }

    /**
     * 安装APK文件
     */
    private void installApk() {
        // Runs on the handler's thread after DOWNLOAD_FINISH, using the mSavePath and apkName
        // fields that the download thread set.
        try {
            File apkFile = new File(mSavePath, apkName);
            Intent intent;
            intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                Uri contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", apkFile);
                intent.setDataAndType(contentUri,
                        "application/vnd.android.package-archive");
            } else {
                // setFlags replaces rather than adds flags, so each branch carries exactly one
                // flag, and NEW_TASK is set only before API 24.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(apkFile),
                        "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
            // The hosting activity is finished only when context is an Activity; otherwise the
            // caller stays open.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } catch (Exception e) {
            // Any failure here, such as getUriForFile rejecting the authority, is printed, and the
            // installer is not launched.
            e.printStackTrace();
        }
    }

}

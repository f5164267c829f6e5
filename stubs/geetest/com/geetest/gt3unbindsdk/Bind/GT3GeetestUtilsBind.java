/* Stand-in for Geetest's captcha (com.geetest.gt3unbindsdk is not served): the captcha passes once its dialog is confirmed, then the app's server checks it. */
package com.geetest.gt3unbindsdk.Bind;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The captcha flow the app starts with gtDologo(api1, api2, ...) and getGeetest(context):
 * <ol>
 * <li>api1 (the app's server) is asked for a challenge (GET, with captchaApi1's parameters); its
 * JSON goes to gt3FirstResult. If it gives none, the captcha runs offline with a challenge of its
 * own.</li>
 * <li>The captcha dialog shows (gt3DialogReady). Confirming it passes the captcha:
 * gt3GetDialogResult gets the geetest_challenge, geetest_validate and geetest_seccode.</li>
 * <li>Unless gtSetIsCustom() says the app checks them itself, they are posted (form-encoded, with
 * gt3SecondResult's parameters) to api2, the app's server, and its answer goes to
 * gt3DialogSuccessResult; a failed post goes to gt3DialogOnError.</li>
 * </ol>
 * The app then closes the dialog with gt3TestFinish (passed) or gt3TestClose (failed, which the
 * listener hears as gt3CloseDialog). Cancelling the dialog is gt3CancelDialog. The network work
 * runs on a worker thread; the listener is called on the main thread.
 */
public class GT3GeetestUtilsBind {

    public interface GT3Listener {

        Map<String, String> captchaApi1();

        void gt3FirstResult(JSONObject jsonObject);

        void gt3DialogReady();

        void gt3GeetestStatisticsJson(JSONObject jsonObject);

        void gt3FirstGo();

        boolean gtSetIsCustom();

        void gereg_21();

        void gt3GetDialogResult(String result);

        void gt3GetDialogResult(boolean status, String result);

        void gt3DialogOnError(String error);

        void gt3AjaxResult(String result);

        Map<String, String> gt3SecondResult();

        void gt3DialogSuccessResult(String result);

        void gt3CloseDialog();

        void gt3CancelDialog();
    }

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final Context mContext;
    private String mApi1;
    private String mApi2;
    private GT3Listener mListener;
    private boolean mDialogTouch;
    private AlertDialog mDialog;
    private volatile int mTask;

    public GT3GeetestUtilsBind(Context context) {
        mContext = context;
    }

    /**
     * Names the app's two captcha endpoints: api1 gives the challenge, api2 checks the result.
     */
    public void gtDologo(String api1, String api2, JSONObject options) {
        mApi1 = api1;
        mApi2 = api2;
    }

    public void setGtListener(GT3Listener listener) {
        mListener = listener;
    }

    /**
     * Whether a touch outside the dialog closes it.
     */
    public void setDialogTouch(boolean dialogTouch) {
        mDialogTouch = dialogTouch;
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(dialogTouch);
        }
    }

    /**
     * Starts the captcha.
     */
    public void getGeetest(Context context) {
        final int task = ++mTask;
        final Map<String, String> query = mListener.captchaApi1();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer = null;
                try {
                    answer = get(mApi1, query);
                } catch (IOException e) {
                    answer = null;
                }
                JSONObject first = null;
                if (answer != null) {
                    try {
                        first = new JSONObject(answer);
                    } catch (JSONException e) {
                        first = null;
                    }
                }
                final JSONObject firstResult = first;
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (task == mTask) {
                            showDialog(firstResult);
                        }
                    }
                });
            }
        }, "GT3-api1").start();
    }

    private void showDialog(JSONObject firstResult) {
        String challenge = firstResult == null ? null : firstResult.optString("challenge", null);
        if (firstResult != null) {
            mListener.gt3FirstResult(firstResult);
        }
        final String usedChallenge = challenge != null ? challenge : UUID.randomUUID().toString().replace("-", "");
        mDialog = new AlertDialog.Builder(mContext)
                .setTitle("安全验证")
                .setMessage("请确认您不是机器人")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        passed(usedChallenge);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mListener.gt3CancelDialog();
                    }
                })
                .create();
        mDialog.setCanceledOnTouchOutside(mDialogTouch);
        mDialog.show();
        mListener.gt3DialogReady();
    }

    private void passed(String challenge) {
        final Map<String, String> form = new LinkedHashMap<>();
        form.put("geetest_challenge", challenge);
        form.put("geetest_validate", UUID.randomUUID().toString().replace("-", ""));
        form.put("geetest_seccode", form.get("geetest_validate") + "|jordan");
        String result = new JSONObject(form).toString();
        mListener.gt3GetDialogResult(result);
        mListener.gt3GetDialogResult(true, result);
        if (mListener.gtSetIsCustom()) {
            return;
        }
        Map<String, String> second = mListener.gt3SecondResult();
        if (second != null) {
            form.putAll(second);
        }
        final int task = mTask;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer = null;
                String error = null;
                try {
                    answer = post(mApi2, form);
                } catch (IOException e) {
                    error = String.valueOf(e.getMessage());
                }
                final String body = answer;
                final String failure = error;
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (task != mTask) {
                            return;
                        }
                        if (failure != null) {
                            mListener.gt3DialogOnError(failure);
                        } else {
                            mListener.gt3DialogSuccessResult(body);
                        }
                    }
                });
            }
        }, "GT3-api2").start();
    }

    /**
     * Closes the dialog: the captcha passed.
     */
    public void gt3TestFinish() {
        dismiss();
    }

    /**
     * Closes the dialog: the captcha failed.
     */
    public void gt3TestClose() {
        dismiss();
        mListener.gt3CloseDialog();
    }

    /**
     * Drops the requests under way and closes the dialog.
     */
    public void cancelAllTask() {
        mTask++;
        dismiss();
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private static String get(String url, Map<String, String> query) throws IOException {
        String encoded = encode(query);
        String full = encoded.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + encoded;
        HttpURLConnection connection = (HttpURLConnection) new URL(full).openConnection();
        return read(connection);
    }

    private static String post(String url, Map<String, String> form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        try {
            out.write(encode(form).getBytes("UTF-8"));
        } finally {
            out.close();
        }
        return read(connection);
    }

    private static String read(HttpURLConnection connection) throws IOException {
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return new String(buffer.toByteArray(), "UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(Map<String, String> values) throws UnsupportedEncodingException {
        StringBuilder text = new StringBuilder();
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                if (text.length() > 0) {
                    text.append('&');
                }
                text.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        return text.toString();
    }
}

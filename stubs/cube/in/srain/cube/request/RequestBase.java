/* Stand-in for Cube SDK's request package (in.srain.cube:cube-sdk 1.0.44 lacks the members the app calls). */
package in.srain.cube.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Sends the request over HTTP on a worker thread; the proxy and the subclass see the reply, or the
 * failure, on the main thread.
 */
public abstract class RequestBase<T> implements IRequest {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final RequestData mRequestData = new RequestData();
    private FailData mFailData;
    private volatile boolean mCancelled;

    @Override
    public RequestData getRequestData() {
        return mRequestData;
    }

    @Override
    public FailData getFailData() {
        return mFailData;
    }

    public void cancel() {
        mCancelled = true;
    }

    protected abstract T processOriginData(JsonData jsonData);

    protected abstract void onRequestSuccess(T data);

    protected abstract void onRequestFail(FailData failData);

    public void send() {
        final IRequestProxy proxy = RequestManager.getInstance().createProxy(this);
        RequestManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final FailData[] fail = new FailData[1];
                final String[] reply = new String[1];
                try {
                    reply[0] = perform(fail);
                } catch (IOException e) {
                    fail[0] = new FailData(FailData.ERROR_NETWORK, e.getMessage());
                }
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mCancelled) {
                            deliver(proxy, reply[0], fail[0]);
                        }
                    }
                });
            }
        });
    }

    private void deliver(IRequestProxy proxy, String reply, FailData fail) {
        if (fail == null) {
            T data;
            try {
                JsonData jsonData = proxy.processOriginDataFromServer(this, JsonData.create(reply));
                data = processOriginData(jsonData);
            } catch (JSONException | JsonParseException e) {
                fail = new FailData(FailData.ERROR_DATA_FORMAT, reply);
                data = null;
            }
            if (fail == null) {
                onRequestSuccess(data);
                return;
            }
        }
        mFailData = fail;
        proxy.onRequestFail(this, fail);
        onRequestFail(fail);
    }

    /**
     * Does the HTTP exchange; returns the reply's text, or sets fail[0] for a status other than 200.
     */
    private String perform(FailData[] fail) throws IOException {
        RequestData data = mRequestData;
        HttpURLConnection connection = (HttpURLConnection) new URL(data.getRequestUrl()).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        for (Map.Entry<String, Object> header : data.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
        }
        if (!data.getFiles().isEmpty()) {
            writeMultipart(connection, data);
        } else if (!data.getPostData().isEmpty()) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            byte[] body = jsonBody(data.getPostData()).getBytes(UTF8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        String text = in == null ? "" : new String(readAll(in), UTF8);
        connection.disconnect();
        if (status != HttpURLConnection.HTTP_OK) {
            fail[0] = new FailData(status, text);
            return null;
        }
        return text;
    }

    private static String jsonBody(Map<String, Object> postData) {
        Object byteData = postData.get("byteData");
        if (byteData != null) {
            return byteData instanceof String || byteData instanceof JSONObject ? byteData.toString() : new Gson().toJson(byteData);
        }
        return new Gson().toJson(postData);
    }

    private static void writeMultipart(HttpURLConnection connection, RequestData data) throws IOException {
        String boundary = "----CubeBoundary" + System.nanoTime();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            for (Map.Entry<String, Object> field : data.getPostData().entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n"
                        + field.getValue() + "\r\n").getBytes(UTF8));
            }
            for (Map.Entry<String, File> file : data.getFiles().entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\""
                        + file.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(UTF8));
                try (InputStream in = new FileInputStream(file.getValue())) {
                    out.write(readAll(in));
                }
                out.write("\r\n".getBytes(UTF8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(UTF8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}

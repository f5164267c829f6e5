/* Part of the AMap search stand-ins (stubs/amap-search): asks the backend stand-in what the served library asks of AMap's web service. */
package com.amap.api.services.core;

import android.net.Uri;

import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET HttpUrls.URL_SITE + "/amap" + path with the given name and value pairs; the answer's JSON,
 * or AMap's code for what went wrong (1806 when the site cannot be reached, 1801 for an answer it
 * cannot read).
 */
public final class WebService {

    private WebService() {
    }

    public static JSONObject get(String path, String... params) throws AMapException {
        Uri.Builder builder = Uri.parse(HttpUrls.URL_SITE + "/amap" + path).buildUpon();
        for (int i = 0; i < params.length; i += 2) {
            builder.appendQueryParameter(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != 200) {
                throw new AMapException(AMapException.AMAP_CLIENT_ERROR_PROTOCOL);
            }
            return new JSONObject(read(connection.getInputStream()));
        } catch (IOException e) {
            throw new AMapException(AMapException.AMAP_CLIENT_NETWORK_EXCEPTION);
        } catch (JSONException e) {
            throw new AMapException(AMapException.AMAP_CLIENT_ERROR_PROTOCOL);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}

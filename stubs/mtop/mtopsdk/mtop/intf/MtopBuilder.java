/* Stand-in for MTOP's MtopBuilder (com.taobao.android:mtopsdk_allinone_open is not served): hands each call on to the backend stand-in over HTTP. */
package mtopsdk.mtop.intf;

import com.peldaren.jujiaxiaoer.request.HttpUrls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.global.SDKUtils;

/**
 * One gateway call. syncRequest (on a worker thread: it blocks) POSTs the request's data (JSON) to
 * HttpUrls.URL_SITE + "/mtop/" + API name, with the version, ttid, environment and app settings as
 * headers, and returns the answer's status and body bytes as they came; when the site cannot be
 * reached, status -1 and no bytes.
 */
public class MtopBuilder {

    private final Mtop mMtop;
    private final MtopRequest mRequest;
    private final String mTtid;

    MtopBuilder(Mtop mtop, MtopRequest request, String ttid) {
        mMtop = mtop;
        mRequest = request;
        mTtid = ttid;
    }

    public MtopResponse syncRequest() {
        HttpURLConnection connection = null;
        try {
            // Unlike the MTOP SDK, which signs each call and sends it to its gateway, this posts
            // the plain data to the app's own site.
            connection = (HttpURLConnection) new URL(HttpUrls.URL_SITE + "/mtop/" + mRequest.getApiName()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("x-api-version", String.valueOf(mRequest.getVersion()));
            connection.setRequestProperty("x-ttid", String.valueOf(mTtid != null ? mTtid : SDKUtils.getTtid()));
            connection.setRequestProperty("x-env", mMtop.getEnvMode().name());
            connection.setRequestProperty("x-app-key-index", String.valueOf(mMtop.getEnvMode() == EnvModeEnum.ONLINE
                    ? MtopSetting.sOnlineAppKeyIndex : MtopSetting.sDailyAppKeyIndex));
            connection.setRequestProperty("x-app-ver", String.valueOf(MtopSetting.sAppVersion));
            connection.setRequestProperty("x-need-ecode", String.valueOf(mRequest.isNeedEcode()));
            OutputStream out = connection.getOutputStream();
            try {
                out.write(mRequest.getData().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new MtopResponse(status, in == null ? new byte[0] : readAll(in));
        } catch (IOException e) {
            return new MtopResponse(-1, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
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

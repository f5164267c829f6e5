/* Stand-in for the MTOP gateway client (com.taobao.android:mtopsdk_allinone_open is not served): each call goes over HTTP to the backend stand-in. */
package mtopsdk.mtop.intf;

import android.content.Context;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.domain.MtopRequest;

/**
 * The gateway client: Mtop.instance(context, ttid).build(request, ttid).syncRequest() sends a call
 * (see MtopBuilder) to the app's backend site, one path per API name.
 */
public class Mtop {

    private static Mtop sInstance;

    private volatile EnvModeEnum mEnvMode = EnvModeEnum.ONLINE;

    private Mtop() {
    }

    public static synchronized Mtop instance(Context context, String ttid) {
        if (sInstance == null) {
            sInstance = new Mtop();
        }
        return sInstance;
    }

    public Mtop switchEnvMode(EnvModeEnum envMode) {
        mEnvMode = envMode;
        return this;
    }

    EnvModeEnum getEnvMode() {
        return mEnvMode;
    }

    public MtopBuilder build(MtopRequest request, String ttid) {
        return new MtopBuilder(this, request, ttid);
    }
}

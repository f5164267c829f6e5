/* Stand-in for Getui push's message base class (com.getui:sdk is not served). */
package com.igexin.sdk.message;

import java.io.Serializable;

/**
 * What every push event carries: the app id and the client id it was meant for.
 */
public class GTPushMessage implements Serializable {

    private final String mAppid;
    private final String mClientId;

    public GTPushMessage(String appid, String clientId) {
        mAppid = appid;
        mClientId = clientId;
    }

    public String getAppid() {
        return mAppid;
    }

    public String getClientId() {
        return mClientId;
    }
}

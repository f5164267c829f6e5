/* Stand-in for Getui push's BindAliasCmdMessage (com.getui:sdk is not served). */
package com.igexin.sdk.message;

/**
 * The result of binding an alias (action 10010): its serial number and result code.
 */
public class BindAliasCmdMessage extends GTCmdMessage {

    private final String mSn;
    private final String mCode;

    public BindAliasCmdMessage(String appid, String clientId, String sn, String code) {
        super(appid, clientId, 10010);
        mSn = sn;
        mCode = code;
    }

    public String getSn() {
        return mSn;
    }

    public String getCode() {
        return mCode;
    }
}

/* Stand-in for Getui push's UnBindAliasCmdMessage (com.getui:sdk is not served). */
package com.igexin.sdk.message;

/**
 * The result of unbinding an alias (action 10011): its serial number and result code.
 */
public class UnBindAliasCmdMessage extends GTCmdMessage {

    private final String mSn;
    private final String mCode;

    public UnBindAliasCmdMessage(String appid, String clientId, String sn, String code) {
        super(appid, clientId, 10011);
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

/* Stand-in for Getui push's SetTagCmdMessage (com.getui:sdk is not served). */
package com.igexin.sdk.message;

/**
 * The result of setting a tag (action 10009): its serial number and result code.
 */
public class SetTagCmdMessage extends GTCmdMessage {

    private final String mSn;
    private final String mCode;

    public SetTagCmdMessage(String appid, String clientId, String sn, String code) {
        super(appid, clientId, 10009);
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

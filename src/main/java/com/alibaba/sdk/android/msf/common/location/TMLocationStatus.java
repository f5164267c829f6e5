/*
 * Turns an AMap error code into one of this SDK's own status codes plus a matching message. The
 * int constructor maps the code through mappingAMapCode and then picks the message. The
 * no-argument constructor keeps the TIMEOUT defaults.
 */
package com.alibaba.sdk.android.msf.common.location;

/**
 * 回调状态
 */
public class TMLocationStatus {
    public final static int OK = 0;
    public final static int TIMEOUT = 10;		// 超时
    public final static int SIGN_ERROR = 11;	// 签名错误
    public final static int IO_EXCEPTION = 12;	// 网络问题
    public final static int OTHER_EXCEPTION = 13;
    public final static int UNKNOWN_ERROR = 14;

    public final static String MSG_OK = "定位成功";
    public final static String MSG_TIMEOUT = "定位超时";
    public final static String MSG_SIGN_ERROR = "签名错误";
    public final static String MSG_IO_ERROR = "IO错误";
    public final static String MSG_OTHNER_EXCE = "其他异常";
    public final static String MSG_UNKNOWN = "未知错误";
    
    /**
     * 状态码
     */
    public int mErrorCode = TIMEOUT;
    /**
     * 状态消息描述
     */
    public String mErrorMessage = "定位超时";

    public TMLocationStatus() {
        // nothing to do.
    }

    /**
     * 
     * @param errorCode	高德定位错误码
     */
    public TMLocationStatus(int errorCode) {
    	// Example: AMap code 23 maps to TIMEOUT (10), so the message becomes MSG_TIMEOUT. Any
    	// unlisted code, such as 31, maps to UNKNOWN_ERROR (14). Each value the mapping can return
    	// has a branch below, so the message is always set from it.
    	mErrorCode = mappingAMapCode(errorCode);
        if (mErrorCode == OK) {
            mErrorMessage = MSG_OK;
        } else if (mErrorCode == TIMEOUT) {
            mErrorMessage = MSG_TIMEOUT;
        } else if (mErrorCode == SIGN_ERROR) {
            mErrorMessage = MSG_SIGN_ERROR;
        } else if (mErrorCode == IO_EXCEPTION) {
            mErrorMessage = MSG_IO_ERROR;
        } else if (mErrorCode == OTHER_EXCEPTION) {
            mErrorMessage = MSG_OTHNER_EXCE;
        } else if (mErrorCode == UNKNOWN_ERROR) {
            mErrorMessage = MSG_UNKNOWN;
        }
    }
    
    
    private int mappingAMapCode(int amapcode) {
    	switch (amapcode) {
    	// 成功
    	case 0:
    		return OK;
		// 超时
    	case 23:
    		return TIMEOUT;
		// 签名错误
    	case 32:
    		return SIGN_ERROR;
		// 网络问题
    	case 21:
    		return IO_EXCEPTION;
    	// Codes 22 and 24 through 30 all collapse into OTHER_EXCEPTION.
    	case 22:
    	case 24:
    	case 25:
    	case 26:
    	case 27:
    	case 28:
    	case 29:
    	case 30:
    		return OTHER_EXCEPTION;
    	default:
    		return UNKNOWN_ERROR;
		}
    }
}

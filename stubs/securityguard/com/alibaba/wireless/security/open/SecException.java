/* Stand-in for Alibaba SecurityGuard's SecException (com.taobao.android:securityguardaar3 is not served). */
package com.alibaba.wireless.security.open;

/**
 * A security operation failed; the code tells why.
 */
public class SecException extends Exception {

    private final int mErrorCode;

    public SecException(String message, int errorCode) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}

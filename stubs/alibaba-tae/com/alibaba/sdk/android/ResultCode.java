/* Stand-in for Alibaba TAE SDK's ResultCode (com.alibaba.sdk.android core is not served). */
package com.alibaba.sdk.android;

/**
 * The outcome of an SDK step: a code and a message.
 */
public class ResultCode {

    public static final ResultCode SUCCESS = new ResultCode(100, "SUCCESS");
    public static final ResultCode SECURITY_GUARD_INIT_EXCEPTION = new ResultCode(10011, "SECURITY_GUARD_INIT_EXCEPTION");

    public final int code;
    public final String message;

    public ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

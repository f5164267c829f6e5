package com.alibaba.sdk.android.msf.net.top;

/**
 * Unchecked wrapper for an I/O failure in the stream helpers.
 */
public class RtException extends RuntimeException {

    /**
     * Keeps the I/O failure as its cause, so getCause() returns it.
     */
    public RtException(Throwable cause) {
        super(cause);
    }
}

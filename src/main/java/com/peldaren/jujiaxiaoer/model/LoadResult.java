package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * The server's reply envelope: success flag, the payload in data, the messages, a renewed
 * token, the paging count and, on an outdated app version, the version info in error_param.
 */
public class LoadResult<T> implements Serializable {

    /**
     * Primitive boolean, so an absent flag reads false, the same as a failed reply.
     */
    private boolean success;
    private T data;
    /**
     * error_message and message are separate fields; neither is derived from the other.
     */
    private String error_message;
    private String message;
    private String token;
    // Declared as AppVersionInfo so that Gson builds one even when data is parsed as Object.
    private AppVersionInfo error_param;
    /**
     * int, so an absent count reads 0.
     */
    private int count;
    // "false" when the last page has been sent.
    private String nextPageExists;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getError_message() {
        return error_message;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public AppVersionInfo getError_param() {
        return error_param;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the raw text, or null when the field was absent, so call "false".equals on it rather
     * than the reverse.
     */
    public String getNextPageExists() {
        return nextPageExists;
    }
}

package com.alibaba.sdk.android.msf.dto;

import java.io.Serializable;

/**
 * Outcome of one msf call: success, the error code and message, and the payload in object.
 * success stays false until a call sets it, so a call that fails before setting it reports
 * failure.
 */
public class ResultSdk<T> implements Serializable {

    private boolean success;
    /**
     * Stays 0 until a call sets it, so check isSuccess rather than reading 0 as success.
     */
    private int errorCode;
    private String errorMessage;
    /**
     * Holds the payload typed by T.
     */
    private T object;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }
}

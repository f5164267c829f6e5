/*
 * Carries the outcome of one server call: a success flag, an error code and message, the server's
 * time and the raw JSON. initByJson copies errorCode, gmtCurrentTime and errorMessage from a
 * fastjson JSONObject, but only for keys that are present. It leaves success and jsonObject
 * untouched, so those keep their defaults until their setters are called.
 */
package com.alibaba.sdk.android.msf.dto;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

/**
 * 返回结果
 */
public class Result {

    private int		errorCode;
    private String	errorMessage;
    /**
     * Defaults to true, and initByJson never changes it, so only setSuccess can mark a failure.
     */
    private boolean	success			= true;
    //服务器端时间
    private Long	gmtCurrentTime;

    public static final int	MTOPERROR = -9999;
    
    // 最原始的jsonObject
    private JSONObject	jsonObject;

    public void initByJson(JSONObject jsonObject) {
        if (jsonObject.containsKey("errorCode")) {
            try {
                // The value is cast to String before parsing, so a non-string value such as an
                // Integer fails just like the text "abc": both land in the catch and set -999. The
                // string "12" becomes 12.
                this.errorCode = Integer.valueOf((String) jsonObject.get("errorCode"));
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), "返回errorcode为非数字", e);
                this.errorCode = -999;
            }
        }
        if (jsonObject.containsKey("gmtCurrentTime")) {
            try {
                // On a failed cast or parse the field keeps its earlier value, so
                // getGmtCurrentTime may later fall back to the device clock.
                this.gmtCurrentTime = Long.valueOf((String) jsonObject.get("gmtCurrentTime"));
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), "返回gmtCurrentTime为非数字", e);
            }
        }
        if (jsonObject.containsKey("errorMessage")) {
            this.errorMessage = (String) jsonObject.get("errorMessage");
        }
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public Long getGmtCurrentTime() {
        // When no server time was set, the first read stores the device's current milliseconds,
        // and every later read returns that same stored value until it is set again.
        if (this.gmtCurrentTime == null) {
            this.gmtCurrentTime = System.currentTimeMillis();
        }
        return this.gmtCurrentTime;
    }

    public void setGmtCurrentTime(Long gmtCurrentTime) {
        this.gmtCurrentTime = gmtCurrentTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

}

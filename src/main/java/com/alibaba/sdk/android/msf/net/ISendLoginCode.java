package com.alibaba.sdk.android.msf.net;

import com.alibaba.sdk.android.msf.dto.ResultSdk;

/**
 * Sends a login code to a mobile number.
 */
public interface ISendLoginCode {

    /**
     * len is an Integer, so callers may pass null.
     */
    ResultSdk<?> sendlogincode(String mobile, Integer len);
}

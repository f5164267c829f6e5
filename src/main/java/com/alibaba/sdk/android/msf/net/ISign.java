package com.alibaba.sdk.android.msf.net;

import com.alibaba.sdk.android.msf.dto.IdentifyCodeReqDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;

/**
 * Signs in at an order's place, or asks for its identify code.
 */
public interface ISign {

    /**
     * isSign in codeReq picks between signing in and asking for the code.
     */
    ResultSdk<String> sign(IdentifyCodeReqDTO codeReq);
}

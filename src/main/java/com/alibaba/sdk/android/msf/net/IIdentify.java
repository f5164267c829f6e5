package com.alibaba.sdk.android.msf.net;

import com.alibaba.sdk.android.msf.dto.MsfIdentifyDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;

/**
 * Submits a service verification (code, photos, place).
 */
public interface IIdentify {

    /**
     * The pictures set by pullLocalimgs are not part of the JSON.
     */
    ResultSdk<String> identify(MsfIdentifyDTO msfIdentifyDTO);
}

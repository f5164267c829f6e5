package com.alibaba.sdk.android.msf.net;

import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;

/**
 * Logs a master in and returns the stored user.
 */
public interface ILogin {

    /**
     * The stored user comes back in the result's object.
     */
    ResultSdk<MsfUserDTO> login(MsfUserDTO msfUserDTO);
}

package com.alibaba.sdk.android.msf.net;

import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;

/**
 * Registers a master (or updates the registration).
 */
public interface IRegister {

    /**
     * The payload type is left open, as ResultSdk<?>.
     */
    ResultSdk<?> register(MsfUserDTO msfUserDTO);
}

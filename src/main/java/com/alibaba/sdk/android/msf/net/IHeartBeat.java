package com.alibaba.sdk.android.msf.net;

import com.alibaba.sdk.android.msf.dto.HeartBeatRequestDTO;
import com.alibaba.sdk.android.msf.dto.HeartBeatResponseDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;

/**
 * Reports the master's device as alive and receives token, skills and rate back.
 */
public interface IHeartBeat {

    /**
     * On success the result's object carries the token, skills and rate.
     */
    ResultSdk<HeartBeatResponseDTO> hearBeat(HeartBeatRequestDTO heartBeatRequestDTO);
}

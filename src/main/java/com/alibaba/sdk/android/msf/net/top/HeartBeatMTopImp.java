/*
 * Sends a heartbeat request through the MTOP gateway helper and turns the gateway's reply into a
 * ResultSdk. The request DTO is serialized to pretty-printed JSON under a single parameter. The
 * reply's "data" object supplies the error code, the message and the typed response object. Any
 * exception is logged and reported as error code -1 with a fixed message.
 */
package com.alibaba.sdk.android.msf.net.top;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.dto.HeartBeatRequestDTO;
import com.alibaba.sdk.android.msf.dto.HeartBeatResponseDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.IHeartBeat;

import java.util.HashMap;
import java.util.Map;

public class HeartBeatMTopImp implements IHeartBeat {
    private String TAG = HeartBeatMTopImp.class.getSimpleName();

    @Override
    public ResultSdk<HeartBeatResponseDTO> hearBeat(HeartBeatRequestDTO heartBeatRequestDTO) {
        final ResultSdk<HeartBeatResponseDTO> resultSdk = new ResultSdk<HeartBeatResponseDTO>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("heartBeatRequest", JSON.toJSONString(heartBeatRequestDTO, true));
        try {
            // MtopU.call returns the whole parsed reply, and only its "data" member carries the
            // result fields read below; a reply without "data" fails on the next line and ends in
            // the catch block.
            JSONObject rpcResult = MtopU.call("mtop.tmall.msf.heartbeat", params).getJSONObject("data");
            Boolean success = rpcResult.getBoolean("success");
            if (success == null) {
                success = false;
            }
            Integer errorCode = rpcResult.getInteger("errorCode");
            String errorMessage = rpcResult.getString("errorMessage");
            HeartBeatResponseDTO heartBeatResponse = rpcResult.getObject("object", HeartBeatResponseDTO.class);
            // Success is derived from the error code alone, so errorCode 5 gives success false
            // even if the reply says "success" is true. A missing errorCode fails on unboxing here
            // and is reported by the catch block as -1.
            resultSdk.setSuccess(errorCode == 0);
            resultSdk.setErrorCode(errorCode);
            resultSdk.setErrorMessage(errorMessage);
            resultSdk.setObject(heartBeatResponse);
        } catch (Exception e) {
            Log.e(TAG, "", e);
            // Success is never set on this path, so it keeps ResultSdk's default.
            resultSdk.setErrorCode(-1);
            resultSdk.setErrorMessage("服务端错误，请稍后重试。");
        }
        return resultSdk;
    }

}

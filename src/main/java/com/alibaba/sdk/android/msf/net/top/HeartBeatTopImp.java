/*
 * Sends a heartbeat through the SDK's RPC service, addressed by a target name and version, and
 * turns the returned JSON text into a ResultSdk. Unlike the MTOP variant, the reply is parsed at
 * top level, and the reply's own "success" flag is copied rather than derived from the error code.
 * A null reply and any thrown exception both give error code -1 with the same fixed message.
 */
package com.alibaba.sdk.android.msf.net.top;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.dto.HeartBeatRequestDTO;
import com.alibaba.sdk.android.msf.dto.HeartBeatResponseDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.IHeartBeat;
import com.alibaba.sdk.android.msf.plugin.impl.MsfComponent;
import com.alibaba.sdk.android.rpc.model.RpcRequest;

import java.util.HashMap;
import java.util.Map;

public class HeartBeatTopImp implements IHeartBeat {
    private String TAG = HeartBeatTopImp.class.getSimpleName();

    @Override
    public ResultSdk<HeartBeatResponseDTO> hearBeat(HeartBeatRequestDTO heartBeatRequestDTO) {
        final ResultSdk<HeartBeatResponseDTO> resultSdk = new ResultSdk<HeartBeatResponseDTO>();
        // The target and version select the remote service; params carries the request DTO as a
        // pretty-printed JSON string under "heartBeatRequest".
        RpcRequest rpcRequest = new RpcRequest();
        rpcRequest.target = "tmall-msf-heartbeat";
        rpcRequest.version = "1.0.0";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("heartBeatRequest", JSON.toJSONString(heartBeatRequestDTO, true));
        rpcRequest.params = params;
        try {
            // The reply is raw JSON text, or null, which is checked below before any parsing.
            String rpcResult = MsfComponent.getRpcService().invoke(rpcRequest);
            Log.w(TAG, rpcResult);
            // A null reply is treated as a server error instead of being parsed, so
            // JSON.parseObject never sees null.
            if (rpcResult == null) {
                resultSdk.setErrorCode(-1);
                resultSdk.setErrorMessage("服务端错误，请稍后重试。");
            } else {
                JSONObject result = JSON.parseObject(rpcResult);
                Boolean success = result.getBoolean("success");
                Integer errorCode = result.getInteger("errorCode");
                String errorMessage = result.getString("errorMessage");
                // The reply's own flag is passed through as is, so success and errorCode come from
                // separate fields and are not checked against each other here.
                resultSdk.setSuccess(success);
                resultSdk.setErrorCode(errorCode);
                resultSdk.setErrorMessage(errorMessage);
                // fastjson maps the "object" member onto HeartBeatResponseDTO; the object is set
                // whatever the error code is.
                HeartBeatResponseDTO object = result.getObject("object", HeartBeatResponseDTO.class);
                resultSdk.setObject(object);
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
            resultSdk.setErrorCode(-1);
            resultSdk.setErrorMessage("服务端错误，请稍后重试。");
        }
        return resultSdk;
    }

}

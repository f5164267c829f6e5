/*
 * Submits an identify request through the SDK's RPC service under its own target name and version,
 * and turns the JSON text reply into a ResultSdk whose object is the reply's "object" member read
 * as a string. The reply's "success" flag is copied directly. A null reply and any exception both
 * give error code -1 with the same fixed message.
 */
package com.alibaba.sdk.android.msf.net.top;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.dto.MsfIdentifyDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.IIdentify;
import com.alibaba.sdk.android.msf.plugin.impl.MsfComponent;
import com.alibaba.sdk.android.rpc.model.RpcRequest;

import java.util.HashMap;
import java.util.Map;

public class IdentifyTopImp implements IIdentify {

    private String TAG = IdentifyTopImp.class.getSimpleName();

    @Override
    public ResultSdk<String> identify(MsfIdentifyDTO msfIdentifyDTO) {

        final ResultSdk<String> resultSdk = new ResultSdk<String>();
        final RpcRequest rpcRequest = new RpcRequest();
        // The target and version select the remote service; the DTO travels as a pretty-printed
        // JSON string.
        rpcRequest.target = "tmall-msf-android-sdk-new";
        rpcRequest.version = "1.0.0";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("msfIdentifyDTO", JSON.toJSONString(msfIdentifyDTO, true));
        rpcRequest.params = params;
        try {
            String rpcResult = MsfComponent.getRpcService().invoke(rpcRequest);
            Log.w(TAG, rpcResult);
            // A null reply counts as a server error and is never parsed.
            if (rpcResult == null) {
                resultSdk.setErrorCode(-1);
                resultSdk.setErrorMessage("服务端错误，请稍后重试。");
            } else {
                JSONObject result = JSON.parseObject(rpcResult);
                Boolean success = result.getBoolean("success");
                Integer errorCode = result.getInteger("errorCode");
                String errorMessage = result.getString("errorMessage");
                // The "object" member is taken as a plain string, so a nested JSON value comes
                // back as its JSON text.
                String object = result.getString("object");
                // Success comes from the reply's own flag, not from errorCode.
                resultSdk.setSuccess(success);
                resultSdk.setErrorCode(errorCode);
                resultSdk.setErrorMessage(errorMessage);
                resultSdk.setObject(object);
            }
        } catch (Exception e) {
            Log.e(TAG, "核销接口异常", e);
            resultSdk.setErrorCode(-1);
            resultSdk.setErrorMessage("服务端错误，请稍后重试。");
        }
        return resultSdk;
    }
}

/*
 * Logs a user in through the SDK's RPC service, sending the user DTO as JSON plus its identify
 * code, and turns the JSON text reply into a ResultSdk. The reply's "success" flag is copied
 * directly. A user object is parsed only for error codes 0 and 100001. A null reply and any
 * exception give error code -1 with a fixed message.
 */
package com.alibaba.sdk.android.msf.net.top;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.ILogin;
import com.alibaba.sdk.android.msf.plugin.impl.MsfComponent;
import com.alibaba.sdk.android.rpc.model.RpcRequest;

import java.util.HashMap;
import java.util.Map;

public class LoginTopImp implements ILogin {

    private String TAG = LoginTopImp.class.getSimpleName();

    @Override
    public ResultSdk<MsfUserDTO> login(MsfUserDTO msfUserDTO) {
        final ResultSdk<MsfUserDTO> resultSdk = new ResultSdk<MsfUserDTO>();
        final RpcRequest rpcRequest = new RpcRequest();
        rpcRequest.target = "tmall-msf-login";
        rpcRequest.version = "1.0.0";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("msfUserDTO", JSON.toJSONString(msfUserDTO, true));
        // The identify code is also sent on its own, under the key spelled as shown.
        params.put("indentifyCode", msfUserDTO.getIdentifyCode());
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
                // Success comes from the reply's flag, separate from the error code.
                resultSdk.setSuccess(success);
                resultSdk.setErrorCode(errorCode);
                resultSdk.setErrorMessage(errorMessage);
                // Codes 0 and 100001 carry a user object. A reply without errorCode fails on
                // unboxing here, and the catch block resets the error code to -1.
                if (errorCode == 0 || errorCode == 100001) {
                    MsfUserDTO object = result.getObject("object", MsfUserDTO.class);
                    resultSdk.setObject(object);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
            resultSdk.setErrorCode(-1);
            resultSdk.setErrorMessage("服务端错误，请稍后重试。");
        }
        return resultSdk;
    }
}

/*
 * Submits an identify request through the MTOP gateway helper and returns the reply's "object"
 * member as a plain string inside a ResultSdk. Success is taken from an error code of 0. Any
 * exception, such as a reply without a "data" object, is logged and reported as error code -1 with
 * a fixed message.
 */
package com.alibaba.sdk.android.msf.net.top;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.dto.MsfIdentifyDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.IIdentify;

import java.util.HashMap;
import java.util.Map;

public class IdentifyMTopImp implements IIdentify {

    private String TAG = IdentifyMTopImp.class.getSimpleName();


    @Override
    public ResultSdk<String> identify(MsfIdentifyDTO msfIdentifyDTO) {
        final ResultSdk<String> resultSdk = new ResultSdk<String>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("msfIdentifyDTO", JSON.toJSONString(msfIdentifyDTO, true));
        try {
            // The DTO is sent as pretty-printed JSON under "msfIdentifyDTO", and the result fields
            // are read from the reply's "data" member.
            JSONObject rpcResult = MtopU.call("mtop.tmall.msf.identify", params).getJSONObject("data");
            Boolean success = rpcResult.getBoolean("success");
            if (success == null) {
                success = false;
            }
            Integer errorCode = rpcResult.getInteger("errorCode");
            String errorMessage = rpcResult.getString("errorMessage");
            // The "object" member is read as a string, not mapped onto a DTO.
            String object = rpcResult.getString("object");
            // errorCode 0 means success; a missing code fails on unboxing and ends in the catch
            // block as -1.
            resultSdk.setSuccess(errorCode == 0);
            resultSdk.setErrorCode(errorCode);
            resultSdk.setErrorMessage(errorMessage);
            resultSdk.setObject(object);
        } catch (Exception e) {
            Log.e(TAG, "核销接口异常", e);
            resultSdk.setErrorCode(-1);
            resultSdk.setErrorMessage("服务端错误，请稍后重试。");
        }
        return resultSdk;
    }
}

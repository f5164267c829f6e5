/*
 * Requests an identify code through the MsfComponent RPC service, with target
 * "tmall-msf-identifycode-request" and version 1.0.0; the request DTO is sent as formatted JSON
 * under "codeReq". The reply string is logged and parsed, and its success, errorCode, errorMessage
 * and "object" payload are copied directly into the ResultSdk. A null reply or any exception gives
 * -1 and a fixed message without the exception text.
 */
package com.alibaba.sdk.android.msf.net.top;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.dto.IdentifyCodeReqDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.ISign;
import com.alibaba.sdk.android.msf.plugin.impl.MsfComponent;
import com.alibaba.sdk.android.rpc.model.RpcRequest;

import java.util.HashMap;
import java.util.Map;

public class SignTopImp implements ISign {
	private String TAG=SignTopImp.class.getSimpleName();
	@Override
	public ResultSdk<String> sign(IdentifyCodeReqDTO codeReq) {
		ResultSdk<String> resultSdk=new ResultSdk<>();
		RpcRequest request=new RpcRequest();
		request.target="tmall-msf-identifycode-request";
		request.version = "1.0.0";
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		parameterMap.put("codeReq", JSON.toJSONString(codeReq,true));
		request.params = parameterMap;
		try {
			String result=MsfComponent.getRpcService().invoke(request);
			Log.w(TAG, result);
			// A null reply is treated as a server failure rather than being parsed.
			if(result==null){
				resultSdk.setErrorCode(-1);
				resultSdk.setErrorMessage("服务端错误，请稍后重试。");
			}else{
				JSONObject jsonObject=JSON.parseObject(result);
				Boolean success=jsonObject.getBoolean("success");
				Integer errorCode=jsonObject.getInteger("errorCode");
				String errorMessage=jsonObject.getString("errorMessage");
				String object=jsonObject.getString("object");
				// Success is taken from the reply's flag, not derived from errorCode as in the
				// MTOP sign call.
				resultSdk.setSuccess(success);
				resultSdk.setErrorCode(errorCode);
				resultSdk.setErrorMessage(errorMessage);
				// The payload string is passed to the caller unchanged.
				resultSdk.setObject(object);
			}
		} catch (Exception e) {
			resultSdk.setErrorCode(-1);
			resultSdk.setErrorMessage("服务端错误，请稍后重试。");
		}
		return resultSdk;
	}
}

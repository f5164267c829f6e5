/*
 * Requests a login code for a mobile number through the MsfComponent RPC service, with target
 * "tmall-msf-sendlogincode" and version 1.0.0. The raw reply is logged, parsed, and its success,
 * errorCode and errorMessage are copied unchanged into the ResultSdk. A null reply or any
 * exception gives errorCode -1 and a fixed message, and the exception itself is dropped.
 */
package com.alibaba.sdk.android.msf.net.top;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.ISendLoginCode;
import com.alibaba.sdk.android.msf.plugin.impl.MsfComponent;
import com.alibaba.sdk.android.rpc.model.RpcRequest;

import java.util.HashMap;
import java.util.Map;

public class SendLonginCodeTopImp implements ISendLoginCode {

	private String TAG=SendLonginCodeTopImp.class.getSimpleName();

	@Override
	public ResultSdk<?> sendlogincode(String mobile, Integer len) {
		ResultSdk<?> resultSdk=new ResultSdk<>();
		RpcRequest request=new RpcRequest();
		request.target="tmall-msf-sendlogincode";
		request.version = "1.0.0";
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		parameterMap.put("mobile", mobile);
		// len goes into the map as an Integer object, not a string, and a null len is passed along
		// unchanged.
		parameterMap.put("len", len);
		request.params = parameterMap;
		try {
			String result=MsfComponent.getRpcService().invoke(request);
			// The raw reply is logged at warn level before the null check.
			Log.w(TAG, result);
			if(result==null){
				resultSdk.setErrorCode(-1);
				resultSdk.setErrorMessage("服务端错误，请稍后重试。");
			}else{
				JSONObject jsonObject=JSON.parseObject(result);
				Boolean success=jsonObject.getBoolean("success");
				Integer errorCode=jsonObject.getInteger("errorCode");
				String errorMessage=jsonObject.getString("errorMessage");
				// Success comes from the reply's flag rather than from errorCode.
				resultSdk.setSuccess(success);
				resultSdk.setErrorCode(errorCode);
				resultSdk.setErrorMessage(errorMessage);
			}
		} catch (Exception e) {
			resultSdk.setErrorCode(-1);
			resultSdk.setErrorMessage("服务端错误，请稍后重试。");
		}
		return resultSdk;
	}

}

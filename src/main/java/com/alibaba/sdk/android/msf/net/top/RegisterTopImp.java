/*
 * Registers a user through the RPC service that MsfComponent supplies, with target
 * "tmall-msf-register" and version 1.0.0. The user is serialized to formatted JSON and sent along
 * with its identify code. The raw reply string is logged and parsed, and its success, errorCode
 * and errorMessage are copied into the ResultSdk as the server sent them. A null reply or any
 * exception gives errorCode -1 and a fixed message.
 */
package com.alibaba.sdk.android.msf.net.top;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.IRegister;
import com.alibaba.sdk.android.msf.plugin.impl.MsfComponent;
import com.alibaba.sdk.android.rpc.model.RpcRequest;

import java.util.HashMap;
import java.util.Map;

public class RegisterTopImp implements IRegister {

	private String TAG=RegisterTopImp.class.getSimpleName();
	@Override
	public ResultSdk<?> register(MsfUserDTO msfUserDTO) {
		ResultSdk<?> resultSdk=new ResultSdk();
		RpcRequest request=new RpcRequest();
		request.target="tmall-msf-register";
		request.version = "1.0.0";
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		// Picture data is not cleared here, so whatever the DTO holds is serialized.
		parameterMap.put("msfUserDTO", JSON.toJSONString(msfUserDTO,true));
		parameterMap.put("identifyCode", msfUserDTO.getIdentifyCode());
		request.params = parameterMap;
		try {
			String result=MsfComponent.getRpcService().invoke(request);
			Log.w(TAG, result);
			if(result==null){
				resultSdk.setErrorCode(-1);
				resultSdk.setErrorMessage("服务端错误，请稍后重试。");
			}else{
				JSONObject jsonObject=JSON.parseObject(result);
				Boolean success=jsonObject.getBoolean("success");
				Integer errorCode=jsonObject.getInteger("errorCode");
				String errorMessage=jsonObject.getString("errorMessage");
				// Success is taken from the server's own flag, with no check that it agrees with
				// errorCode.
				resultSdk.setSuccess(success);
				resultSdk.setErrorCode(errorCode);
				resultSdk.setErrorMessage(errorMessage);
			}
		} catch (Exception e) {
			// The stack trace goes only to the log; the caller gets the fixed message without the
			// exception text.
			Log.e(TAG, "", e);
			resultSdk.setErrorCode(-1);
			resultSdk.setErrorMessage("服务端错误，请稍后重试。");
		}
		return resultSdk;
	}
}

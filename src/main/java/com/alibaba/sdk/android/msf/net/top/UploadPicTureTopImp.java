/*
 * Uploads an image string through the MsfComponent RPC service, with target "tmall-msf-img-upload"
 * and version 1.0.0. The string is passed unchanged under "imgStr". The reply is logged and
 * parsed, and its success, errorCode, errorMessage and "object" payload are copied into the
 * ResultSdk as given. A null reply or any exception gives errorCode -1 and a fixed message, and
 * the exception itself is dropped.
 */
package com.alibaba.sdk.android.msf.net.top;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.IUploadPicture;
import com.alibaba.sdk.android.msf.plugin.impl.MsfComponent;
import com.alibaba.sdk.android.rpc.model.RpcRequest;

import java.util.HashMap;
import java.util.Map;

public class UploadPicTureTopImp implements IUploadPicture {
	private String TAG=UploadPicTureTopImp.class.getSimpleName();

	@Override
	public ResultSdk<String> uploadPic(String imgStr) {
		ResultSdk<String> resultSdk=new ResultSdk<>();
		RpcRequest request=new RpcRequest();
		request.target="tmall-msf-img-upload";
		request.version = "1.0.0";
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		// The image string goes in as is, not wrapped in JSON like the DTO-based calls.
		parameterMap.put("imgStr", imgStr);
		request.params = parameterMap;
		try {
			String result=MsfComponent.getRpcService().invoke(request);
			// The whole reply is written to the log at warn level before it is checked or parsed.
			Log.w(TAG, result);
			if(result==null){
				resultSdk.setErrorCode(-1);
				resultSdk.setErrorMessage("服务端错误，请稍后重试。");
			}else{
				JSONObject jsonObject=JSON.parseObject(result);
				Boolean success=jsonObject.getBoolean("success");
				Integer errorCode=jsonObject.getInteger("errorCode");
				String errorMessage=jsonObject.getString("errorMessage");
				String object=jsonObject.getString("object");
				// Success follows the server's flag rather than a check of errorCode.
				resultSdk.setSuccess(success);
				resultSdk.setErrorCode(errorCode);
				resultSdk.setErrorMessage(errorMessage);
				resultSdk.setObject(object);
			}
		} catch (Exception e) {
			resultSdk.setErrorCode(-1);
			resultSdk.setErrorMessage("服务端错误，请稍后重试。");
		}
		return resultSdk;
	}
}

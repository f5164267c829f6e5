/*
 * Sends a code request DTO, serialized as formatted JSON, to the MTOP sign API. The "object"
 * string inside the reply's "data" becomes the result payload, along with errorCode and
 * errorMessage. Success is decided by errorCode being 0; the reply's own success flag is read and
 * defaulted to false but does not affect the result.
 */
package com.alibaba.sdk.android.msf.net.top;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.dto.IdentifyCodeReqDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.ISign;

import java.util.HashMap;
import java.util.Map;

public class SignMTopImp implements ISign {

	private String TAG = SignMTopImp.class.getSimpleName();

	@Override
	public ResultSdk<String> sign(IdentifyCodeReqDTO codeReq) {
		ResultSdk<String> resultSdk = new ResultSdk();
		Map<String, String> params = new HashMap<String, String>();
		params.put("codeReq", JSON.toJSONString(codeReq, true));
		try {
			JSONObject queryObject = MtopU.call("mtop.tmall.msf.sign", params);
			JSONObject dataJson = queryObject.getJSONObject("data");
			Boolean success = dataJson.getBoolean("success");
			if (success == null) {
				success = false;
			}
			Integer errorCode = dataJson.getInteger("errorCode");
			String errorMessage = dataJson.getString("errorMessage");
			String object = dataJson.getString("object");
			// errorCode is an Integer here. If the reply has none, unboxing it for this comparison
			// throws, and the catch turns the call into the -1 result.
			resultSdk.setSuccess(errorCode == 0);
			resultSdk.setErrorCode(errorCode);
			resultSdk.setErrorMessage(errorMessage);
			resultSdk.setObject(object);
		} catch (Exception e) {
			resultSdk.setErrorCode(-1);
			// The exception text is appended so the caller can see the cause.
			resultSdk.setErrorMessage("服务端错误，请稍后重试。:" + e);
		}
		return resultSdk;
	}

}

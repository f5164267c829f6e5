/*
 * Asks the server through MTOP to send a login code to a mobile number, with the number and the
 * code length passed as strings. The reply's "data" object fills the ResultSdk, and success means
 * errorCode 0. Any exception gives -1 with the exception text appended.
 */
package com.alibaba.sdk.android.msf.net.top;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.ISendLoginCode;

import java.util.HashMap;
import java.util.Map;

public class SendLonginCodeMTopImp implements ISendLoginCode {

	private String TAG = SendLonginCodeMTopImp.class.getSimpleName();

	@Override
	public ResultSdk<?> sendlogincode(String mobile, Integer len) {
		ResultSdk<?> resultSdk = new ResultSdk();
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", mobile);
			// A null len throws here, inside the try, so the call ends with the -1 result rather
			// than propagating the exception.
			params.put("len", len.toString());
			JSONObject queryObject = MtopU.call("mtop.tmall.msf.sendlogincode", params);
			JSONObject dataJson = queryObject.getJSONObject("data");
			// A missing errorCode reads as 0 and is therefore treated as success.
			int errorCode = dataJson.getIntValue("errorCode");
			resultSdk.setSuccess(errorCode == 0);
			resultSdk.setErrorCode(errorCode);
			String errorMessage = dataJson.getString("errorMessage");
			resultSdk.setErrorMessage(errorMessage);
		} catch (Exception e) {
			resultSdk.setErrorCode(-1);
			resultSdk.setErrorMessage("服务端错误，请稍后重试。:" + e);

		}
		return resultSdk;
	}
}

/*
 * Registers a user through an MTOP call. The user object, without its picture data, is sent as
 * formatted JSON together with its identify code, and the reply's "data" object fills the
 * ResultSdk. Success means errorCode 0. Any exception during the call or parsing gives errorCode
 * -1 and a fixed message with the exception text appended.
 */
package com.alibaba.sdk.android.msf.net.top;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.IRegister;

import java.util.HashMap;
import java.util.Map;

public class RegisterMTopImp implements IRegister {

	private String TAG = RegisterMTopImp.class.getSimpleName();

	@Override
	public ResultSdk<?> register(MsfUserDTO msfUserDTO) {
		// Nulls the picture data so it is not sent in the JSON; this changes the caller's DTO as
		// well.
		msfUserDTO.setPicData(null);
		ResultSdk<?> resultSdk = new ResultSdk();
		Map<String, String> params = new HashMap<String, String>();
		params.put("msfUserDTO", JSON.toJSONString(msfUserDTO, true));
		params.put("identifyCode", msfUserDTO.getIdentifyCode());
		try {
			JSONObject queryObject = MtopU.call("mtop.tmall.msf.register", params);
			JSONObject dataJson = queryObject.getJSONObject("data");
			// getIntValue returns 0 when the key is absent, so a reply with no errorCode counts as
			// success.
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

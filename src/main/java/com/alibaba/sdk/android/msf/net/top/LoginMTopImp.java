/*
 * Logs a user in through MTOP by sending the user DTO as JSON together with its identify code as a
 * separate parameter. The error code decides success. A user object is returned only for codes 0
 * and 100001. Exceptions are not logged; they become error code -1, with the exception's text
 * appended to the message.
 */
package com.alibaba.sdk.android.msf.net.top;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.ILogin;

import java.util.HashMap;
import java.util.Map;

public class LoginMTopImp implements ILogin {

    private String TAG = LoginMTopImp.class.getSimpleName();

    @Override
    public ResultSdk<MsfUserDTO> login(MsfUserDTO msfUserDTO) {

        ResultSdk<MsfUserDTO> resultSdk = new ResultSdk<MsfUserDTO>();
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("msfUserDTO", JSON.toJSONString(msfUserDTO, true));
            // The identify code is sent again under its own key, spelled as shown here, next to
            // the full JSON.
            paramsMap.put("indentifyCode", msfUserDTO.getIdentifyCode());
            JSONObject jsonObject = MtopU.call("mtop.tmall.msf.login", paramsMap).getJSONObject("data");
            // fastjson's getIntValue returns 0 when errorCode is absent, so a reply without a code
            // counts as success.
            int errorCode = jsonObject.getIntValue("errorCode");
            resultSdk.setSuccess(errorCode == 0);
            resultSdk.setErrorCode(errorCode);
            resultSdk.setErrorMessage(jsonObject.getString("errorMessage"));
            // Only codes 0 and 100001 carry a user object; any other code leaves the object unset.
            if (errorCode == 0 || errorCode == 100001) {
                resultSdk.setObject(jsonObject.getObject("object", MsfUserDTO.class));
            }
        } catch (Exception e) {
            resultSdk.setErrorCode(-1);
            // The exception's toString is appended to the fixed message.
            resultSdk.setErrorMessage("服务端错误，请稍后重试。:" + e);
        }
        return resultSdk;
    }
}

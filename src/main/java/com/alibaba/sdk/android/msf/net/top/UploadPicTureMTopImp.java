/*
 * Uploads an image string by posting its bytes with a plain HttpURLConnection to UPLOAD_URL and
 * reading back a JSON reply. uploadPic maps the reply: success is errorCode 0, and errorMessage
 * and the "object" payload are copied. Any failure, including timeouts, HTTP errors or an
 * unparsable reply, gives -1 and a fixed message. updateByHttp is static and throws instead of
 * mapping errors, so it can also be called on its own.
 */
package com.alibaba.sdk.android.msf.net.top;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.IUploadPicture;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UploadPicTureMTopImp implements IUploadPicture {

	private String TAG = UploadPicTureMTopImp.class.getSimpleName();

	@Override
	public ResultSdk<String> uploadPic(String imgStr) {
		ResultSdk<String> resultSdk = new ResultSdk<>();
		try {
			JSONObject queryObject = updateByHttp(imgStr);
			Boolean success = queryObject.getBoolean("success");
			if(success==null){
				success=false;
			}
			Integer errorCode = queryObject.getInteger("errorCode");
			String errorMessage = queryObject.getString("errorMessage");
			String object = queryObject.getString("object");
			// If the reply lacks errorCode, unboxing it here throws and the result becomes -1.
			resultSdk.setSuccess(errorCode == 0);
			resultSdk.setErrorCode(errorCode);
			resultSdk.setErrorMessage(errorMessage);
			resultSdk.setObject(object);

		} catch (Exception e) {
			resultSdk.setErrorCode(-1);
			resultSdk.setErrorMessage("服务端错误，请稍后重试。");
		}
		return resultSdk;
	}

	/**
	 * Where the photos are posted: a setting, so that a run can point it at another host.
	 */
	public static String UPLOAD_URL = "https://upload-host.example/upload";

	/**
	 * Posts the string as the raw request body and returns the parsed JSON reply; network, HTTP
	 * and parse errors propagate to the caller.
	 */
	public static JSONObject updateByHttp(String imgStr) throws Exception {

		HttpURLConnection connection = null;
		OutputStream out = null;
		InputStreamReader in = null;
		String path = UPLOAD_URL;
		try {
			URL url = new URL(path);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// Both timeouts are in milliseconds: 1 s to connect and 2 s per read. Exceeding either
			// throws SocketTimeoutException, which uploadPic turns into the -1 result.
			connection.setConnectTimeout(1000);
			connection.setReadTimeout(2000);
			out = connection.getOutputStream();
			// getBytes uses the platform default charset, so the server receives the string in
			// that encoding.
			out.write(imgStr.getBytes());
			out.flush();
			in = new InputStreamReader(connection.getInputStream());
			String result = IO.toString(in, 500);
			return JSON.parseObject(result);
		} finally {
			// The streams are closed and the connection released whether the request returned or
			// threw.
			IO.close(out);
			IO.close(in);
			connection.disconnect();
		}

	}
}

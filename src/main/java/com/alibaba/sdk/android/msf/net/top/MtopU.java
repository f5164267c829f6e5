/*
 * Builds and sends synchronous MTOP requests and returns the reply body parsed as a fastjson
 * object. Each request carries the API name, a version ("1.0" unless one is given), and the
 * parameter map converted into the gateway's data string. It is built through MsfSdk.instance with
 * MsfSdk.getTtid() and sent with syncRequest. The request data and the raw reply are both printed
 * to standard output.
 */
package com.alibaba.sdk.android.msf.net.top;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.application.MsfSdk;

import java.util.Map;

import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.ReflectUtil;

public class MtopU {
    public static JSONObject call(String api, Map<String, String> data) {
        return call(api, "1.0", data);
    }

    public static JSONObject call(String api, String version, Map<String, String> data) {
        MtopRequest mtopRequest = new MtopRequest();
        mtopRequest.setApiName(api);
        mtopRequest.setVersion(version);
        // ReflectUtil turns the string map into the single data string that the request carries.
        mtopRequest.setNeedEcode(false);
        mtopRequest.setData(ReflectUtil.converMapToDataStr(data));
        System.out.println("call interface:" + api + ",paramter:" + mtopRequest.getData());
        MtopResponse response = MsfSdk.instance.build(mtopRequest, MsfSdk.getTtid()).syncRequest();
        // The reply bytes are decoded with the platform's default charset before being parsed as a
        // JSON object.
        String resultStr = new String(response.getBytedata());
        System.out.println("call interface return:" + resultStr);
        return JSON
                .parseObject(resultStr);
    }

}

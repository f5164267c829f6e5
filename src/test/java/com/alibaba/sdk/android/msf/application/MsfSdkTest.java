package com.alibaba.sdk.android.msf.application;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.context.ContextHolder;
import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.net.top.MtopU;
import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The app's Application starts the msf SDK, after which the module's gateway calls reach
 * the backend with the SDK's channel and settings.
 */
public class MsfSdkTest extends AppTestCase {

    @Test
    public void theAppStartsTheSdkSoItsGatewayCallsGoOut() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), ContextHolder.context);
        assertEquals("channel@tmall_android_2.3", MsfSdk.getTtid());
        assertTrue(GlobalUserInfo.tempDir.isDirectory());

        answer(HttpUrls.URL_SITE + "/mtop/mtop.tmall.msf.heartbeat", "{\"data\":{\"errorCode\":0}}");
        JSONObject reply = MtopU.call("mtop.tmall.msf.heartbeat", Collections.singletonMap("heartBeatRequest", "{}"));

        assertEquals(0, reply.getJSONObject("data").getIntValue("errorCode"));
        ApiServer.Request call = sent(HttpUrls.URL_SITE + "/mtop/mtop.tmall.msf.heartbeat");
        assertEquals("POST", call.method);
        assertEquals("channel@tmall_android_2.3", call.headers.get("x-ttid"));
        assertEquals("ONLINE", call.headers.get("x-env"));
        assertEquals("0", call.headers.get("x-app-key-index"));
        assertEquals("1.0", call.headers.get("x-api-version"));
        assertEquals("{}", sentJson(HttpUrls.URL_SITE + "/mtop/mtop.tmall.msf.heartbeat").get("heartBeatRequest").getAsString());
    }
}

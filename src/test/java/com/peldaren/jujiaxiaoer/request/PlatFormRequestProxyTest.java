package com.peldaren.jujiaxiaoer.request;

import android.content.Intent;

import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.activity.IndexActivity;
import com.peldaren.jujiaxiaoer.activity.LoginActivity;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.model.AppVersionInfo;
import com.peldaren.jujiaxiaoer.utils.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pipeline every request goes through, seen from the home screen, whose requests start by
 * themselves: headers out, token and version info in, failures told to the user.
 */
public class PlatFormRequestProxyTest extends AppTestCase {

    /**
     * Its own user, as this class extends AppTestCase, not HomeTabTestCase.
     */
    static final String USER = "{\"token\":\"t-1\",\"user\":{\"phone\":\"13800138000\"}}";

    private void openHome() {
        // No index extra: only the requests the screen starts by itself matter here.
        Robolectric.buildActivity(IndexActivity.class, new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)).setup();
        settle();
    }

    @Test
    public void requestsCarryTheTokenAndANewTokenInAReplyIsKept() throws Exception {
        // The reply's token t-2 must replace t-1 both in memory and in the stored user.
        answer(HttpUrls.ORDER_MSG_COUNT(), "{\"success\":true,\"token\":\"t-2\",\"data\":{\"allCount\":3}}");
        login(USER);
        openHome();

        ApiServer.Request request = sent(HttpUrls.ORDER_MSG_COUNT());
        assertEquals("t-1", request.headers.get("token"));
        assertEquals("jujiaxiaoer", request.headers.get("app-code"));
        assertEquals("t-2", LoadPlatFormApplication.instance.getClient().getToken());
        assertTrue(Config.getCommonUserClient(LoadPlatFormApplication.instance).contains("\"t-2\""));
    }

    @Test
    public void aGuestsRequestsSayTheyComeFromAVisitor() {
        openHome();
        ApiServer.Request request = sent(HttpUrls.ORDER_MSG_COUNT());
        // A guest sends an empty token header, not none, and marks itself with tokencode VISITOR.
        assertEquals("", request.headers.get("token"));
        assertEquals("VISITOR", request.headers.get("tokencode"));
    }

    @Test
    public void anExpiredLoginIsForgottenAndTold() throws Exception {
        // A 401 clears the client, the login flag and the stored user, and shows a toast.
        answer(HttpUrls.ORDER_MSG_COUNT(), 401, "{}");
        login(USER);
        openHome();

        assertEquals("用户登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(LoadPlatFormApplication.instance.getClient());
        assertFalse(LoadPlatFormApplication.instance.isLogin);
        assertEquals("", Config.getCommonUserClient(LoadPlatFormApplication.instance));
    }

    @Test
    public void serverAndNetworkFailuresAreTold() throws Exception {
        // A 500 only shows a toast; the login is kept, unlike a 401.
        answer(HttpUrls.ORDER_MSG_COUNT(), 500, "{}");
        login(USER);
        openHome();
        assertEquals("服务器异常，请稍后重试！", ShadowToast.getTextOfLatestToast());
        assertTrue(LoadPlatFormApplication.instance.isLogin);

        // With the server gone the connection itself fails, which gives a different message from
        // an HTTP error.
        server.stop();
        // Cleared so the latest toast cannot be the one from the 500.
        ShadowToast.reset();
        openHome();
        assertEquals("无法连接到服务器，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionInfoInAReplyOpensLoginForTheUpdateOnce() throws Exception {
        // The proxy is one per process; it keeps the context of the first application it saw.
        Field context = PlatFormRequestProxy.class.getDeclaredField("context");
        context.setAccessible(true);
        // Pointed at this test's application so the screens it starts are recorded where the loop
        // below reads them.
        context.set(PlatFormRequestProxy.getInstance(), RuntimeEnvironment.getApplication());
        // The counter is static and outlives earlier tests; the single login asserted below needs
        // it to start at 0.
        PlatFormRequestProxy.versionCount = 0;
        String outdated = "{\"success\":false,\"error_param\":{\"version\":\"9.9.9\",\"memo\":\"修复问题\",\"isCompel\":1,\"loadUrl\":\"http://dl.example/app.apk\"}}";
        answer(HttpUrls.ORDER_MSG_COUNT(), outdated);
        // Two replies carry version info, yet only one login screen may open.
        answer(HttpUrls.ORDER_INSTALL_EXPLAINLIST(), outdated);
        login(USER);
        openHome();

        List<Intent> logins = new ArrayList<>();
        Intent started;
        // Drains every started screen; others may start too, and only LoginActivity starts are
        // counted.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (LoginActivity.class.getName().equals(started.getComponent().getClassName())) {
                logins.add(started);
            }
        }
        assertEquals(1, logins.size());
        assertEquals("version", logins.get(0).getStringExtra("tag"));
        AppVersionInfo info = (AppVersionInfo) logins.get(0).getSerializableExtra("AppVersionInfo");
        assertEquals("9.9.9", info.getVersion());
        assertEquals("http://dl.example/app.apk", info.getUrl());
    }
}

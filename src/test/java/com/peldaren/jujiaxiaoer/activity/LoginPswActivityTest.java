package com.peldaren.jujiaxiaoer.activity;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.Config;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Password login, reached through the link on the SMS login screen.
 */
public class LoginPswActivityTest extends AccountTestCase {

    /**
     * The screen is opened through the login screen's link rather than directly, so the link is
     * covered too.
     */
    private LoginPswActivity fromLogin() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_paw_login));
        return follow(login, LoginPswActivity.class);
    }

    @Test
    public void loggingInWithThePasswordSavesTheUserAndOpensTheHomeScreen() throws Exception {
        answer(HttpUrls.LOGIN(), "{\"success\":true,\"data\":{\"status\":\"success\",\"token\":\"t-2\",\"user\":{\"phone\":\"13800138000\"}}}");
        LoginPswActivity activity = fromLogin();
        type(activity, R.id.et_phone, "13800138000");
        type(activity, R.id.et_password, "secret12");
        click(activity.findViewById(R.id.tv_login));
        settle();

        JsonObject body = sentJson(HttpUrls.LOGIN());
        assertEquals("13800138000", body.get("phone").getAsString());
        assertEquals("secret12", body.get("pwd").getAsString());
        assertEquals("platWorker", body.get("projectType").getAsString());
        LoadPlatFormApplication app = LoadPlatFormApplication.instance;
        assertTrue(app.isLogin);
        assertEquals("t-2", app.getClient().getToken());
        // Password login also saves the phone as the last one used, which the SMS login screen
        // fills in.
        assertEquals("13800138000", Config.getLastPhone(app));
        assertEquals(IndexActivity.class.getName(), openedScreens(activity).get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndAShortOneIsNotSent() throws Exception {
        answer(HttpUrls.LOGIN(), "{\"success\":true,\"data\":{\"status\":\"fail\",\"errorMsg\":\"密码错误\"}}");
        LoginPswActivity activity = fromLogin();
        type(activity, R.id.et_phone, "13800138000");
        // The password must be 6 to 20 characters. Five is refused on the device, and nothing
        // reaches the server.
        type(activity, R.id.et_password, "12345");
        click(activity.findViewById(R.id.tv_login));
        assertEquals("请输入6-20位密码", text(activity, R.id.tv_error_msg));
        settle();
        assertTrue(server.requests().isEmpty());

        // Six characters is the shortest length accepted, so this one is sent.
        type(activity, R.id.et_password, "123456");
        click(activity.findViewById(R.id.tv_login));
        settle();
        assertEquals("密码错误", text(activity, R.id.tv_error_msg));
        assertFalse(LoadPlatFormApplication.instance.isLogin);
        // A refused login opens no screen.
        assertTrue(openedScreens(activity).isEmpty());
    }
}

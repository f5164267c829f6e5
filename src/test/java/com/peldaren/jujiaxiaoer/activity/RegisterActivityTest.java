package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.Config;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.Callable;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AccountTestCase {

    /**
     * Registration is reached through the login screen's button, as a user would reach it.
     */
    private RegisterActivity fromLogin() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_register));
        return follow(login, RegisterActivity.class);
    }

    @Test
    public void registeringWithTheSmsCodeAndTheAgreementSavesTheUserAndAsksForAPassword() throws Exception {
        // Getting a code goes through the captcha before SEND_SMS is requested.
        captchaPasses();
        answer(HttpUrls.SEND_SMS(), "{\"success\":true,\"data\":true}");
        answer(HttpUrls.REGISTER_AGRMENT(), "{\"success\":true,\"data\":{\"content\":\"<html><head></head><body><p>居家小二用户协议</p></body></html>\"}}");
        answer(HttpUrls.REGISTER(), "{\"success\":true,\"data\":{\"token\":\"t-9\",\"user\":{\"phone\":\"13800138000\"}}}");
        final RegisterActivity register = fromLogin();

        type(register, R.id.et_phone, "13800138000");
        click(register.findViewById(R.id.tv_getAuthCode));
        passCaptcha();
        // The button turns into a countdown once the code is sent; "59S" is its first tick.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "59S".equals(text(register, R.id.tv_getAuthCode));
            }
        });
        ApiServer.Request sms = sent(HttpUrls.SEND_SMS());
        assertEquals("13800138000", sms.queryParam("phone"));
        // The code is requested with actionId "register".
        assertEquals("register", sms.queryParam("actionId"));

        click(register.findViewById(R.id.tv_user_agreement));
        ShadowActivity.IntentForResult forResult = shadowOf(register).getNextStartedActivityForResult();
        // The agreement is opened for a result under request code 1000.
        assertEquals(1000, forResult.requestCode);
        opened(register);
        UserAgreementActivity agreement = start(UserAgreementActivity.class, forResult.intent);
        // The agreement text is fetched by typeNo and loaded into the web view.
        assertEquals("FHBContentType0105", sent(HttpUrls.REGISTER_AGRMENT()).queryParam("typeNo"));
        String page = shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("居家小二用户协议"));
        click(agreement.findViewById(R.id.tv_ok));
        assertEquals(Activity.RESULT_OK, shadowOf(agreement).getResultCode());
        // A RESULT_OK from the agreement ticks the agreement box.
        shadowOf(register).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertTrue(((CheckBox) register.findViewById(R.id.cb_isAgree)).isChecked());

        type(register, R.id.et_authCode, "2468");
        click(register.findViewById(R.id.tv_register));
        settle();

        JsonObject body = sentJson(HttpUrls.REGISTER());
        assertEquals("13800138000", body.get("phone").getAsString());
        // The SMS code is sent under the key "core".
        assertEquals("2468", body.get("core").getAsString());
        LoadPlatFormApplication app = LoadPlatFormApplication.instance;
        assertTrue(app.isLogin);
        assertEquals("t-9", app.getClient().getToken());
        // The token is kept both in the running app and in the stored user data.
        assertTrue(Config.getCommonUserClient(app).contains("t-9"));
        // The index screen opens first, then password setting with isRegister "0", and
        // registration finishes.
        List<Intent> next = opened(register);
        assertEquals(IndexActivity.class.getName(), next.get(0).getComponent().getClassName());
        assertEquals(SetPasswordActivity.class.getName(), next.get(1).getComponent().getClassName());
        assertEquals("0", next.get(1).getStringExtra("isRegister"));
        assertTrue(register.isFinishing());
    }

    @Test
    public void aFormWithoutPhoneCodeOrAgreementIsRefusedBeforeSending() {
        RegisterActivity register = fromLogin();
        click(register.findViewById(R.id.tv_register));
        assertEquals("请输入电话号码！", toast());
        // Seven digits fail the phone format check.
        type(register, R.id.et_phone, "1380013");
        click(register.findViewById(R.id.tv_register));
        assertEquals("请输入正确的手机号码", toast());
        type(register, R.id.et_phone, "13800138000");
        click(register.findViewById(R.id.tv_register));
        assertEquals("请输入验证码！", toast());
        type(register, R.id.et_authCode, "2468");
        click(register.findViewById(R.id.tv_register));
        assertEquals("阅读用户协议", toast());
        settle();
        assertNull(sent(HttpUrls.REGISTER()));
    }

    @Test
    public void aRefusedRegistrationShowsTheServersMessageAndCanBeSentAgain() throws Exception {
        answer(HttpUrls.REGISTER(), "{\"success\":false,\"error_message\":\"验证码错误\"}");
        RegisterActivity register = fromLogin();
        type(register, R.id.et_phone, "13800138000");
        type(register, R.id.et_authCode, "1111");
        // Ticks the agreement directly instead of going through the agreement screen.
        click(register.findViewById(R.id.cb_isAgree));
        click(register.findViewById(R.id.tv_register));
        settle();

        // A refusal shows the server's error_message, leaves the user logged out, opens nothing,
        // and re-enables the button for another try.
        assertEquals("验证码错误", toast());
        assertFalse(LoadPlatFormApplication.instance.isLogin);
        assertTrue(openedScreens(register).isEmpty());
        assertTrue(register.findViewById(R.id.tv_register).isEnabled());
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login by SMS code: the launcher entry, the prefilled phone, success, a refused code, empty
 * fields, and the captcha that comes before the SMS.
 */
public class LoginActivityTest extends AppTestCase {

    /**
     * setup() runs create, start and resume, so the fields are filled before the test reads them.
     */
    private LoginActivity start(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * The launch intent comes from the package manager, so it shows which activity the manifest
     * makes the launcher.
     */
    private Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private String text(LoginActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensWithTheLastPhoneOrThePhoneItIsGiven() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LoadPlatFormApplication);
        assertEquals(LoginActivity.class.getName(), launcher().getComponent().getClassName());
        // The phone is saved before the activity starts, because the field is filled when the
        // screen is created.
        Config.setLastPhone(RuntimeEnvironment.getApplication(), "13800138000");

        // The 11 digits are shown in groups of 3, 4 and 4: 13800138000 becomes "138 0013 8000". A
        // "phone" extra takes the place of the saved phone.
        assertEquals("138 0013 8000", text(start(launcher()), R.id.et_userPhone));
        assertEquals("139 0000 1111", text(start(new Intent(launcher()).putExtra("phone", "13900001111")), R.id.et_userPhone));
    }

    @Test
    public void loginSavesTheUserAndOpensTheHomeScreen() throws Exception {
        // The phone-state permission is granted first, as in every test here that reaches the
        // login request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        answer(HttpUrls.LOGIN(), "{\"success\":true,\"data\":{\"status\":\"success\",\"token\":\"t-1\",\"user\":{\"phone\":\"13800138000\"}}}");
        LoginActivity activity = start(launcher());

        ((EditText) activity.findViewById(R.id.et_userPhone)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.et_authCode)).setText("2468");
        click(activity.findViewById(R.id.tv_login));
        settle();

        JsonObject body = sentJson(HttpUrls.LOGIN());
        assertEquals("13800138000", body.get("phone").getAsString());
        assertEquals("2468", body.get("verifyCode").getAsString());
        // projectType is always "platWorker", whatever is typed.
        assertEquals("platWorker", body.get("projectType").getAsString());
        LoadPlatFormApplication app = LoadPlatFormApplication.instance;
        assertTrue(app.isLogin);
        assertEquals("t-1", app.getClient().getToken());
        // The saved client is checked only for the token, not for its exact form.
        assertTrue(Config.getCommonUserClient(app).contains("t-1"));
        assertTrue(startedScreens().contains(IndexActivity.class.getName()));
        assertTrue(activity.isFinishing());
        // The home screen is built from the same intent to check that it opens on its first page.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, new Intent(activity, IndexActivity.class)).setup().get();
        settle();
        assertEquals(0, ((ViewPager) index.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void aRefusedLoginShowsTheServersMessage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The reply has success true but holds a refusal: the outcome is data.status, and errorMsg
        // is shown as it comes.
        answer(HttpUrls.LOGIN(), "{\"success\":true,\"data\":{\"status\":\"fail\",\"errorMsg\":\"验证码错误\"}}");
        LoginActivity activity = start(launcher());
        ((EditText) activity.findViewById(R.id.et_userPhone)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.et_authCode)).setText("1111");
        click(activity.findViewById(R.id.tv_login));
        settle();

        assertEquals("验证码错误", text(activity, R.id.tv_authCodeError));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_authCodeError).getVisibility());
        assertFalse(LoadPlatFormApplication.instance.isLogin);
        assertFalse(startedScreens().contains(IndexActivity.class.getName()));
    }

    @Test
    public void anEmptyPhoneOrCodeIsRefusedBeforeSending() {
        // The phone is checked before the code, both errors go to the same label, and neither case
        // sends anything.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity activity = start(launcher());
        click(activity.findViewById(R.id.tv_login));
        assertEquals("请输入手机号", text(activity, R.id.tv_authCodeError));

        ((EditText) activity.findViewById(R.id.et_userPhone)).setText("13800138000");
        click(activity.findViewById(R.id.tv_login));
        assertEquals("请输入验证码", text(activity, R.id.tv_authCodeError));
        // Settling lets any queued request run before the test checks that the server got none.
        settle();
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void theSmsCodeIsSentOnceTheCaptchaPasses() throws Exception {
        // Three replies in a chain: the captcha parameters, the verification that returns jyToken,
        // and the SMS send that carries that token.
        answer(HttpUrls.VERIFY_CODE(), "{\"success\":1,\"challenge\":\"c-1\",\"gt\":\"g-1\"}");
        answer(HttpUrls.SEND_MESSGE_VERIFY(), "{\"success\":true,\"data\":{\"success\":true,\"jyToken\":\"jy-1\"}}");
        answer(HttpUrls.SEND_SMS(), "{\"success\":true,\"data\":true}");
        final LoginActivity activity = start(launcher());
        ((EditText) activity.findViewById(R.id.et_userPhone)).setText("13800138000");
        click(activity.findViewById(R.id.tv_getAuthCode));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        // Pressing the dialog's positive button passes the captcha step.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Once the SMS is sent the button shows a countdown, so the text "59S" means the send has
        // gone through.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "59S".equals(text(activity, R.id.tv_getAuthCode));
            }
        });

        ApiServer.Request sms = sent(HttpUrls.SEND_SMS());
        assertEquals("13800138000", sms.queryParam("phone"));
        assertEquals("login", sms.queryParam("actionId"));
        assertEquals("jy-1", sms.queryParam("jyToken"));
        // The button stays disabled while the countdown runs.
        assertFalse(activity.findViewById(R.id.tv_getAuthCode).isEnabled());
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.Callable;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AuthenticationActivityTest extends AccountTestCase {

    /** Login → "密码登录" → "忘记密码", as a user reaches it. */
    private AuthenticationActivity fromLogin() {
        // Reached the way a user reaches it: login, then password login, then forgot password.
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_paw_login));
        LoginPswActivity password = follow(login, LoginPswActivity.class);
        click(password.findViewById(R.id.tv_forget_psw));
        return follow(password, AuthenticationActivity.class);
    }

    @Test
    public void aRegisteredPhoneGetsACodeAndGoesOnToSetANewPassword() throws Exception {
        answer(HttpUrls.USER_CHECK(), "{\"success\":true,\"data\":true}");
        // The captcha is set to pass before the tap; passCaptcha then completes it once the send
        // button has asked for it.
        captchaPasses();
        answer(HttpUrls.SEND_SMS(), "{\"success\":true,\"data\":true}");
        answer(HttpUrls.VERIFICATION_PSW(), "{\"success\":true,\"data\":{\"key\":\"k-1\"}}");
        final AuthenticationActivity activity = fromLogin();

        type(activity, R.id.et_phone, "13800138000");
        click(activity.findViewById(R.id.tv_send_code));
        passCaptcha();
        // The countdown label shows "59S" only after the code was sent, so waiting for it ensures
        // the check and SMS requests are done.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "59S".equals(text(activity, R.id.tv_send_code));
            }
        });
        assertEquals("13800138000", sent(HttpUrls.USER_CHECK()).queryParam("checkPhone"));
        ApiServer.Request sms = sent(HttpUrls.SEND_SMS());
        assertEquals("13800138000", sms.queryParam("phone"));
        // The SMS is requested with the password-reset action.
        assertEquals("resetPassword", sms.queryParam("actionId"));

        type(activity, R.id.et_psw, "2468");
        click(activity.findViewById(R.id.tv_login));
        settle();

        ApiServer.Request check = sent(HttpUrls.VERIFICATION_PSW());
        assertEquals("13800138000", check.queryParam("phone"));
        assertEquals("2468", check.queryParam("code"));
        List<Intent> next = opened(activity);
        assertEquals(1, next.size());
        assertEquals(SetPasswordActivity.class.getName(), next.get(0).getComponent().getClassName());
        // The next screen is told isRegister "1", and its "code" extra carries the key returned by
        // verification, not the typed code.
        assertEquals("1", next.get(0).getStringExtra("isRegister"));
        assertEquals("13800138000", next.get(0).getStringExtra("phone"));
        assertEquals("k-1", next.get(0).getStringExtra("code"));
    }

    @Test
    public void anUnregisteredPhoneGetsNoCode() throws Exception {
        answer(HttpUrls.USER_CHECK(), "{\"success\":true,\"data\":false}");
        captchaPasses();
        AuthenticationActivity activity = fromLogin();
        type(activity, R.id.et_phone, "13900001111");
        click(activity.findViewById(R.id.tv_send_code));
        settle();

        assertEquals("该手机号未注册", toast());
        // When the phone is not registered, neither verification nor an SMS is requested.
        assertNull(sent(HttpUrls.VERIFY_CODE()));
        assertNull(sent(HttpUrls.SEND_SMS()));
    }

    @Test
    public void aMissingOrShortPhoneOrAMissingCodeIsRefusedBeforeSending() {
        AuthenticationActivity activity = fromLogin();
        click(activity.findViewById(R.id.tv_send_code));
        assertEquals("请输入手机号", text(activity, R.id.tv_error_msg));
        // Seven digits are too short; the length is checked when the login button is tapped.
        type(activity, R.id.et_phone, "1380013");
        click(activity.findViewById(R.id.tv_login));
        assertEquals("请输入正确的手机号", text(activity, R.id.tv_error_msg));
        type(activity, R.id.et_phone, "13800138000");
        click(activity.findViewById(R.id.tv_login));
        assertEquals("请输入验证码", text(activity, R.id.tv_error_msg));
        settle();
        // Every refusal here happens on the device, so the server never sees a request.
        assertTrue(server.requests().isEmpty());
    }
}

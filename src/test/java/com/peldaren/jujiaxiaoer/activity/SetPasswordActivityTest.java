package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three ways in: after sign-up ("isRegister" "0"), a forgotten password ("1" with phone and
 * checked key), and a change from account security.
 */
public class SetPasswordActivityTest extends AccountTestCase {

    /** As RegisterActivity opens it after a sign-up. */
    private SetPasswordActivity afterSignUp() {
        login(USER);
        // "isRegister" is put as a String, not an int.
        return start(SetPasswordActivity.class, intent(SetPasswordActivity.class).putExtra("isRegister", "0"));
    }

    private void enter(SetPasswordActivity activity, String password, String again) {
        type(activity, R.id.et_psw, password);
        type(activity, R.id.et_psw_a, again);
        click(activity.findViewById(R.id.tv_reset_psw));
        settle();
    }

    @Test
    public void afterSignUpThePasswordIsSetAndTheProfileWizardOpens() throws Exception {
        answer(HttpUrls.MY_ACCOUNT_MODIFY_PSW(), "{\"success\":true,\"data\":null}");
        SetPasswordActivity activity = afterSignUp();
        // After sign-up no old password is asked for, and the step can be skipped.
        assertEquals(View.GONE, activity.findViewById(R.id.lay_old_psw).getVisibility());
        assertEquals("跳过", text(activity, R.id.tv_right));
        enter(activity, "secret12", "secret12");

        JsonObject body = sentJson(HttpUrls.MY_ACCOUNT_MODIFY_PSW());
        assertEquals("secret12", body.get("newPwd").getAsString());
        assertEquals("secret12", body.get("affirmPwd").getAsString());
        // The old password goes as an empty string, not left out.
        assertEquals("", body.get("pwd").getAsString());
        assertEquals("设置成功！", toast());
        List<Intent> next = opened(activity);
        assertEquals(PerfectUserInfoActivity.class.getName(), next.get(0).getComponent().getClassName());
        // The wizard opens on its first tab.
        assertEquals(0, next.get(0).getIntExtra("tab", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterSignUpThePasswordCanBeSkipped() {
        SetPasswordActivity activity = afterSignUp();
        click(activity.findViewById(R.id.lay_right));
        settle();

        assertEquals(PerfectUserInfoActivity.class.getName(), openedScreens(activity).get(0));
        assertTrue(activity.isFinishing());
        // Skipping sends no request at all.
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCheckedKeyAndTheUserLoggedInWithIt() throws Exception {
        answer(HttpUrls.MY_ACCOUNT_MODIFY_PSWS(), "{\"success\":true,\"data\":null}");
        answer(HttpUrls.LOGIN(), "{\"success\":true,\"data\":{\"status\":\"success\",\"token\":\"t-3\",\"user\":{\"phone\":\"13800138000\"}}}");
        // No login() here: the user is logged in by this screen itself.
        SetPasswordActivity activity = start(SetPasswordActivity.class, intent(SetPasswordActivity.class)
                .putExtra("isRegister", "1").putExtra("phone", "13800138000").putExtra("code", "k-1"));
        enter(activity, "secret12", "secret12");

        JsonObject reset = sentJson(HttpUrls.MY_ACCOUNT_MODIFY_PSWS());
        assertEquals("secret12", reset.get("newPwd").getAsString());
        assertEquals("13800138000", reset.get("phone").getAsString());
        // The checked key is sent in the "core" field.
        assertEquals("k-1", reset.get("core").getAsString());
        // After the reset the user is logged in with the phone and the new password.
        JsonObject login = sentJson(HttpUrls.LOGIN());
        assertEquals("13800138000", login.get("phone").getAsString());
        assertEquals("secret12", login.get("pwd").getAsString());
        assertTrue(LoadPlatFormApplication.instance.isLogin);
        assertEquals("t-3", LoadPlatFormApplication.instance.getClient().getToken());
        // The first login on this device (Config's first-login flag, which nothing clears) hands
        // result 1 back instead of opening the home screen.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changingThePasswordFromAccountSecurityAsksForTheOldOneAndChecksTheNewOne() throws Exception {
        answer(HttpUrls.CHECK_IS_SET_PSW(), "{\"success\":true,\"data\":true}");
        answer(HttpUrls.MY_ACCOUNT_MODIFY_PSW(), "{\"success\":true,\"data\":null}");
        login(USER);
        AccountSecurityActivity security = start(AccountSecurityActivity.class);
        click(security.findViewById(R.id.tv_modify_password));
        SetPasswordActivity activity = follow(security, SetPasswordActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_old_psw).getVisibility());

        // The checks run in this order: old password missing, then the two entries differing, then
        // a length outside 6-20 ("12345" is 5); each shows in tv_error_msg and none sends.
        enter(activity, "secret12", "secret12");
        assertEquals("请输入原密码", text(activity, R.id.tv_error_msg));
        type(activity, R.id.et_old_psw, "old12345");
        enter(activity, "secret12", "secret13");
        assertEquals("两次输入的密码不一致，请重新输入!", text(activity, R.id.tv_error_msg));
        enter(activity, "12345", "12345");
        assertEquals("请输入6-20位密码", text(activity, R.id.tv_error_msg));
        assertNull(sent(HttpUrls.MY_ACCOUNT_MODIFY_PSW()));

        enter(activity, "secret12", "secret12");
        JsonObject body = sentJson(HttpUrls.MY_ACCOUNT_MODIFY_PSW());
        // On a change the old password goes in "pwd".
        assertEquals("old12345", body.get("pwd").getAsString());
        assertEquals("secret12", body.get("newPwd").getAsString());
        assertEquals("设置成功！", toast());
        assertTrue(activity.isFinishing());
    }
}

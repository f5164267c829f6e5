package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Setting the wallet (pay) password: an SMS code, then the password twice. */
public class WalletPasswordTest extends WalletTeamTestCase {

    @Test
    public void theSmsCodeIsCheckedAndItsKeyHandedOn() throws Exception {
        login(USER);
        answer(HttpUrls.WALLET_SEND_SMS(), "{\"success\":true,\"data\":true}");
        answer(HttpUrls.WALLET_CHECK_VALIDATION(), "{\"success\":true,\"data\":{\"key\":\"k-42\"}}");
        SetWalletPasswordVerificationActivity activity = start(SetWalletPasswordVerificationActivity.class,
                intent(SetWalletPasswordVerificationActivity.class).putExtra("isFirstSet", true));

        // The masked phone comes from USER: 13800138000 shows as "138 **** 8000".
        assertEquals("138 **** 8000", text(activity, R.id.tv_phone));
        click(activity.findViewById(R.id.tv_get_auth_code));
        settle();
        ApiServer.Request sms = sent(HttpUrls.WALLET_SEND_SMS());
        assertEquals("13800138000", sms.queryParam("phone"));
        // The SMS is sent with actionId walletPasswordReset even when isFirstSet is true.
        assertEquals("walletPasswordReset", sms.queryParam("actionId"));
        // The countdown shows 59S once the code is sent.
        assertEquals("59S", text(activity, R.id.tv_get_auth_code));

        ((EditText) activity.findViewById(R.id.et_auth_code)).setText("123456");
        click(activity.findViewById(R.id.tv_sumbit));
        settle();
        assertEquals("123456", sent(HttpUrls.WALLET_CHECK_VALIDATION()).queryParam("code"));
        Intent next = nextStarted();
        assertEquals(SetWalletPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The key from the code check is handed on together with isFirstSet, and this screen
        // finishes.
        assertEquals("k-42", next.getStringExtra("key"));
        assertTrue(next.getBooleanExtra("isFirstSet", false));
        assertTrue(activity.isFinishing());
    }

    /**
     * An empty code and "123" are refused with different toasts, and neither is sent.
     */
    @Test
    public void aShortCodeIsRefusedBeforeSending() throws Exception {
        login(USER);
        SetWalletPasswordVerificationActivity activity = start(SetWalletPasswordVerificationActivity.class);
        click(activity.findViewById(R.id.tv_sumbit));
        assertEquals("请输入验证码", toast());
        ((EditText) activity.findViewById(R.id.et_auth_code)).setText("123");
        click(activity.findViewById(R.id.tv_sumbit));
        assertEquals("请输入正确的验证码", toast());
        settle();
        assertNull(sent(HttpUrls.WALLET_CHECK_VALIDATION()));
    }

    @Test
    public void thePasswordIsSetOnceTypedTwiceAlike() throws Exception {
        answer(HttpUrls.RESET_WALLET_PASSWORD(), "{\"success\":true,\"data\":true}");
        SetWalletPasswordActivity activity = start(SetWalletPasswordActivity.class,
                intent(SetWalletPasswordActivity.class).putExtra("isFirstSet", true).putExtra("key", "k-42"));
        // Digits go into the grid view's first child, and each setText of six digits counts as one
        // entry.
        EditText digits = (EditText) ((ViewGroup) activity.findViewById(R.id.gridPasswordView)).getChildAt(0);

        // The first entry asks for the password again, and a different second entry shows
        // tv_pwdError.
        digits.setText("246810");
        assertEquals("请再次输入钱包密码", text(activity, R.id.tv_psw_hint));
        digits.setText("246811");
        assertTrue(activity.findViewById(R.id.tv_pwdError).isShown());
        // After the mismatch, typing 246810 twice sets the password.
        digits.setText("246810");
        digits.setText("246810");
        settle();

        JsonObject body = sentJson(HttpUrls.RESET_WALLET_PASSWORD());
        // The body pairs the key from the SMS step with the password.
        assertEquals("k-42", body.get("key").getAsString());
        assertEquals("246810", body.get("password").getAsString());
        assertEquals("钱包密码设置成功", toast());
        assertTrue(activity.isFinishing());
    }
}

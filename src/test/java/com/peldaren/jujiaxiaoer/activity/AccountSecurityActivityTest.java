package com.peldaren.jujiaxiaoer.activity;

import android.os.Looper;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import in.srain.cube.request.RequestManager;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountSecurityActivityTest extends AccountTestCase {

    private static final String WORKER = "{\"token\":\"t-1\",\"user\":{\"id\":\"u-1\",\"phone\":\"13812345678\",\"name\":\"张三\"}}";

    @Test
    public void theOldPhoneIsProvedBySmsAndTheNewOneBoundWithItsOwnCode() throws Exception {
        answer(HttpUrls.CHANGEPHONE_SEND_SMS(), "{\"success\":true,\"data\":true}");
        answer(HttpUrls.CHANGEPHONE_OLD_VERTIFY(), "{\"success\":true,\"data\":true}");
        answer(HttpUrls.CHANGEPHONE_NEW_SEND_SMS(), "{\"success\":true,\"data\":true}");
        answer(HttpUrls.CHANGEPHONE_NEW_VERTIFY(), "{\"success\":true,\"data\":true}");
        login(WORKER);
        AccountSecurityActivity security = start(AccountSecurityActivity.class);
        assertEquals("138 **** 5678", text(security, R.id.tv_phone));

        click(security.findViewById(R.id.tv_get_auth_code));
        settle();
        ApiServer.Request sms = sent(HttpUrls.CHANGEPHONE_SEND_SMS());
        assertEquals("13812345678", sms.queryParam("phone"));
        assertEquals("boundOld", sms.queryParam("actionId"));
        assertEquals("59S", text(security, R.id.tv_get_auth_code));
        type(security, R.id.et_auth_code, "12345");
        assertFalse(security.findViewById(R.id.tv_determine).isEnabled());
        type(security, R.id.et_auth_code, "123456");
        click(security.findViewById(R.id.tv_determine));
        settle();
        ApiServer.Request old = sent(HttpUrls.CHANGEPHONE_OLD_VERTIFY());
        assertEquals("13812345678", old.queryParam("phone"));
        assertEquals("123456", old.queryParam("code"));
        assertTrue(security.isFinishing());

        ChangeNewPhoneActivity change = follow(security, ChangeNewPhoneActivity.class);
        type(change, R.id.et_phone, "13900001111");
        click(change.findViewById(R.id.tv_get_auth_code));
        settle();
        assertEquals("13900001111", sent(HttpUrls.CHANGEPHONE_NEW_SEND_SMS()).queryParam("phone"));
        type(change, R.id.et_auth_code, "654321");
        click(change.findViewById(R.id.tv_determine));
        settle();
        ApiServer.Request bound = sent(HttpUrls.CHANGEPHONE_NEW_VERTIFY());
        assertEquals("13900001111", bound.queryParam("phone"));
        assertEquals("654321", bound.queryParam("code"));
        assertEquals("手机号更换成功", toast());
        assertTrue(change.isFinishing());
    }

    @Test
    public void theOldPhoneCanBeProvedByNameAndIdNumberInstead() throws Exception {
        answer(HttpUrls.WORKER_INFO(), "{\"success\":true,\"data\":{\"registerPhone\":\"13812345678\",\"name\":\"张三丰\",\"idCard\":\"330102199001011234\"}}");
        answer(HttpUrls.CHANGEPHONE_IDCARD_CHECK(), "{\"success\":true,\"data\":true}");
        login(WORKER);
        AccountSecurityActivity security = start(AccountSecurityActivity.class);
        click(security.findViewById(R.id.tv_tab_idcard));
        settle();
        assertEquals("张*丰", text(security, R.id.tv_user_name));
        assertEquals("138 **** 5678", text(security, R.id.tv_user_phone));
        assertEquals("3 **************** 4", text(security, R.id.tv_user_idcard));

        type(security, R.id.et_change_name, "张三丰");
        type(security, R.id.et_change_phone, "13812345678");
        type(security, R.id.et_change_idcard, "330102199001011234");
        click(security.findViewById(R.id.tv_determine));
        settle();

        ApiServer.Request check = sent(HttpUrls.CHANGEPHONE_IDCARD_CHECK());
        assertEquals("张三丰", check.queryParam("name"));
        assertEquals("13812345678", check.queryParam("oldPhone"));
        assertEquals("330102199001011234", check.queryParam("idCard"));
        assertEquals(ChangeNewPhoneActivity.class.getName(), openedScreens(security).get(0));
        assertTrue(security.isFinishing());
    }

    @Test
    public void leavingTheIdCheckBeforeItsRepliesComeBackIsSafe() throws Exception {
        answer(HttpUrls.WORKER_INFO(), "{\"success\":true,\"data\":{\"name\":\"张三丰\",\"headPhoto\":\"h-1\"}}");
        answer(HttpUrls.CHANGEPHONE_IDCARD_CHECK(), "{\"success\":true,\"data\":true}");
        login(WORKER);
        // The ID check asks for the worker's info as it opens.
        ActivityController<AccountSecurityActivity> screen = idCheck();
        click(screen.get().findViewById(R.id.tv_tab_idcard));
        closeBeforeTheReply(screen);
        assertEquals(1, count(HttpUrls.WORKER_INFO()));

        screen = idCheck();
        click(screen.get().findViewById(R.id.tv_tab_idcard));
        settle();
        type(screen.get(), R.id.et_change_name, "张三丰");
        type(screen.get(), R.id.et_change_phone, "13812345678");
        type(screen.get(), R.id.et_change_idcard, "330102199001011234");
        click(screen.get().findViewById(R.id.tv_determine));
        closeBeforeTheReply(screen);
        assertEquals(1, count(HttpUrls.CHANGEPHONE_IDCARD_CHECK()));
    }

    private ActivityController<AccountSecurityActivity> idCheck() {
        ActivityController<AccountSecurityActivity> screen = Robolectric.buildActivity(AccountSecurityActivity.class,
                intent(AccountSecurityActivity.class)).setup();
        settle();
        return screen;
    }

    /** Closes the screen while the reply to its last request waits on the main thread. */
    private void closeBeforeTheReply(ActivityController<AccountSecurityActivity> screen) throws Exception {
        while (RequestManager.getInstance().runningCount() == 0 && !shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        while (RequestManager.getInstance().runningCount() > 0) {
            Thread.sleep(10);
        }
        screen.pause().stop().destroy();
        settle();
    }

    @Test
    public void aRejectedOldPhoneCodeKeepsTheUserHere() throws Exception {
        answer(HttpUrls.CHANGEPHONE_OLD_VERTIFY(), "{\"success\":false,\"error_message\":\"验证码错误\"}");
        login(WORKER);
        AccountSecurityActivity security = start(AccountSecurityActivity.class);
        type(security, R.id.et_auth_code, "123456");
        click(security.findViewById(R.id.tv_determine));
        settle();

        assertEquals("验证码错误", toast());
        assertTrue(security.findViewById(R.id.tv_get_auth_code).isEnabled());
        assertTrue(openedScreens(security).isEmpty());
        assertFalse(security.isFinishing());
    }
}

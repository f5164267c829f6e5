package com.peldaren.jujiaxiaoer.activity;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A reply with HTTP 503 carries a repair config that sends the app to the maintenance notice and
 * allows a switch of backend.
 */
public class MaintenanceTest extends AppTestCase {

    private ApiServer repairSite;

    /**
     * Constant.repairConfigBean is static, so it is cleared here or later tests would start with
     * it set.
     */
    @After
    public void stopRepairSite() {
        Constant.repairConfigBean = null;
        if (repairSite != null) {
            repairSite.stop();
        }
    }

    private String repairReply(String prefix) {
        // One account entry: the phone and pwd to type into login, and the prefix the backend
        // switches to.
        return "{\"repairConfig\":{\"accountConf\":[{\"account\":\"13900000000\",\"pwd\":\"8888\",\"repairPrefix\":\"" + prefix + "\"}]}}";
    }

    @Test
    public void a503ReplyOpensTheMaintenanceNotice() throws Exception {
        // A 503 on any request is enough. Here it is the message count the home screen asks for.
        answer(HttpUrls.ORDER_MSG_COUNT(), 503, repairReply("http://repair.example/"));
        login(IndexActivityTest.USER);
        Robolectric.buildActivity(IndexActivity.class, IndexActivityTest.home()).setup();
        settle();

        assertTrue(startedScreens().contains(ServerUpdateActivity.class.getName()));
        assertEquals("13900000000", Constant.repairConfigBean.getAccountConf().get(0).getAccount());
        ServerUpdateActivity notice = Robolectric.buildActivity(ServerUpdateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServerUpdateActivity.class)).setup().get();
        assertEquals("系统正在升级维护中，暂时无法使用，请稍后再试。", ((TextView) notice.findViewById(R.id.tv_notice)).getText().toString());
    }

    @Test
    public void aRepairAccountOnTheLoginScreenSwitchesTheBackend() throws Exception {
        // Port 0 lets the system choose a free port.
        repairSite = new ApiServer(0, folder.newFolder("repair")).start();
        answer(HttpUrls.LOGIN(), 503, repairReply(repairSite.url() + "/"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = (EditText) activity.findViewById(R.id.et_userPhone);
        EditText code = (EditText) activity.findViewById(R.id.et_authCode);
        phone.setText("13800138000");
        code.setText("2468");
        click(activity.findViewById(R.id.tv_login));
        settle();
        assertTrue(startedScreens().contains(ServerUpdateActivity.class.getName()));

        // While a repair config is held, its account is checked on the device. A wrong code shows
        // a toast and keeps the config.
        phone.setText("13900000000");
        code.setText("1111");
        click(activity.findViewById(R.id.tv_login));
        assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
        assertNotNull(Constant.repairConfigBean);

        code.setText("8888");
        click(activity.findViewById(R.id.tv_login));
        assertEquals("切换地址：" + repairSite.url() + "成功", ShadowToast.getTextOfLatestToast());
        assertEquals(repairSite.url(), HttpUrls.URL_SITE);
        assertNull(Constant.repairConfigBean);

        // The next login goes to the repair server, which shows that the switch holds.
        code.setText("1357");
        click(activity.findViewById(R.id.tv_login));
        settle();
        assertNotNull(repairSite.last(path(HttpUrls.LOGIN())));
    }
}

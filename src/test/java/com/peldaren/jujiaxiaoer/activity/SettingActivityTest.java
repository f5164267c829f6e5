package com.peldaren.jujiaxiaoer.activity;

import android.os.Looper;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.igexin.sdk.PushManager;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AccountTestCase {

    @Test
    public void settingsShowTheVersionAndTheImageCacheWhichCanBeCleared() throws Exception {
        login(USER);
        Glide.tearDown(); // Glide is one per process; this test's app has its own cache dir
        File cache = Glide.getPhotoCacheDir(LoadPlatFormApplication.instance);
        // 1536 bytes is 1536 / 1024 = 1.50KB, the size expected below.
        Files.write(new File(cache, "picture.0").toPath(), new byte[1536]);
        SettingActivity activity = start(SettingActivity.class);
        assertEquals("v2.0.6", text(activity, R.id.tv_version));
        assertEquals("1.50KB", text(activity, R.id.tv_clean));

        click(activity.findViewById(R.id.lay_clean));
        // The cleared size shows only after the main looper has been run 500 ms forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // An empty cache reads "0B" and the file is gone from disk.
        assertEquals("0B", text(activity, R.id.tv_clean));
        assertFalse(new File(cache, "picture.0").exists());
    }

    @Test
    public void thePushSwitchTurnsPushOnAndOffAndTellsTheServer() throws Exception {
        answer(HttpUrls.ORDER_MESSAGE_ONOFF(), "{\"success\":true,\"data\":null}");
        login(USER);
        LoadPlatFormApplication app = LoadPlatFormApplication.instance;
        SettingActivity activity = start(SettingActivity.class);
        ToggleButton push = (ToggleButton) activity.findViewById(R.id.tb_off);

        // The switch starts off; the first click turns push on.
        push.performClick();
        settle();
        assertTrue(push.isChecked());
        assertTrue(PushManager.getInstance().isPushTurnedOn(app));
        ApiServer.Request on = sent(HttpUrls.ORDER_MESSAGE_ONOFF());
        assertEquals("1", on.queryParam("OnOff"));
        // Switching on sends "1" with the push client id.
        assertEquals(PushManager.getInstance().getClientid(app), on.queryParam("pushId"));

        push.performClick();
        settle();
        // The second click turns push off and sends "0".
        assertFalse(PushManager.getInstance().isPushTurnedOn(app));
        assertEquals("0", sent(HttpUrls.ORDER_MESSAGE_ONOFF()).queryParam("OnOff"));
    }

    @Test
    public void aboutAgreementAndFeedbackOpenTheirScreens() {
        login(USER);
        SettingActivity activity = start(SettingActivity.class);
        click(activity.findViewById(R.id.tv_about_us));
        AboutUsActivity about = follow(activity, AboutUsActivity.class);
        // The about screen shows the same version as settings, with a capital V.
        assertEquals("版本号：V2.0.6", text(about, R.id.tv_version));

        click(activity.findViewById(R.id.tv_agreement));
        follow(activity, UserAgreementActivity.class);
        click(activity.findViewById(R.id.tv_feedback));
        follow(activity, FeedbackActivity.class);
    }

    @Test
    public void theAccountPageShowsPhoneNameAndAreaAndLeadsToComplaints() {
        // The user here carries a name and an area, which the account page shows.
        login("{\"token\":\"t-1\",\"user\":{\"phone\":\"13800138000\",\"name\":\"张三\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"district\":\"西湖区\"}}");
        MyAccountActivity activity = start(MyAccountActivity.class);
        assertEquals("我的账户", text(activity, R.id.tv_title));
        assertEquals("13800138000", text(activity, R.id.tv_phone));
        assertEquals("张三", text(activity, R.id.tv_authentication));
        // Province, city and district are joined by single spaces.
        assertEquals("浙江省 杭州市 西湖区", text(activity, R.id.tv_service_scope));

        click(activity.findViewById(R.id.lay_complaint));
        assertEquals(ComplaintManageActivity.class.getName(), openedScreens(activity).get(0));
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.Commons;
import com.peldaren.jujiaxiaoer.bean.IndexCutMsgBean;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.fragment.HomeTabTestCase;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.view.slidingmenu.SlidingMenu;
import com.peldaren.jujiaxiaoer.zxing.MipcaActivityCapture;
import com.peldaren.jujiaxiaoer.zxing.camera.CameraManager;
import com.peldaren.jujiaxiaoer.zxing.encoding.EncodingHandler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexActivityTest extends HomeTabTestCase {

    static final String USER = "{\"token\":\"t-1\",\"user\":{\"phone\":\"13800138000\",\"name\":\"张三\"}}";

    private ActivityController<IndexActivity> controller;

    @After
    public void leave() {
        // The location and camera stand-ins keep what a test set; the screen stops its client.
        AMapLocationClient.setMockLocation(null);
        CameraManager.setFrame(null);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private IndexActivity start(Intent intent) {
        controller = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        settle();
        return controller.get();
    }

    static Intent home() {
        return new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class);
    }

    static int page(IndexActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem();
    }

    static String title(IndexActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The side menu attached over the screen's content. */
    static View menu(IndexActivity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return ((SlidingMenu) content.getChildAt(0)).getMenu();
    }

    @Test
    public void theIndexExtraAnEventOrATabPicksThePage() throws Exception {
        answer(HttpUrls.ORDER_INSTALL_EXPLAINLIST(), "{\"success\":true,\"data\":[{\"value\":\"A1\",\"text\":\"整装安装\"}]}");
        login(USER);
        IndexActivity activity = start(home().putExtra("index", 2));
        assertEquals(2, page(activity));
        assertEquals("消息", title(activity));
        assertEquals("整装安装", Commons.OrderInstallExplainList.get(0).getText());
        assertEquals("1000", sent(HttpUrls.ORDER_INSTALL_EXPLAINLIST()).headers.get("pagesize"));

        EventBus.getDefault().post(new IndexCutMsgBean(1));
        assertEquals(1, page(activity));
        assertEquals("待处理订单", title(activity));

        click(activity.findViewById(R.id.homepage_bottomMenuFragment));
        assertEquals(0, page(activity));
        assertEquals("居家小二", title(activity));
        assertEquals("张三", ((TextView) menu(activity).findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void aGuestOpeningMineIsAskedToLogIn() {
        IndexActivity activity = start(home());
        startedScreens();
        click(activity.findViewById(R.id.mine_bottomMenuFragment));
        assertEquals(3, page(activity));
        assertTrue(startedScreens().contains(LoginHintActivity.class.getName()));
    }

    @Test
    public void theScanButtonOpensTheScannerWhichReadsTheCodeInFront() throws Exception {
        login(USER);
        IndexActivity activity = start(home());
        startedScreens();
        click(activity.findViewById(R.id.iv_menu));
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
        assertTrue(scan.getBooleanExtra("isHandleResult", false));

        CameraManager.setFrame(EncodingHandler.createQRCode("JJ20240001", 300));
        final MipcaActivityCapture scanner = Robolectric.buildActivity(MipcaActivityCapture.class, scan).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(CameraManager.FRAME_INTERVAL_MS));
                return ((TextView) scanner.findViewById(R.id.tv_result)).getText().length() > 0;
            }
        });
        assertEquals("JJ20240001", ((TextView) scanner.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void theSideMenuOpensWalletAndSettingsAndSaysWhatIsNotOpenYet() {
        login(USER);
        IndexActivity activity = start(home());
        startedScreens();
        View menu = menu(activity);
        assertEquals(View.GONE, menu.findViewById(R.id.lay_reward).getVisibility());

        click(menu.findViewById(R.id.lay_course));
        assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
        click(menu.findViewById(R.id.lay_wallet));
        assertEquals(WalletActivity.class.getName(), startedScreens().get(0));
        click(menu.findViewById(R.id.lay_set));
        assertEquals(SettingActivity.class.getName(), startedScreens().get(0));
    }

    @Test
    public void backOnceWarnsAndBackTwiceLeaves() {
        login(USER);
        IndexActivity activity = start(home());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次,退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theNotificationPromptShowsOnlyOnce() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        login(USER);
        start(home());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("检测到您没有打开通知权限", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
        startedScreens();
        click(prompt.findViewById(R.id.tv_ok));
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", startedScreens().get(0));

        ShadowDialog.reset();
        start(home());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPositionFixIsReportedAndSetsTheRegion() throws Exception {
        answer(HttpUrls.OPST_LOCATION(), "{\"success\":true}");
        login(USER);
        start(home());
        AMapLocation fix = new AMapLocation("gps");
        fix.setLongitude(113.93);
        fix.setLatitude(22.54);
        fix.setProvince("广东省");
        fix.setCity("深圳市");
        AMapLocationClient.setMockLocation(fix);
        settle();

        JsonObject body = sentJson(HttpUrls.OPST_LOCATION());
        assertEquals("113.93", body.get("longitude").getAsString());
        assertEquals("22.54", body.get("latitude").getAsString());
        assertEquals("广东省", Constant.PROVINCE);
        assertEquals("深圳市", Constant.CITY);
    }

    @Test
    public void aGuestsPositionIsNotReportedButCountsTheOrdersOfItsRegion() throws Exception {
        IndexActivity activity = start(home());
        AMapLocation fix = new AMapLocation("gps");
        fix.setProvince("浙江省");
        fix.setCity("杭州市");
        AMapLocationClient.setMockLocation(fix);
        settle();

        assertNull(sent(HttpUrls.OPST_LOCATION()));
        ApiServer.Request count = sent(HttpUrls.ORDER_MSG_COUNT());
        assertEquals("1", count.queryParam("queryType"));
        assertEquals("浙江省", count.queryParam("provinceName"));
        assertEquals("杭州市", count.queryParam("cityName"));
    }

    private static EMMessage received(String from, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.setTo("u-1");
        message.addBody(new EMTextMessageBody(text));
        return message;
    }

    @Test
    public void aChatMessageVibratesInFront() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device's notification sound, which the alert plays before it vibrates
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        login(USER);
        start(home());
        appInFront(true);
        receiveOnSdkThread(Collections.singletonList(received("w-2", "在吗")));
        settle();

        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void aChatMessageInTheBackgroundIsNotifiedAndItsTapOpensTheMessagesTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login(USER);
        IndexActivity activity = start(home());
        appInFront(false);
        receiveOnSdkThread(Collections.singletonList(received("w-2", "好的[微笑]")));
        settle();

        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("w-2: 好的[表情]", shadowOf(notice).getContentText().toString());
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(IndexActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(2, tap.getIntExtra("index", -1));
        assertFalse(activity.isFinishing());
    }
}

package com.peldaren.jujiaxiaoer.message;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.BiddingNoticeActivity;
import com.peldaren.jujiaxiaoer.activity.PushNoticeActivity;
import com.peldaren.jujiaxiaoer.fragment.HomeTabTestCase;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IntentServiceTest extends HomeTabTestCase {

    /**
     * mergeOrderArrive is a plain notice; the mergeBidding message below leads on to the bidding
     * cards.
     */
    private static final String NOTICE = "{\"subtype\":\"mergeOrderArrive\",\"title\":\"新订单\",\"content\":\"您有一张新订单待接收\"}";

    /** Push hands the app's service an event, as the push SDK does. */
    private static void deliver(Intent event) {
        // create() runs before the start command, as on a device; flags 0, start id 1.
        Robolectric.buildService(IntentService.class, event).create().startCommand(0, 1);
    }

    private static Intent message(String json) {
        // The payload is the JSON Base64-encoded, so the service must decode it to read the
        // subtype.
        byte[] payload = Base64.encode(json.getBytes(), Base64.DEFAULT);
        return new Intent(RuntimeEnvironment.getApplication(), IntentService.class)
                .putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_MESSAGE_DATA)
                .putExtra(GTIntentService.EXTRA_MESSAGE, new GTTransmitMessage("app", "cid", "task-1", "msg-1", "com.peldaren.jujiaxiaoer", payload));
    }

    @Test
    public void theClientIdIsSentWhenLoginHadNoneYet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        answer(HttpUrls.UPDATE_USER_PUSH_CLIENTID(), "{\"success\":true}");
        login(USER);
        // Marks the login as sent without a client id, so the client-id event must send the id and
        // clear the flag, as asserted below.
        new Config(app).setIsNotClientid(true); // the login went out without a client id
        // the registration the push SDK made when the app started
        Intent registered = shadowOf(app).getNextStartedService();
        // Any other event would test another path of the service.
        assertEquals(GTIntentService.EVENT_CLIENT_ID, registered.getStringExtra(GTIntentService.EXTRA_EVENT));
        deliver(registered);
        // Lets the update request go out and its reply clear the flag.
        settle();

        JsonObject body = sentJson(HttpUrls.UPDATE_USER_PUSH_CLIENTID());
        assertEquals(PushManager.getInstance().getClientid(app), body.get("pushClientId").getAsString());
        // The update carries the login's token as a header, like every request.
        assertEquals("t-1", sent(HttpUrls.UPDATE_USER_PUSH_CLIENTID()).headers.get("token"));
        assertFalse(new Config(app).isNotClientid());
    }

    @Test
    public void aNoticeInFrontOpensTheNoticeScreen() {
        // In front, the notice opens a screen at once; the background test below posts a
        // notification instead.
        appInFront(true);
        deliver(message(NOTICE));

        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PushNoticeActivity.class.getName(), open.getComponent().getClassName());
        PushNoticeActivity notice = Robolectric.buildActivity(PushNoticeActivity.class, open).setup().get();
        assertEquals("新订单", ((TextView) notice.findViewById(R.id.tv_notice_title)).getText().toString());
        assertEquals("您有一张新订单待接收", ((TextView) notice.findViewById(R.id.tv_notice_content)).getText().toString());
    }

    @Test
    public void aNewBiddingOrderInFrontOpensItsAlertCards() {
        appInFront(true);
        deliver(message("{\"subtype\":\"mergeBidding\",\"title\":\"新竞价单\",\"orderId\":\"o-9\"}"));

        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PushNoticeActivity notice = Robolectric.buildActivity(PushNoticeActivity.class, open).setup().get();
        Intent cards = shadowOf(notice).getNextStartedActivity();
        assertEquals(BiddingNoticeActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("o-9", cards.getStringExtra("orderId"));
        // The notice screen hands the order on to the cards and finishes, so it never stays behind
        // them.
        assertTrue(notice.isFinishing());
    }

    @Test
    public void aNoticeInTheBackgroundIsPostedAndItsTapOpensTheNoticeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        appInFront(false);
        deliver(message(NOTICE));

        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // From Android 8 a notification without a channel is not shown.
        assertEquals("peldaren", posted.getChannelId());
        assertEquals("新订单", shadowOf(posted).getContentTitle().toString());
        assertEquals("您有一张新订单待接收", shadowOf(posted).getContentText().toString());
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(PushNoticeActivity.class.getName(), tap.getComponent().getClassName());
        // The tap carries the raw JSON back as "info" and tells the screen it was opened from the
        // notification.
        assertEquals(NOTICE, tap.getStringExtra("info"));
        assertTrue(tap.getBooleanExtra("isNotificationOpen", false));
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.flingswipe.SwipeFlingAdapterView;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BiddingNoticeActivityTest extends PoolAndRefundTestCase {

    static final String NOTICE = "{\"success\":true,\"data\":{\"business\":\"宜家\",\"consigneProvince\":\"广东\",\"consigneCity\":\"深圳\","
            + "\"consigneDistrict\":\"南山\",\"consigneAddress\":\"科技园\",\"biddersSum\":4,\"averagePrice\":99.5,\"fhbOrderGoods\":[],\"marks\":[]}}";

    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    private BiddingNoticeActivity open() throws Exception {
        login(WORKER);
        answer(HttpUrls.BIDDINMG_NOTICE_DETAILS(), NOTICE);
        // This URI must be the one the activity plays. ShadowMediaPlayer rejects a data source
        // with no media info registered, so 1000 ms of duration and no preparation delay are
        // given.
        Uri sound = Uri.parse("android.resource://com.peldaren.jujiaxiaoer/" + R.raw.bidding);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Records each player that is created, so the test can check that the sound started.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        return start(BiddingNoticeActivity.class, intent(BiddingNoticeActivity.class).putExtra("orderId", "o-7"));
    }

    /** Drags the top card across half the stack's width and lets go. */
    private void swipe(SwipeFlingAdapterView stack, boolean toLeft) {
        // Grabs the card 20 px below its top and drags it from the middle to an edge: on a 400-px
        // stack, from x = 200 to 0 or 400.
        float y = stack.getSelectedView().getTop() + 20;
        float x = stack.getWidth() / 2f;
        float to = toLeft ? x - stack.getWidth() / 2f : x + stack.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x + to) / 2, y, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, to, y, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, to, y, 0));
        // A second of idle clock lets the card fly off and the stack settle before the next swipe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theCardsPlayTheirSoundAndThreeSwipesCloseThem() throws Exception {
        BiddingNoticeActivity activity = open();
        assertEquals("o-7", sent(HttpUrls.BIDDINMG_NOTICE_DETAILS()).queryParam("fhbOrderId"));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        SwipeFlingAdapterView stack = (SwipeFlingAdapterView) activity.findViewById(R.id.swipe_view);
        // Lets the stack lay out its cards before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One order yields three cards.
        assertEquals(3, stack.getAdapter().getCount());
        assertTrue(texts(stack.getSelectedView()).contains("宜家"));
        assertEquals("广东 深圳 南山 科技园", text(stack.getSelectedView(), R.id.tv_distance));

        swipe(stack, true);
        swipe(stack, false);
        // After two swipes one card is left; the screen only closes once the last card goes.
        assertEquals(1, stack.getAdapter().getCount());
        assertFalse(activity.isFinishing());
        swipe(stack, true);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOrderIsSavedOrBidOnFromItsCard() throws Exception {
        answer(HttpUrls.BIDDING_UPDATE_ORDER_STATE(), "{\"success\":true}");
        BiddingNoticeActivity activity = open();
        click(activity.findViewById(R.id.swipeRight));
        settle();
        ApiServer.Request save = sent(HttpUrls.BIDDING_UPDATE_ORDER_STATE());
        assertEquals("o-7", save.queryParam("fhbOrderId"));
        // Saving the order sends mark "1".
        assertEquals("1", save.queryParam("mark"));
        assertEquals("操作成功", toast());
        assertTrue(activity.isFinishing());

        BiddingNoticeActivity again = open();
        SwipeFlingAdapterView stack = (SwipeFlingAdapterView) again.findViewById(R.id.swipe_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(stack.getSelectedView().findViewById(R.id.tv_bidding));
        Intent bid = nextStarted();
        assertEquals(BiddingActivity.class.getName(), bid.getComponent().getClassName());
        assertEquals("o-7", bid.getStringExtra("orderId"));
        // Bidding from the card opens the quote screen and closes the notice.
        assertTrue(again.isFinishing());
    }
}

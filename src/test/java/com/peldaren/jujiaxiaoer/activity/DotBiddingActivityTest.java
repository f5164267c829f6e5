package com.peldaren.jujiaxiaoer.activity;

import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DotBiddingActivityTest extends PoolAndRefundTestCase {

    /**
     * The detail reply nests the order under fhbOrder.
     */
    static final String ORDER = "{\"success\":true,\"data\":{\"fhbOrder\":{\"business\":\"网点\",\"service\":\"配送\",\"myPrice\":120.5}}}";

    @Test
    public void aQuoteIsConfirmedSentAndTheScreenCloses() throws Exception {
        login(WORKER);
        answer(HttpUrls.BIDDINMG_ORDER_DETAILS(), ORDER);
        answer(HttpUrls.DOT_BIDDING(), "{\"success\":true}");
        DotBiddingActivity activity = start(DotBiddingActivity.class, intent(DotBiddingActivity.class).putExtra("orderId", "d-1"));
        assertEquals("d-1", sent(HttpUrls.BIDDINMG_ORDER_DETAILS()).queryParam("orderId"));
        // The title joins the business and the service of the order.
        assertEquals("网点(配送)报价", text(activity.getWindow().getDecorView(), R.id.tv_name));

        ((EditText) activity.findViewById(R.id.et_offer)).setText("150");
        ((EditText) activity.findViewById(R.id.et_remark)).setText("周末可上门");
        click(activity.findViewById(R.id.tv_ok));
        // The quote is confirmed in a dialog that echoes the amount before anything is sent.
        assertEquals("您的报价为150元。确定提交吗？", text(dialog().getWindow().getDecorView(), R.id.tv_message));
        click(dialog().findViewById(R.id.tv_ok));
        settle();

        JsonObject body = sentJson(HttpUrls.DOT_BIDDING());
        // The amount is sent as typed, as the string "150".
        assertEquals("150", body.get("money").getAsString());
        assertEquals("周末可上门", body.get("memo").getAsString());
        assertEquals("d-1", body.get("orderId").getAsString());
        // The surrounding spaces are part of the dialog text.
        assertEquals("   提交成功   ", text(dialog().getWindow().getDecorView(), R.id.tv_contentText));
        // The screen is still open right after success; it closes only after a delay.
        assertFalse(activity.isFinishing());
        // Advancing the main looper by one second runs the delayed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyQuoteIsRefusedBeforeSending() throws Exception {
        login(WORKER);
        answer(HttpUrls.BIDDINMG_ORDER_DETAILS(), ORDER);
        DotBiddingActivity activity = start(DotBiddingActivity.class, intent(DotBiddingActivity.class).putExtra("orderId", "d-1"));
        click(activity.findViewById(R.id.tv_ok));
        settle();
        assertEquals("请输入您的报价", toast());
        // An empty offer stops the request from being sent at all.
        assertNull(sent(HttpUrls.DOT_BIDDING()));
    }
}

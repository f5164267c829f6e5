package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.RefundManageBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import server.ApiServer;

import static org.junit.Assert.assertEquals;

public class RefundManageActivityTest extends PoolAndRefundTestCase {

    /**
     * One refund, answered for every state, so each tab shows the same row with its state text and
     * buttons set by the tab.
     */
    static final String REFUNDS = "{\"success\":true,\"data\":[{\"id\":\"r-1\",\"orderId\":\"o-9\",\"orderNo\":\"N-9\",\"business\":\"宜家\",\"service\":\"安装\","
            + "\"refundAmount\":30.5,\"refundDate\":\"1500000000000\"}]}";

    /**
     * Finds a tab by its "index" argument rather than by its place in the fragment manager. It
     * throws when that tab has no fragment yet.
     */
    static View list(RefundManageActivity activity, int index) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("index") == index) {
                return fragment.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no tab " + index);
    }

    /**
     * Counts list requests by path only, so every state's query is included.
     */
    private int listRequests() {
        int count = 0;
        for (ApiServer.Request request : server.requests()) {
            count += request.path.equals(path(HttpUrls.REFUND_LIST())) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void refundsAreListedByStateAndOpenTheirDetail() throws Exception {
        login(WORKER);
        answer(HttpUrls.REFUND_LIST(), REFUNDS);
        RefundManageActivity activity = start(RefundManageActivity.class, intent(RefundManageActivity.class));

        Set<String> states = new HashSet<>();
        for (ApiServer.Request request : server.requests()) {
            if (request.path.equals(path(HttpUrls.REFUND_LIST()))) {
                states.add(request.queryParam("state"));
            }
        }
        // Three distinct state values means each of the three tabs loaded its own list once at
        // start.
        assertEquals(3, states.size());
        View pending = row(list(activity, 0), 0);
        assertEquals("订单号:N-9", text(pending, R.id.tv_serial_no));
        assertEquals("宜家安装", text(pending, R.id.tv_illegal_type));
        assertEquals("30.5元", text(pending, R.id.tv_handle));
        assertEquals("申请退款中", text(pending, R.id.tv_state));
        // Only the pending tab offers agreeing; the finished tab, index 2, hides the button.
        assertEquals(View.VISIBLE, pending.findViewById(R.id.tv_refund).getVisibility());
        // Opens the finished tab so its fragment exists before it is looked up.
        click(activity.findViewById(R.id.lay_handle));
        View done = row(list(activity, 2), 0);
        assertEquals("已完结", text(done, R.id.tv_state));
        assertEquals(View.GONE, done.findViewById(R.id.tv_refund).getVisibility());

        click(done);
        Intent detail = nextStarted();
        assertEquals(RefundManageDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("o-9", ((RefundManageBean) detail.getSerializableExtra("ItemData")).getOrderId());
        // The detail is told which tab it came from.
        assertEquals(2, detail.getIntExtra("index", -1));
    }

    @Test
    public void aRefundAgreedInTheListMovesToTheSecondTab() throws Exception {
        login(WORKER);
        answer(HttpUrls.REFUND_LIST(), REFUNDS);
        answer(HttpUrls.REFUND_HANDLE(), "{\"success\":true,\"data\":\"ok\"}");
        RefundManageActivity activity = start(RefundManageActivity.class, intent(RefundManageActivity.class));
        // Baseline taken after start, so only the reloads caused by agreeing are counted.
        int loaded = listRequests();

        click(row(list(activity, 0), 0).findViewById(R.id.tv_refund));
        assertEquals("同意后金额将退还给下单用户, 费用将不可要回", text(dialog().getWindow().getDecorView(), R.id.tv_title));
        click(dialog().findViewById(R.id.tv_ok));
        settle();

        JsonObject body = sentJson(HttpUrls.REFUND_HANDLE());
        assertEquals("o-9", body.get("orderId").getAsString());
        // Agreeing sends state 2, moves the pager to the second tab, and reloads two lists.
        assertEquals(2, body.get("state").getAsInt());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(loaded + 2, listRequests());
    }
}

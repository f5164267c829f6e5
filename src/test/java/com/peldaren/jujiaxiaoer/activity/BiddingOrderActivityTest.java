package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.view.View;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BiddingOrderActivityTest extends PoolAndRefundTestCase {

    static final String BIDS = "{\"success\":true,\"data\":[{\"id\":\"o-1\",\"business\":\"宜家\",\"serviceNo\":\"x\",\"totalPackage\":2,\"myPrice\":120.5,\"isArriva\":1}]}";

    @Test
    public void myBidsAreListedEditedOpenedAndCancelled() throws Exception {
        login(WORKER);
        answer(HttpUrls.BIDDINMG_LIST(), BIDS);
        answer(HttpUrls.BIDDINMG_CANCEL(), "{\"success\":true}");
        BiddingOrderActivity activity = start(BiddingOrderActivity.class, intent(BiddingOrderActivity.class));
        assertEquals("3", sent(HttpUrls.BIDDINMG_LIST()).queryParam("state"));
        View row = row(activity.findViewById(R.id.recycler_view), 0);
        // The quote is shown with two decimals: 120.5 becomes 120.50.
        assertEquals("我的报价：120.50", text(row, R.id.tv_my_pice));

        click(row);
        Intent detail = nextStarted();
        assertEquals(GrabOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("o-1", detail.getStringExtra("orderId"));
        // The row's button opens the quote screen in edit state, unlike the row itself, which
        // opens the detail.
        click(row.findViewById(R.id.tv_bidding));
        Intent edit = nextStarted();
        assertEquals(BiddingActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isEditState", false));

        click(row.findViewById(R.id.tv_collection));
        settle();
        assertEquals("o-1", sentJson(HttpUrls.BIDDINMG_CANCEL()).get("orderId").getAsString());
        assertEquals("操作成功", toast());
        // A successful cancel reloads the list, so it has been fetched twice.
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals(path(HttpUrls.BIDDINMG_LIST()))).count());
    }

    @Test
    public void anOutletBidIsCancelledAtTheOutletService() throws Exception {
        login(WORKER);
        answer(HttpUrls.DOT_BIDDINMG_LIST(), BIDS);
        answer(HttpUrls.DOT_BIDDINMG_CANCEL(), "{\"success\":false}");
        DotBiddingOrderActivity activity = start(DotBiddingOrderActivity.class, intent(DotBiddingOrderActivity.class));
        click(row(activity.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_collection));
        settle();
        assertEquals("o-1", sentJson(HttpUrls.DOT_BIDDINMG_CANCEL()).get("orderId").getAsString());
        // A failed cancel shows a toast and does not reload the list, so it has been fetched only
        // once.
        assertEquals("操作失败", toast());
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals(path(HttpUrls.DOT_BIDDINMG_LIST()))).count());
    }
}

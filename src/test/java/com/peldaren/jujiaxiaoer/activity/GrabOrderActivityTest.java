package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GrabOrderActivityTest extends PoolAndRefundTestCase {

    static Intent grab() {
        return intent(GrabOrderActivity.class).putExtra("orderId", "o-1").putExtra("name", "宜家(安装)").putExtra("wokerPrice", "88");
    }

    @Test
    public void aWonGrabClosesThePoolAndShowsTheOrdersTab() throws Exception {
        login(WORKER);
        answer(HttpUrls.BIDDINMG_LIST(), "{\"success\":true,\"data\":[]}");
        answer(HttpUrls.ROB_ORDER(), "{\"success\":true,\"data\":1}");
        IndexActivity index = start(IndexActivity.class, intent(IndexActivity.class));
        NewGrabOrderActivity pool = start(NewGrabOrderActivity.class, intent(NewGrabOrderActivity.class));
        GrabOrderActivity activity = start(GrabOrderActivity.class, grab());
        assertEquals("88", text(activity.getWindow().getDecorView(), R.id.tv_momey));
        assertEquals("宜家(安装)", text(activity.getWindow().getDecorView(), R.id.tv_name));

        click(activity.findViewById(R.id.tv_ok));
        settle();
        assertEquals("{\"orderId\":\"o-1\"}", sent(HttpUrls.ROB_ORDER()).body);
        assertEquals("恭喜你抢单成功！", text(dialog().getWindow().getDecorView(), R.id.tv_content));
        click(dialog().findViewById(R.id.tv_ok));
        assertTrue(activity.isFinishing());
        assertTrue(pool.isFinishing());
        assertEquals(1, ((ViewPager) index.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void aLostGrabClosesOnlyTheGrabScreen() throws Exception {
        loseGrab("0");
    }

    @Test
    public void aGrabAnsweredWithoutAnOutcomeCountsAsLost() throws Exception {
        loseGrab("null");
    }

    /** The grab answered with the given outcome: the lost dialog shows and closes only the grab screen. */
    private void loseGrab(String outcome) throws Exception {
        login(WORKER);
        answer(HttpUrls.BIDDINMG_LIST(), "{\"success\":true,\"data\":[]}");
        answer(HttpUrls.ROB_ORDER(), "{\"success\":true,\"data\":" + outcome + "}");
        NewGrabOrderActivity pool = start(NewGrabOrderActivity.class, intent(NewGrabOrderActivity.class));
        GrabOrderActivity activity = start(GrabOrderActivity.class, grab());

        click(activity.findViewById(R.id.tv_ok));
        settle();
        assertEquals("单子已被其他师傅抢中 再接再厉哦～", text(dialog().getWindow().getDecorView(), R.id.tv_content));
        click(dialog().findViewById(R.id.tv_ok));
        assertTrue(activity.isFinishing());
        assertFalse(pool.isFinishing());
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.fragment.AbnormalFragment;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.AppJumpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AbnormalManageActivityTest extends ExceptionTestCase {

    /**
     * One case row. The price "88" shows as "88.00元". procInstId is what a row hands to the
     * details screen, and orderId is what revoke sends as "id".
     */
    private static final String CASE = "{\"procInstId\":\"p-7\",\"orderId\":\"o-7\",\"abnormalTypeName\":\"货物破损\","
            + "\"service\":\"送装\",\"totalBalse\":2,\"orderNo\":\"N-100\",\"totalVolume\":1.5,\"totalWeight\":30,"
            + "\"price\":\"88\",\"arrangedStartTime\":\"1700000000000\",\"arrangedEndTime\":\"1700007200000\","
            + "\"nodeMemo\":\"等待商家处理\",\"abnormalNodeState\":\"处理中\",\"abnormalState\":1}";

    private AbnormalManageActivity start(Intent intent) {
        return Robolectric.buildActivity(AbnormalManageActivity.class, intent).setup().get();
    }

    /**
     * tab is 0-based. The list is reached through the tab's fragment from the pager adapter.
     */
    private RecyclerView list(AbnormalManageActivity activity, int tab) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        AbnormalFragment page = (AbnormalFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return (RecyclerView) page.getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void theTabsListTheCasesAndARowOpensItsDetails() throws Exception {
        answer(HttpUrls.ABNORMAL_LIST_COUNT(), "{\"success\":true,\"data\":{\"startCount\":1,\"dealCount\":4,\"finishCount\":9}}");
        answer(HttpUrls.ABNORMAL_LIST(), "{\"success\":true,\"data\":[" + CASE + "]}");
        // The app's links open the list on a tab.
        AppJumpUtil.getInstance().init(RuntimeEnvironment.getApplication());
        // index=1 in the link selects the second tab, checked below as current item 1.
        AppJumpUtil.getInstance().AppJump("jujiabao://AbnormalOrder/AbnormalOrderList?index=1");
        // The link starts the screen from the application, so the Intent is taken from the
        // application's shadow rather than built here.
        AbnormalManageActivity activity = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        settle();

        // startCount, dealCount and finishCount go to the three tab titles in that order.
        assertEquals("我的发起(1)", text(activity, R.id.tv_receive));
        assertEquals("办结中(4)", text(activity, R.id.tv_verify));
        assertEquals("已处理(9)", text(activity, R.id.tv_handle));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.line1).getVisibility());
        View row = row(list(activity, 1), 0);
        assertEquals("货物破损", text(row, R.id.tv_cost));
        assertEquals("订单号：N-100", text(row, R.id.tv_order_no));
        assertEquals("88.00元", text(row, R.id.tv_value));
        assertEquals("撤销异常", text(row, R.id.tv_bidding));
        ApiServer.Request sent = sent(HttpUrls.ABNORMAL_LIST());
        // Pages hold 20 cases, and the size goes as a header, not a query parameter.
        assertEquals("20", sent.headers.get("pagesize"));

        startedScreens();
        click(row);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AbnormalManageDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details screen receives procInstId under the key "orderId", not the case's orderId.
        assertEquals("p-7", next.getStringExtra("orderId"));
    }

    @Test
    public void eachTabAsksForItsStateAndARevokedCaseIsReloaded() throws Exception {
        answer(HttpUrls.ABNORMAL_LIST_COUNT(), "{\"success\":true,\"data\":{\"startCount\":1,\"dealCount\":0,\"finishCount\":0}}");
        answer(HttpUrls.ABNORMAL_LIST(), "{\"success\":true,\"data\":[" + CASE + "]}");
        answer(HttpUrls.ABNORMAL_REVOKE(), "{\"success\":true,\"data\":\"ok\"}");
        // As the orders tab opens it.
        AbnormalManageActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), AbnormalManageActivity.class));
        settle();
        // A sorted set drops repeats and order, so the three tabs compare as "[1, 2, 3]" whichever
        // page loaded first.
        java.util.Set<String> states = new java.util.TreeSet<>();
        for (ApiServer.Request request : server.requests()) {
            if (request.path.equals(path(HttpUrls.ABNORMAL_LIST()))) {
                states.add(request.queryParam("appState"));
            }
        }
        assertEquals("[1, 2, 3]", states.toString());

        // Requests made before the revoke are counted so that only the later ones are scanned for
        // the reload.
        int before = server.requests().size();
        click(row(list(activity, 0), 0).findViewById(R.id.tv_bidding));
        assertEquals("确定要撤销？", text(dialog().getWindow().getDecorView(), R.id.tv_title));
        confirm();
        settle();

        // Revoke sends orderId "o-7", unlike the details screen, which takes procInstId.
        assertEquals("o-7", sentJson(HttpUrls.ABNORMAL_REVOKE()).get("id").getAsString());
        boolean reloaded = false;
        for (ApiServer.Request request : server.requests().subList(before, server.requests().size())) {
            // Only the first tab (appState 1), where the revoked case was listed, has to reload.
            reloaded |= request.path.equals(path(HttpUrls.ABNORMAL_LIST())) && "1".equals(request.queryParam("appState"));
        }
        assertTrue(reloaded);
    }
}

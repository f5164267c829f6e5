package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A package of orders in service is looked into and given to another worker. */
public class RedeoloyDetailTest extends BoardTestCase {

    @Test
    public void aPackageInServiceIsReassignedFromItsDetail() throws Exception {
        answer(HttpUrls.ORDER_DISTRIBUTION(), RedeoloyActivityTest.TWO_ORDERS);
        answer(HttpUrls.ORDER_DISTRIBUTIONY(), "{\"success\":true,\"count\":1,\"data\":{\"orders\":[{\"years\":2024,\"month\":5,"
                + "\"day\":8,\"orderNum\":2,\"complete\":1,\"order\":[{\"orderIds\":\"a1,a2\",\"workerId\":\"w1\",\"workerName\":\"Amy\","
                + "\"workerMobile\":\"13700000000\",\"foundTime\":1715000000000,\"arrangedStartTime\":\"1715100000000\"}]}]}}");
        answer(HttpUrls.FIND_BY_WARKER(), "{\"success\":true,\"data\":[{\"id\":\"o1\",\"orderNo\":\"NO1\",\"assignWorkerId\":\"a1\","
                + "\"totalVolume\":1.5,\"totalWeight\":20},{\"id\":\"o2\",\"orderNo\":\"NO2\",\"assignWorkerId\":\"a2\",\"totalVolume\":2.25,"
                + "\"totalWeight\":5}]}");
        answer(HttpUrls.BRANCH(), "{\"success\":true,\"data\":[{\"id\":\"w5\",\"name\":\"Bob\"}]}");
        answer(HttpUrls.REVOKETURNORDER(), "{\"success\":true,\"data\":true}");
        RedeoloyActivity board = board();
        click(board.findViewById(R.id.tv_enRoute));
        refreshed();
        assertEquals("ongoing", sent(HttpUrls.ORDER_DISTRIBUTIONY()).queryParam("orderState"));
        ListView packages = (ListView) board.findViewById(R.id.list);
        View row = packages.getAdapter().getView(1, null, packages);
        assertEquals("1/2", text(row, R.id.tv_stutaText));
        packages.performItemClick(row, 1, 0);
        Intent detailIntent = shadowOf(board).getNextStartedActivity();
        assertEquals(RedeoloyDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        RedeoloyDetailActivity detail = Robolectric.buildActivity(RedeoloyDetailActivity.class, detailIntent).setup().get();
        settle();
        View screen = detail.getWindow().getDecorView();
        assertEquals("a1,a2", sent(HttpUrls.FIND_BY_WARKER()).queryParam("orderIds"));
        assertEquals("2", text(screen, R.id.tv_orders));
        assertEquals("3.75m³", text(screen, R.id.tv_totalVolume));
        assertEquals("13700000000", text(screen, R.id.tv_phone));
        click(detail.findViewById(R.id.tv_backRedeoloy));
        Intent chooser = shadowOf(detail).getNextStartedActivity();

        ChooseWorkerActivity choose = Robolectric.buildActivity(ChooseWorkerActivity.class, chooser).setup().get();
        settle();
        assertEquals("确定指派", text(choose.getWindow().getDecorView(), R.id.tv_ok));
        ListView workers = (ListView) choose.findViewById(R.id.lv);
        click(workers.getAdapter().getView(0, null, workers).findViewById(R.id.iv_chooseView));
        click(choose.findViewById(R.id.tv_ok));
        settle();
        JsonObject body = sentJson(HttpUrls.REVOKETURNORDER());
        assertEquals("w5", body.get("masterId").getAsString());
        assertEquals("w1", body.get("sourceId").getAsString());
        assertEquals("a2", body.getAsJsonArray("assignIds").get(1).getAsString());
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(4096, shadowOf(choose).getResultCode());

        shadowOf(detail).receiveResult(chooser, 4096, null);
        assertEquals(4096, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
        server.requests().clear();
        shadowOf(board).receiveResult(detailIntent, 4096, null);
        settle();
        assertEquals("ongoing", sent(HttpUrls.ORDER_DISTRIBUTIONY()).queryParam("orderState"));
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pending and completed order lists of the older flow, with screening. */
public class OrderActivityTest extends OrderFlowTestCase {

    private OrderActivity open() throws Exception {
        return open("{\"success\":true,\"data\":[{\"content\":\"家具\",\"value\":\"BT01\"}]}");
    }

    private OrderActivity open(String titles) throws Exception {
        login(WORKER);
        answer(HttpUrls.ORDER_TITLE(), titles);
        answer(HttpUrls.CAREOF_ORDER_COUNT(), "{\"success\":true,\"data\":2}");
        answer(HttpUrls.ORDER(), "{\"success\":true,\"nextPageExists\":\"false\",\"data\":[" + ROW + "]}");
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)).setup().get();
        pause();
        return activity;
    }

    private static void pick(AdapterView<?> grid, String text) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, (ViewGroup) grid);
            TextView label = (TextView) item.findViewById(R.id.tv_text);
            if (text.equals(label.getText().toString())) {
                if (!label.performClick()) {
                    grid.performItemClick(item, i, i);
                }
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void pendingOrdersAreListedByBusinessTypeAndTheLastTypeOpensCompletedOrders() throws Exception {
        OrderActivity activity = open();
        settle();
        assertEquals("您有2个订单正在转交", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.list);
        assertEquals("[ID:NO-1]", rowTexts(list, R.id.tv_businessAndService).toString());
        assertEquals("1", sent(HttpUrls.ORDER()).headers.get("pagenum"));

        click(activity.findViewById(R.id.tv_title));
        AdapterView<?> grid = (AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerView);
        assertEquals(3, grid.getAdapter().getCount());
        pick(grid, "家具");
        pause();
        settle();
        assertEquals("BT01", sent(HttpUrls.ORDER()).queryParam("businessType"));
        assertEquals("家具订单", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        pick(grid, "已完成");
        assertEquals("[" + OrderFinishActivity.class.getName() + "]", startedScreens().toString());
        answer(HttpUrls.ORDER_FINISH(), "{\"success\":true,\"data\":[{\"id\":\"o9\",\"orderNo\":\"NO-9\",\"orderState\":\"800\",\"isArriva\":1,\"opTime\":1577934000000}]}");
        Activity finished = Robolectric.buildActivity(OrderFinishActivity.class,
                new Intent(activity, OrderFinishActivity.class)).setup().get();
        pause();
        settle();
        ListView done = (ListView) finished.findViewById(R.id.list);
        assertEquals("[ID:NO-9]", rowTexts(done, R.id.tv_businessAndService).toString());
        assertEquals("[" + DateUtils.getInstance().format(1577934000000L, "yyyy-MM-dd") + "]", rowTexts(done, R.id.tv_orderState).toString());
    }

    @Test
    public void aRefusedTitleListLeavesNoLoadingDialogOverTheOrders() throws Exception {
        open("{\"success\":false,\"error_message\":\"系统繁忙\"}");
        settle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void screeningSendsTheChosenTypesAndDoorDates() throws Exception {
        OrderActivity activity = open();
        settle();
        answer(HttpUrls.ORDER_SCREEN_DATA(), "{\"success\":true,\"data\":{\"serviceType\":[{\"appName\":\"安装\",\"appValue\":\"SETE02\"},{\"appName\":\"配送\",\"appValue\":\"SETE01\"}],\"abnormalType\":[{\"appName\":\"超时\",\"appValue\":\"T1\"}]}}");
        click(activity.findViewById(R.id.iv_right_screen));
        Intent toScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        PendingOrderScreenActivity screen = Robolectric.buildActivity(PendingOrderScreenActivity.class, toScreen).setup().get();
        settle();

        pick((AdapterView<?>) screen.findViewById(R.id.grid_service_type), "安装");
        RecyclerView door = (RecyclerView) screen.findViewById(R.id.recycler_view_door);
        shadowOf(Looper.getMainLooper()).idle();
        click(door.getChildAt(0).findViewById(R.id.tv_text));
        String today = DateUtils.getCurrentTime("yyyy-MM-dd");
        assertEquals(today, ((TextView) screen.findViewById(R.id.tv_door_start_time)).getText().toString());
        click(screen.findViewById(R.id.bt_ok));
        assertTrue(screen.isFinishing());

        shadowOf(activity).receiveResult(toScreen, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        pause();
        settle();
        ApiServer.Request request = sent(HttpUrls.ORDER());
        assertEquals("SETE02", request.queryParam("serviceNos"));
        assertEquals("", request.queryParam("ordertypes"));
        assertEquals(today, request.queryParam("onDoorStart"));
        assertEquals(today, request.queryParam("onDoorEnd"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_screen_show).getVisibility());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aRowOpensItsDetailAndTheDetailsOutcomeLeadsOn() throws Exception {
        OrderActivity activity = open();
        settle();
        ListView list = (ListView) activity.findViewById(R.id.list);
        tapRow(list, 1);
        ShadowActivity.IntentForResult toDetail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OrderInfoActivity.class.getName(), toDetail.intent.getComponent().getClassName());
        assertEquals("allOrder", toDetail.intent.getStringExtra("fragment"));
        assertEquals("NO-1", ((OrderModel) toDetail.intent.getSerializableExtra("OrderModel")).getOrderNo());

        // a hand-over sent from the detail: a worker goes to the orders being handed over
        answer(HttpUrls.TURN_LISTINFOING(), "{\"success\":true,\"count\":1,\"data\":[{\"orderNo\":\"NO-1\",\"assignId\":\"a1\"}]}");
        shadowOf(activity).receiveResult(toDetail.intent, 0xC000, null);
        Intent handedOver = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarofIngActivity.class.getName(), handedOver.getComponent().getClassName());
        Activity careOf = Robolectric.buildActivity(CarofIngActivity.class, handedOver).setup().get();
        settle();
        assertEquals("[NO-1]", rowTexts((ListView) careOf.findViewById(R.id.list), R.id.tv_orderNo).toString());

        // an exception launched from the detail: the list gives way to the exception orders
        startedScreens(); // forgets the screens opened so far
        tapRow(list, 1);
        toDetail = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(toDetail.intent, 0x40, null);
        assertTrue(startedScreens().contains(ExceptionOrderActivity.class.getName()));
        assertTrue(activity.isFinishing());
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.baidu.speech.EventManagerFactory;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The merged-order list the home tabs open, and the row actions that start each step. */
public class MergeOrderActivityTest extends MergeTestCase {

    /** An order row: its id, number, state, source and the marks of its buttons (name "按钮"+mark). */
    static String order(String id, String no, String state, String source, String boolCollection, String... marks) {
        StringBuilder options = new StringBuilder();
        for (String mark : marks) {
            options.append(options.length() == 0 ? "" : ",").append("{\"mark\":\"").append(mark).append("\",\"name\":\"按钮").append(mark).append("\"}");
        }
        return "{\"id\":\"" + id + "\",\"orderNo\":\"" + no + "\",\"service\":\"配送\",\"totalPackage\":2,\"serviceState\":\"" + state
                + "\",\"orderSourceRealCode\":\"" + source + "\",\"boolCollection\":\"" + boolCollection + "\",\"serviceNo\":\"s-" + id
                + "\",\"opTime\":" + (1700000000000L + no.hashCode() % 1000)
                + ",\"consigneName\":\"张三\",\"consignePhone\":\"13800000001\",\"consigneCity\":\"杭州市\",\"options\":[" + options + "]}";
    }

    static String list(String... orders) {
        return "{\"success\":true,\"data\":[" + String.join(",", orders) + "]}";
    }

    private MergeOrderActivity open(int tag) {
        return open(MergeOrderActivity.class, extras().putExtra("tag", tag));
    }

    private View button(MergeOrderActivity activity, int position) {
        return row(activity, R.id.recycler_view, position).findViewById(R.id.tv_bidding);
    }

    @Test
    public void aTabListsTheOrdersOfItsStateAndARowOpensTheDetail() throws Exception {
        answer(HttpUrls.MERGE_ORDER_LIST(), list(order("p-1", "NO-1", "c10", "fhb", "0", "1"), order("p-2", "NO-2", "c10", "fhb", "0")));
        MergeOrderActivity activity = open(1);

        ApiServer.Request sent = sent(HttpUrls.MERGE_ORDER_LIST());
        assertEquals("c10", sent.queryParam("serviceState"));
        assertEquals("1", sent.headers.get("pagenum"));
        assertEquals("未到件", text(activity, R.id.tv_title));
        View first = row(activity, R.id.recycler_view, 0);
        assertEquals("ID：NO-1", text(first, R.id.tv_order_no));
        assertEquals("居家小二-配送（2件）", text(first, R.id.tv_serial_no));
        assertEquals("按钮1", text(first, R.id.tv_bidding));
        assertEquals("查看详情", text(row(activity, R.id.recycler_view, 1), R.id.tv_bidding));

        click(row(activity, R.id.recycler_view, 1));
        Intent detail = startedForResult(activity, MergeOrderInfoActivity.class);
        assertEquals("p-2", detail.getStringExtra("orderId"));
        assertEquals("c10", detail.getStringExtra("serviceState"));
    }

    @Test
    public void eachTagAsksForItsStateAndTheCollectionTabOpensTheReceivablesDetail() throws Exception {
        String[] states = {"all", "c10", "c15", "c18", "c20", "c30", "c40", "c50"};
        answer(HttpUrls.MERGE_ORDER_LIST(), list(order("p-6", "NO-6", "c40", "fhb", "1")));
        for (int tag = 0; tag < states.length; tag++) {
            open(tag);
            assertEquals(states[tag], sent(HttpUrls.MERGE_ORDER_LIST()).queryParam("serviceState"));
        }
        MergeOrderActivity collect = open(6);
        click(row(collect, R.id.recycler_view, 0));
        assertEquals("p-6", startedForResult(collect, ToDoReceivablesDetailsActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void theFilterSendsTheChosenTypeAreaAndServiceAndResetClearsThem() throws Exception {
        answer(HttpUrls.ORDER_SEARCH_ORDER_TYPE_LIST(), "{\"success\":true,\"data\":[{\"value\":\"fhb\",\"text\":\"发货宝\"},{\"value\":\"scm\",\"text\":\"供应链\"}]}");
        answer(HttpUrls.ORDER_SEARCH_SERVICE_TYPE_LIST(), "{\"success\":true,\"data\":[{\"value\":\"install\",\"text\":\"安装\"}]}");
        answer(HttpUrls.SERVICE_SCOPE(), "{\"success\":true,\"data\":[{\"province\":\"浙江\",\"city\":\"杭州\",\"bighomeWorkerCovers\":[{\"district\":\"西湖区\",\"districtNo\":\"330106\"}]}]}");
        answer(HttpUrls.MERGE_ORDER_LIST(), list(order("p-1", "NO-1", "c20", "fhb", "0")));
        MergeOrderActivity activity = open(4);

        click(activity.findViewById(R.id.iv_right_screen));
        click(cell((GridView) dialog().findViewById(R.id.grid_source), 1).findViewById(R.id.tv_text));
        click(cell((GridView) dialog().findViewById(R.id.grid_service_area), 0).findViewById(R.id.tv_text));
        click(cell((GridView) dialog().findViewById(R.id.grid_service_type), 0).findViewById(R.id.tv_text));
        click(dialog().findViewById(R.id.bt_confirm));
        settle();

        ApiServer.Request sent = sent(HttpUrls.MERGE_ORDER_LIST());
        assertEquals("c20", sent.queryParam("serviceState"));
        assertEquals("scm", sent.queryParam("orderSourceType"));
        assertEquals("330106", sent.queryParam("serviceArea"));
        assertEquals("install", sent.queryParam("serviceType"));
        assertFalse(dialog().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_screen_show).getVisibility());
        assertEquals(3, ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.recycler_view_screen)).getAdapter().getItemCount());

        click(activity.findViewById(R.id.tv_clean));
        settle();
        sent = sent(HttpUrls.MERGE_ORDER_LIST());
        assertEquals("", sent.queryParam("orderSourceType"));
        assertEquals("", sent.queryParam("serviceArea"));
        assertEquals(View.GONE, activity.findViewById(R.id.lay_screen_show).getVisibility());
    }

    @Test
    public void searchFindsOrdersByTypedOrSpokenWords() throws Exception {
        answer(HttpUrls.MERGE_ORDER_LIST(), list(order("p-9", "NO-9", "c20", "fhb", "0")));
        MergeOrderActivity activity = open(100);
        assertNull("search waits for a keyword", sent(HttpUrls.MERGE_ORDER_LIST()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_search).getVisibility());

        ((EditText) activity.findViewById(R.id.et_search)).setText("NO 9");
        pass(600);
        ApiServer.Request sent = sent(HttpUrls.MERGE_ORDER_LIST());
        assertEquals("NO9", sent.queryParam("condition"));
        assertEquals("all", sent.queryParam("serviceState"));
        assertEquals("ID：NO-9", text(row(activity, R.id.recycler_view, 0), R.id.tv_order_no));

        EventManagerFactory.setRecognizedText("张三");
        View voice = activity.findViewById(R.id.tv_voice);
        long now = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_fram).getVisibility());
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 0, 0, 0));
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.lay_fram).getVisibility());
        assertEquals("张三", text(activity, R.id.et_search));
        assertEquals("张三", sent(HttpUrls.MERGE_ORDER_LIST()).queryParam("condition"));
    }

    @Test
    public void theArrivalButtonConfirmsTheOrder() throws Exception {
        answer(HttpUrls.MERGE_ORDER_LIST(), list(order("p-1", "NO-1", "c10", "fhb", "0", "1")));
        answer(HttpUrls.ORDER_ARRIVE(), "{\"success\":true,\"data\":null}");
        MergeOrderActivity activity = open(1);
        click(button(activity, 0));
        settle();
        assertEquals("p-1", sentJson(HttpUrls.ORDER_ARRIVE()).get("id").getAsString());
        assertEquals("操作成功", toast());
        assertEquals("the list is loaded again", 2, count(HttpUrls.MERGE_ORDER_LIST()));
    }

    @Test
    public void theDoorButtonChecksInAtTheCustomersDoorOnceConfirmed() throws Exception {
        answer(HttpUrls.MERGE_ORDER_LIST(), list(order("p-1", "NO-1", "c20", "fhb", "0", "4", "8", "9"), order("p-2", "NO-2", "c20", "fhb", "0", "4")));
        answer(HttpUrls.DOT_DOOR(), "{\"success\":true,\"data\":{\"id\":\"p-1\",\"type\":1}}");
        MergeOrderActivity activity = open(4);
        View first = row(activity, R.id.recycler_view, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_navigation).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_dial).getVisibility());

        click(button(activity, 0));
        assertEquals("是否到达客户家门口？", text(dialog().findViewById(R.id.tv_title), R.id.tv_title));
        assertNull(sent(HttpUrls.DOT_DOOR()));
        confirm();

        assertEquals("p-1", sentJson(HttpUrls.DOT_DOOR()).get("id").getAsString());
        assertEquals(1, activity.findViewById(R.id.recycler_view) instanceof android.support.v7.widget.RecyclerView
                ? ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount() : -1);
        assertEquals("ID：NO-2", text(row(activity, R.id.recycler_view, 0), R.id.tv_order_no));
    }

    @Test
    public void pickupDepartsAtOnceForStoreOrdersAndGoesThroughTheCheckForOthers() throws Exception {
        answer(HttpUrls.MERGE_ORDER_LIST(), list(order("p-1", "NO-1", "c18", "store", "0", "3"), order("p-2", "NO-2", "c18", "fhb", "0", "3")));
        answer(HttpUrls.DOT_DEPART(), "{\"success\":true,\"data\":{\"id\":\"p-1\",\"type\":1}}");
        MergeOrderActivity activity = open(3);

        click(button(activity, 0));
        confirm();
        assertEquals("p-1", sentJson(HttpUrls.DOT_DEPART()).get("id").getAsString());
        assertEquals("ID：NO-2", text(row(activity, R.id.recycler_view, 0), R.id.tv_order_no));

        click(button(activity, 0));
        Intent check = started(DeliveryCheckActivity.class);
        assertEquals("p-2", check.getStringExtra("orderId"));
        assertEquals("fhb", check.getStringExtra("orderSource"));
    }

    @Test
    public void signingWaitsUntilTheCashOnDeliveryIsCollected() throws Exception {
        answer(HttpUrls.MERGE_ORDER_LIST(), list(order("p-1", "NO-1", "c30", "fhb", "1", "5"), order("p-2", "NO-2", "c30", "fhb", "0", "5")));
        answer(HttpUrls.DOT_ORDER_INFO_SIGNVERTIFY(), "{\"success\":true,\"data\":true}");
        MergeOrderActivity activity = open(5);

        click(button(activity, 0));
        settle();
        assertEquals("p-1", sent(HttpUrls.DOT_ORDER_INFO_SIGNVERTIFY()).queryParam("packageId"));
        assertEquals("尚未代收货款", toast());
        assertNull(org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivityForResult());

        answer(HttpUrls.DOT_ORDER_INFO_SIGNVERTIFY(), "{\"success\":true,\"data\":false}");
        click(button(activity, 0));
        settle();
        assertEquals("p-1", org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("orderId"));

        click(button(activity, 1));
        assertEquals("p-2", startedForResult(activity, MergeOrderSignActivity.class).getStringExtra("orderId"));
        assertEquals(2, count(HttpUrls.DOT_ORDER_INFO_SIGNVERTIFY()));
    }

    @Test
    public void appointmentsAreBookedOneByOneOrForTheChosenOrders() throws Exception {
        answer(HttpUrls.MERGE_ORDER_LIST(), list(order("p-1", "NO-1", "c15", "fhb", "0", "2", "10"), order("p-2", "NO-2", "c15", "fhb", "0", "2"),
                order("p-3", "NO-3", "c15", "fhb", "0", "2")));
        MergeOrderActivity activity = open(2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_botoom).getVisibility());

        click(button(activity, 1));
        Intent one = started(AppointmentActivity.class);
        assertEquals(0, one.getIntExtra("viewType", -1));
        assertEquals("p-2", one.getStringExtra("orderids"));
        assertEquals("s-p-2", one.getStringExtra("serviceNo"));

        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请先选择订单", toast());
        click(row(activity, R.id.recycler_view, 0).findViewById(R.id.lay_choose));
        click(row(activity, R.id.recycler_view, 2).findViewById(R.id.lay_choose));
        assertEquals("共选择2单", text(activity, R.id.tv_choose_sum));
        click(activity.findViewById(R.id.tv_submit));
        Intent batch = started(AppointmentActivity.class);
        assertEquals(2, batch.getIntExtra("viewType", -1));
        assertEquals("p-1,p-3", batch.getStringExtra("orderids"));

        click(activity.findViewById(R.id.lay_botoom).findViewById(R.id.lay_choose));
        assertEquals("已选3单", text(activity, R.id.tv_choose_sum));

        click(row(activity, R.id.recycler_view, 0).findViewById(R.id.tv_rescheduled));
        assertEquals("p-1", startedForResult(activity, MergeModificationActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void theOrderHelpersMessagesOpenTheListAtItsTabAndTheDetail() throws Exception {
        answer(HttpUrls.ORDER_HELPER_MESSAGE(), "{\"success\":true,\"data\":["
                + "{\"id\":\"m-1\",\"title\":\"待签收\",\"state\":1,\"jumpAndroid\":\"" + MergeOrderActivity.class.getName() + "\",\"parameter\":\"{\\\"index\\\":\\\"5\\\"}\"},"
                + "{\"id\":\"m-2\",\"title\":\"订单详情\",\"state\":1,\"jumpAndroid\":\"" + MergeOrderInfoActivity.class.getName() + "\",\"parameter\":\"{\\\"packageId\\\":\\\"p-8\\\"}\"}]}");
        // as the message tab opens it
        OrderHelperActivity helper = open(OrderHelperActivity.class, extras());
        click(row(helper, R.id.recyclerview, 0));
        Intent list = started(MergeOrderActivity.class);
        assertEquals(5, list.getIntExtra("tag", -1));
        answer(HttpUrls.MERGE_ORDER_LIST(), list());
        assertEquals("待签收", text(open(MergeOrderActivity.class, list), R.id.tv_title));
        assertEquals("c30", sent(HttpUrls.MERGE_ORDER_LIST()).queryParam("serviceState"));

        click(row(helper, R.id.recyclerview, 1));
        assertEquals("p-8", started(MergeOrderInfoActivity.class).getStringExtra("orderId"));
    }
}

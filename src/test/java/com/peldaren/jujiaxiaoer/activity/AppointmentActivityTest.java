package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.OrderMsg;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recording the appointment: a time for one order or for several, or a failed contact. */
public class AppointmentActivityTest extends MergeTestCase {

    private static final String SLOTS = "{\"success\":true,\"data\":[{\"name\":\"上午\",\"beginTime\":\"09:00\",\"endTime\":\"12:00\",\"code\":\"am\"},"
            + "{\"name\":\"下午\",\"beginTime\":\"13:00\",\"endTime\":\"18:00\",\"code\":\"pm\"}]}";

    private final java.util.List<OrderMsg> orderMsgs = new java.util.ArrayList<>();

    public void onEvent(OrderMsg msg) {
        orderMsgs.add(msg);
    }

    private AppointmentActivity open(int viewType, String ids) throws Exception {
        answer(HttpUrls.MERGE_ORDER_INFO(), "{\"success\":true,\"data\":{\"head\":{\"phone\":\"13900000000\"},\"customer\":{\"consigneName\":\"张三\",\"consignePhone\":\"13800000001\"}}}");
        answer(HttpUrls.APPOINTMENT_FAIL_REASON(), "{\"success\":true,\"data\":[{\"text\":\"电话无人接听\",\"value\":\"r1\"},{\"text\":\"客户拒收\",\"value\":\"r2\"}]}");
        // as the merged-order list opens it for one row, or for the chosen rows
        return open(AppointmentActivity.class, extras().putExtra("viewType", viewType).putExtra("orderids", ids)
                .putExtra("serviceNo", viewType == 2 ? "test" : "s-1").putExtra("times", "1700000000000"));
    }

    /** Picks the second day and the second slot in the time picker the screen opened, and hands its answer back. */
    private Intent pickTime(AppointmentActivity activity) throws Exception {
        click(activity.findViewById(R.id.lay_time));
        Intent picker = startedForResult(activity, AppointmentTimeSelectActivity.class);
        assertEquals("1700000000000", picker.getStringExtra("arriveTime"));
        answer(HttpUrls.ORDER_TIMESLOTCONFIGURES(), SLOTS);
        AppointmentTimeSelectActivity select = open(AppointmentTimeSelectActivity.class, picker);
        RadioGroup days = (RadioGroup) select.findViewById(R.id.rg_day);
        RadioGroup slots = (RadioGroup) select.findViewById(R.id.rg_time);
        assertEquals(7, days.getChildCount());
        assertEquals("下午(13:00-18:00)", text(slots.getChildAt(1), slots.getChildAt(1).getId()));
        choose(days.getChildAt(1));
        click(select.findViewById(R.id.tv_commit));
        assertEquals("请选择预约时间段", toast());
        choose(slots.getChildAt(1));
        click(select.findViewById(R.id.tv_commit));
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        returnResult(activity, Activity.RESULT_OK, result);
        return result;
    }

    @Test
    public void aTimeIsBookedForOneOrder() throws Exception {
        AppointmentActivity activity = open(0, "p-1");
        assertEquals("p-1", sent(HttpUrls.MERGE_ORDER_INFO()).queryParam("id"));
        assertEquals("收件人：张三", text(activity, R.id.tv_single_person));
        assertEquals("13800000001", text(activity, R.id.tv_single_person_phone));

        click(activity.findViewById(R.id.tv_go));
        assertEquals("请选择时间", toast());
        assertNull(sent(HttpUrls.APPOINT_REDEOLOY_YT()));

        Intent time = pickTime(activity);
        assertEquals(time.getStringExtra("selectDay") + "\n下午(13:00-18:00)", text(activity, R.id.tv_time));
        answer(HttpUrls.APPOINT_REDEOLOY_YT(), "{\"success\":true,\"data\":{\"id\":\"p-1\",\"type\":1}}");
        click(activity.findViewById(R.id.tv_go));
        settle();

        JsonObject body = sentJson(HttpUrls.APPOINT_REDEOLOY_YT());
        assertEquals("p-1", body.getAsJsonArray("ids").get(0).getAsString());
        assertEquals("pm", body.getAsJsonObject("appointTime").get("timeCode").getAsString());
        assertEquals(time.getStringExtra("selectDay"), body.getAsJsonObject("appointTime").get("time").getAsString());
        assertEquals("操作成功！", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        click(open(0, "p-1").findViewById(R.id.tv_cause));
        started(AppointmentCourseActivity.class);
    }

    @Test
    public void aTimeIsBookedForTheChosenOrdersAndTheListsReload() throws Exception {
        EventBus.getDefault().register(this);
        AppointmentActivity activity = open(2, "p-1,p-3");
        assertEquals("共选择了2订单", text(activity, R.id.tv_batch));

        pickTime(activity);
        answer(HttpUrls.APPOINT_REDEOLOY_YT(), "{\"success\":true,\"data\":{}}");
        click(activity.findViewById(R.id.tv_go));
        settle();

        JsonObject body = sentJson(HttpUrls.APPOINT_REDEOLOY_YT());
        assertEquals(2, body.getAsJsonArray("ids").size());
        assertEquals("p-3", body.getAsJsonArray("ids").get(1).getAsString());
        assertEquals("", body.get("memo").getAsString());
        assertEquals(2, orderMsgs.get(0).getMsgType());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedContactIsReportedWithItsReason() throws Exception {
        AppointmentActivity activity = open(0, "p-1");
        click(activity.findViewById(R.id.tv_nil));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.lay_reason).getVisibility());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.lay_time).getVisibility());

        click(activity.findViewById(R.id.tv_go));
        assertEquals("请选择原因", toast());

        click(activity.findViewById(R.id.lay_reason));
        click(row((android.support.v7.widget.RecyclerView) dialog().findViewById(R.id.recycler_view), 1));
        assertEquals("客户拒收", text(activity, R.id.tv_reason));
        ((android.widget.EditText) activity.findViewById(R.id.et_memo)).setText("敲门无人");
        assertEquals("4/500字", text(activity, R.id.tv_number));
        answer(HttpUrls.APPOINT_REDEOLOY_FAIL(), "{\"success\":true,\"data\":{}}");
        click(activity.findViewById(R.id.tv_go));
        settle();

        JsonObject body = sentJson(HttpUrls.APPOINT_REDEOLOY_FAIL());
        assertEquals("p-1", body.get("id").getAsString());
        assertEquals("r2", body.get("cause").getAsString());
        assertEquals("敲门无人", body.get("memo").getAsString());
        assertEquals("操作成功！", toast());
        assertTrue(activity.isFinishing());
    }
}

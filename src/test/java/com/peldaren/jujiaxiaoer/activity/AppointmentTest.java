package com.peldaren.jujiaxiaoer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.SelectDateDialog;
import com.peldaren.jujiaxiaoer.dialog.SelectTimeDialog;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Booking or rescheduling an appointment, with an overdue cause. */
public class AppointmentTest extends OrderFlowTestCase {

    private static final String SLOTS = "{\"success\":true,\"data\":[{\"name\":\"上午\",\"beginTime\":\"08:00\",\"endTime\":\"12:00\",\"code\":\"am\"},"
            + "{\"name\":\"下午\",\"beginTime\":\"12:00\",\"endTime\":\"18:00\",\"code\":\"pm\"},"
            + "{\"name\":\"晚上\",\"beginTime\":\"18:00\",\"endTime\":\"21:00\",\"code\":\"night\"}]}";

    private static String today() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
    }

    /** Picks a cause on the screen the dialog opened, as the user does, and comes back. */
    private void chooseCause(OrderInfoActivity activity) throws Exception {
        answer(HttpUrls.CAUSE(), "{\"success\":true,\"data\":[{\"text\":\"客户不在家\",\"value\":\"1\"},{\"text\":\"路远\",\"value\":\"2\"}]}");
        Intent toCause = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCauseActivity.class.getName(), toCause.getComponent().getClassName());
        SelectCauseActivity causes = Robolectric.buildActivity(SelectCauseActivity.class, toCause).setup().get();
        settle();
        RadioGroup group = (RadioGroup) causes.findViewById(R.id.rb_cuase);
        group.getChildAt(0).performClick();
        click(causes.findViewById(R.id.tv_commit));
        settle();
    }

    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Drags a wheel from one height to another, then lets it settle. */
    private static void drag(WheelView wheel, float from, float to) {
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, from, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 10, to, 0));
        pause();
    }

    private int detailLoads() {
        int loads = 0;
        for (ApiServer.Request request : server.requests()) {
            if (request.path.equals(path(HttpUrls.ORDER_INFO()))) {
                loads++;
            }
        }
        return loads;
    }

    @Test
    public void aFirstAppointmentIsBookedOnTheWheelsWithTheOverdueCause() throws Exception {
        answer(HttpUrls.ORDER_TIMESLOTCONFIGURES(), SLOTS);
        answer(HttpUrls.ORDER_APPOINTMENT(), "{\"success\":true,\"data\":true}");
        OrderInfoActivity activity = openDetail(row("600"), "dropIn", "");
        assertEquals("添加预约时间", text(activity, R.id.tv_appointTimeLabel));
        click(activity.findViewById(R.id.tv_appointTimeLabel));
        settle();
        Dialog dialog = shown(SelectDateDialog.class);
        TextView chosen = (TextView) dialog.findViewById(R.id.tv_ytTime);
        assertEquals(true, chosen.getText().toString().endsWith("下午(12:00-18:00)"));

        // a tap one row below the middle of the slot wheel brings the evening to the middle
        WheelView slots = (WheelView) dialog.findViewById(R.id.ll_timeYT).findViewById(R.id.time);
        float below = slots.getHeight() / 2f + slots.getHeight() / 3f;
        long now = SystemClock.uptimeMillis();
        slots.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, below, 0));
        slots.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, below, 0));
        pause();
        assertEquals(true, chosen.getText().toString().endsWith("晚上(18:00-21:00)"));

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_timeOverFL).getVisibility());
        click(dialog.findViewById(R.id.ll_timeOverFL));
        chooseCause(activity);
        assertEquals("客户不在家", ((TextView) dialog.findViewById(R.id.tv_timeOverFL)).getText().toString());

        click(dialog.findViewById(R.id.tv_commit_selectTimeDialog));
        settle();
        JsonObject booking = sentJson(HttpUrls.ORDER_APPOINTMENT());
        assertEquals("o1", booking.get("id").getAsString());
        assertEquals("CZSETE01", booking.get("serviceMode").getAsString());
        assertEquals("night", booking.get("codeYT").getAsString());
        assertEquals(today(), booking.get("timeYT").getAsString());
        assertEquals("客户不在家", booking.get("cause").getAsString());
        assertEquals("预约成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, detailLoads());
    }

    @Test
    public void aRescheduleAsksForItsCauseAndSendsTheChosenSlot() throws Exception {
        answer(HttpUrls.ORDER_TIMESLOTCONFIGURES(), SLOTS);
        answer(HttpUrls.MODIFY_APPOINT_TIME(), "{\"success\":true,\"data\":true}");
        long start = System.currentTimeMillis() + 24L * 3600 * 1000;
        OrderInfoActivity activity = openDetail(row("600"), "dropIn",
                ",\"appointmentList\":[{\"arrangedStartTime\":" + start + ",\"arrangedEndTime\":" + (start + 4 * 3600 * 1000) + "}]");
        assertEquals("修改", text(activity, R.id.tv_appointTimeLabel));
        click(activity.findViewById(R.id.tv_appointTimeLabel));
        settle();
        Dialog dialog = shown(SelectTimeDialog.class);
        assertEquals("张三 13800000001", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("下午(12:00-18:00)", ((TextView) dialog.findViewById(R.id.rb_pm)).getText().toString());

        click(dialog.findViewById(R.id.tv_commit_selectTimeDialog));
        assertEquals("请选择修改原因", ShadowToast.getTextOfLatestToast());
        assertNull(sent(HttpUrls.MODIFY_APPOINT_TIME()));

        click(dialog.findViewById(R.id.ll_timeOver));
        chooseCause(activity);
        assertEquals("客户不在家", ((TextView) dialog.findViewById(R.id.tv_timeOver)).getText().toString());
        dialog.findViewById(R.id.rb_pm).performClick();
        ((EditText) dialog.findViewById(R.id.et_memo)).setText("客户要求");
        click(dialog.findViewById(R.id.tv_commit_selectTimeDialog));
        settle();

        JsonObject change = sentJson(HttpUrls.MODIFY_APPOINT_TIME());
        assertEquals("o1", change.get("id").getAsString());
        assertEquals("pm", change.get("code").getAsString());
        assertEquals(today(), change.get("time").getAsString());
        assertEquals("客户不在家", change.get("cause").getAsString());
        assertEquals("客户要求", change.get("memo").getAsString());
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, detailLoads());
    }

    @Test
    public void theThirtyFirstBecomesTheThirtiethWhenTheMonthIsTurnedToNovember() throws Exception {
        answer(HttpUrls.ORDER_TIMESLOTCONFIGURES(), SLOTS);
        OrderInfoActivity activity = openDetail(row("600"), "dropIn", "");
        click(activity.findViewById(R.id.tv_appointTimeLabel));
        settle();
        Dialog dialog = shown(SelectDateDialog.class);
        WheelView month = (WheelView) dialog.findViewById(R.id.ll_timeYT).findViewById(R.id.month);
        WheelView day = (WheelView) dialog.findViewById(R.id.ll_timeYT).findViewById(R.id.day);
        // the month wheel, then the day wheel, dragged up to their ends: December, the 31st
        for (WheelView wheel : new WheelView[] {month, day}) {
            drag(wheel, wheel.getHeight(), -10 * wheel.getHeight());
        }
        String year = Calendar.getInstance().get(Calendar.YEAR) + "年";
        assertEquals(year + "12月31日  下午(12:00-18:00)", text(dialog, R.id.tv_ytTime));
        // a tap one row above the middle of the month wheel brings November, which has 30 days
        float above = month.getHeight() / 2f - month.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, above, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, above, 0));
        pause();
        // November is next year's when this is December
        Calendar today = Calendar.getInstance();
        year = (today.get(Calendar.YEAR) + (today.get(Calendar.MONTH) == Calendar.DECEMBER ? 1 : 0)) + "年";
        assertEquals(year + "11月30日  下午(12:00-18:00)", text(dialog, R.id.tv_ytTime));
    }

    @Test
    public void aMonthBeforeThisOneIsBookedInTheNextYear() throws Exception {
        answer(HttpUrls.ORDER_TIMESLOTCONFIGURES(), SLOTS);
        answer(HttpUrls.ORDER_APPOINTMENT(), "{\"success\":true,\"data\":true}");
        OrderInfoActivity activity = openDetail(row("600"), "dropIn", "");
        click(activity.findViewById(R.id.tv_appointTimeLabel));
        settle();
        Dialog dialog = shown(SelectDateDialog.class);
        // the month wheel dragged down to its start: January
        WheelView month = (WheelView) dialog.findViewById(R.id.ll_timeYT).findViewById(R.id.month);
        drag(month, 0, 10 * month.getHeight());
        click(dialog.findViewById(R.id.tv_commit_selectTimeDialog));
        settle();

        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR) + (today.get(Calendar.MONTH) == Calendar.JANUARY ? 0 : 1);
        assertEquals(year + "-1-" + today.get(Calendar.DAY_OF_MONTH), sentJson(HttpUrls.ORDER_APPOINTMENT()).get("timeYT").getAsString());
    }
}

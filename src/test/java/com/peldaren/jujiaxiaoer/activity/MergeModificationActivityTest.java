package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the appointment time: day, slot and a reason. */
public class MergeModificationActivityTest extends MergeTestCase {

    private static final String SLOTS = "{\"success\":true,\"data\":[{\"name\":\"上午\",\"beginTime\":\"09:00\",\"endTime\":\"12:00\",\"code\":\"am\"},"
            + "{\"name\":\"下午\",\"beginTime\":\"13:00\",\"endTime\":\"18:00\",\"code\":\"pm\"},"
            + "{\"name\":\"晚上\",\"beginTime\":\"18:00\",\"endTime\":\"21:00\",\"code\":\"night\"}]}";

    /** The day cell of the calendar for a date, in the month shown. */
    private static View dayCell(View view, CalendarDay day) throws Exception {
        if (view.getClass().getSimpleName().equals("DayView") && view.isShown()) {
            Method getDate = view.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            if (day.equals(getDate.invoke(view))) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theNewDaySlotAndReasonAreSent() throws Exception {
        answer(HttpUrls.ORDER_TIMESLOTCONFIGURES(), SLOTS);
        MergeModificationActivity activity = open(MergeModificationActivity.class, extras().putExtra("orderId", "p-1"));
        assertEquals("修改预约时间", text(activity, R.id.tv_title));
        assertEquals("下午(13:00-18:00)", text(activity, R.id.rb_pm));

        Calendar date = Calendar.getInstance();
        if (date.get(Calendar.DAY_OF_MONTH) < date.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            date.add(Calendar.DAY_OF_MONTH, 1);
        }
        CalendarDay day = CalendarDay.from(date);
        View cell = dayCell(activity.findViewById(R.id.canlenderView), day);
        assertNotNull(cell);
        click(cell);
        assertEquals(day.getYear() + "年" + (day.getMonth() + 1) + "月" + day.getDay() + "日", text(activity, R.id.tv_selectDay));
        choose(activity.findViewById(R.id.rb_pm));
        assertEquals("下午(13:00-18:00)", text(activity, R.id.tv_selectTime));

        click(activity.findViewById(R.id.tv_commit_selectTimeDialog));
        assertEquals("请选择修改原因", toast());
        assertNull(sent(HttpUrls.MODIFY_APPOINT_TIME()));

        click(activity.findViewById(R.id.ll_timeOver));
        Intent picker = startedForResult(activity, MergeChoiceReasonActivity.class);
        answer(HttpUrls.CAUSE(), "{\"success\":true,\"data\":[{\"text\":\"客户要求改期\",\"value\":\"1\"},{\"text\":\"货物未到\",\"value\":\"2\"}]}");
        MergeChoiceReasonActivity reasons = open(MergeChoiceReasonActivity.class, picker);
        click(reasons.findViewById(R.id.tv_commit));
        assertEquals("请先选择原因", toast());
        choose(((RadioGroup) reasons.findViewById(R.id.rg_cause)).getChildAt(0));
        click(reasons.findViewById(R.id.tv_commit));
        assertEquals(Activity.RESULT_OK, shadowOf(reasons).getResultCode());
        returnResult(activity, Activity.RESULT_OK, shadowOf(reasons).getResultIntent());
        assertEquals("客户要求改期", text(activity, R.id.tv_timeOver));

        ((android.widget.EditText) activity.findViewById(R.id.et_memo)).setText("客户出差");
        answer(HttpUrls.MODIFY_APPOINT_TIME(), OK);
        click(activity.findViewById(R.id.tv_commit_selectTimeDialog));
        settle();

        JsonObject body = sentJson(HttpUrls.MODIFY_APPOINT_TIME());
        assertEquals("p-1", body.get("id").getAsString());
        assertEquals("pm", body.get("code").getAsString());
        assertEquals(day.getYear() + "-" + (day.getMonth() + 1) + "-" + day.getDay(), body.get("time").getAsString());
        assertEquals("客户要求改期", body.get("cause").getAsString());
        assertEquals("客户出差", body.get("memo").getAsString());
        assertEquals("修改成功！", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}

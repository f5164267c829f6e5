package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.WorkerModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.view.RedeoloyView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booked orders are dispatched to a worker, and an appointment is booked with its workers. */
public class ReservationTest extends BoardTestCase {

    private static final String BOOKED = "{\"success\":true,\"count\":2,\"data\":{\"orders\":[{\"years\":2024,\"month\":5,"
            + "\"day\":7,\"orderNum\":2,\"order\":[{\"id\":\"o1\",\"orderNo\":\"NO1\",\"serviceMode\":\"SMTE01\",\"cargoPrice\":100,"
            + "\"totalVolume\":1.5,\"totalWeight\":20},{\"id\":\"o2\",\"orderNo\":\"NO2\",\"serviceMode\":\"SMTE02\",\"cargoPrice\":50,"
            + "\"totalVolume\":0.5,\"totalWeight\":10}]}]}}";

    private static final String WORKERS = "{\"success\":true,\"data\":[{\"id\":\"w5\",\"name\":\"Bob\",\"unfinishedOrderNum\":0}]}";

    /** Picks the only worker in the chooser and confirms; returns the chooser. */
    private ChooseWorkerActivity chooseWorker(Intent chooser) {
        ChooseWorkerActivity choose = Robolectric.buildActivity(ChooseWorkerActivity.class, chooser).setup().get();
        settle();
        ListView workers = (ListView) choose.findViewById(R.id.lv);
        click(workers.getAdapter().getView(0, null, workers).findViewById(R.id.iv_chooseView));
        click(choose.findViewById(R.id.tv_ok));
        return choose;
    }

    @Test
    public void bookedOrdersAreDispatchedTogetherToTheChosenWorker() throws Exception {
        answer(HttpUrls.ORDER_RESERVATION(), BOOKED);
        answer(HttpUrls.BRANCH(), WORKERS);
        answer(HttpUrls.APPOINT_DISTRIBUTIONS(), "{\"success\":true,\"data\":true}");
        RedeoloyActivity board = board();
        click(board.findViewById(R.id.tv_reservation));
        refreshed();
        ListView list = (ListView) board.findViewById(R.id.list);
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("派工", text(first, R.id.tv_rightButton));
        click(first.findViewById(R.id.tv_checkAll));
        assertEquals("已选2单", text(board.getWindow().getDecorView(), R.id.tv_selectedOrder));
        click(board.findViewById(R.id.tv_appointRedeoloy));
        Intent chooser = shadowOf(board).getNextStartedActivity();
        assertEquals(ChooseWorkerActivity.class.getName(), chooser.getComponent().getClassName());

        ChooseWorkerActivity choose = chooseWorker(chooser);
        assertEquals("2", text(choose.getWindow().getDecorView(), R.id.tv_num));
        assertEquals("总货值：¥150", text(choose.getWindow().getDecorView(), R.id.tv_operationTime));
        assertEquals("确定派工", text(choose.getWindow().getDecorView(), R.id.tv_ok));
        assertEquals(1, shadowOf(choose).getResultCode());
        assertEquals("w5", ((WorkerModel) shadowOf(choose).getResultIntent().getSerializableExtra("worker")).getId());

        shadowOf(board).receiveResult(chooser, 1, shadowOf(choose).getResultIntent());
        settle();
        JsonObject body = sentJson(HttpUrls.APPOINT_DISTRIBUTIONS());
        assertEquals("w5", body.get("branchUserId").getAsString());
        JsonArray orders = body.getAsJsonArray("distributions");
        assertEquals(2, orders.size());
        assertEquals("o2", orders.get(1).getAsJsonObject().get("id").getAsString());
        assertEquals("SMTE02", orders.get(1).getAsJsonObject().get("serviceMode").getAsString());
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("未选择", text(board.getWindow().getDecorView(), R.id.tv_selectedOrder));
    }

    /** The calendar's cell for the date, turning to the next month where it is not shown. */
    private View day(View calendar, CalendarDay date) throws Exception {
        View cell = cell(calendar, date);
        if (cell == null) {
            ((MaterialCalendarView) calendar).goToNext();
            refreshed();
            cell = cell(calendar, date);
        }
        return cell;
    }

    private static View cell(View view, CalendarDay date) throws Exception {
        // The calendar's day cells (its package-private DayView) tell their date.
        if (view.getClass().getSimpleName().equals("DayView") && view.isShown()) {
            java.lang.reflect.Method getDate = view.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            if (date.equals(getDate.invoke(view))) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cell(((ViewGroup) view).getChildAt(i), date);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The booking screen as ReservationFragment opens it for the picked orders. */
    private AppointRedeoloyActivity booking(String serviceNos) throws Exception {
        login(ADMIN);
        answer(HttpUrls.ORDER_TIMESLOTCONFIGURES(), "{\"success\":true,\"data\":[{\"name\":\"上午\",\"beginTime\":\"9:00\",\"endTime\":\"12:00\"},"
                + "{\"name\":\"下午\",\"beginTime\":\"13:00\",\"endTime\":\"18:00\"},{\"name\":\"晚上\",\"beginTime\":\"18:00\",\"endTime\":\"21:00\"}]}");
        answer(HttpUrls.BRANCH(), WORKERS);
        long now = System.currentTimeMillis();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointRedeoloyActivity.class)
                .putExtra("orderids", "o1,o2,").putExtra("serviceNo", serviceNos).putExtra("times", now + "," + now + ",");
        AppointRedeoloyActivity booking = Robolectric.buildActivity(AppointRedeoloyActivity.class, intent).setup().get();
        settle();
        return booking;
    }

    private void pickWorker(AppointRedeoloyActivity booking, RedeoloyView row) {
        click(row);
        Intent chooser = shadowOf(booking).getNextStartedActivity();
        ChooseWorkerActivity choose = chooseWorker(chooser);
        shadowOf(booking).receiveResult(chooser, 1, shadowOf(choose).getResultIntent());
    }

    @Test
    public void anAppointmentIsBookedForOneDayAndSlotWithItsWorker() throws Exception {
        answer(HttpUrls.APPOINT_REDEOLOY_YT(), "{\"success\":true,\"data\":true}");
        AppointRedeoloyActivity booking = booking("SETE02,SETE02,");
        assertFalse(booking.findViewById(R.id.tv_fl).isEnabled());
        assertEquals("下午(13:00-18:00)", text(booking.getWindow().getDecorView(), R.id.rb_pm));
        RedeoloyView worker = first(booking.findViewById(R.id.ll_disRedeoloy), RedeoloyView.class);
        pickWorker(booking, worker);
        assertEquals("Bob >", ((TextView) worker.getChildAt(1)).getText().toString());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        CalendarDay day = CalendarDay.from(tomorrow);
        click(day(booking.findViewById(R.id.ll_distribution).findViewById(R.id.canlenderView), day));
        // A radio button checks itself on a tap; it has no listener of its own.
        booking.findViewById(R.id.rb_pm).performClick();
        click(booking.findViewById(R.id.tv_commit));
        settle();

        JsonObject body = sentJson(HttpUrls.APPOINT_REDEOLOY_YT());
        assertEquals(2, body.getAsJsonArray("ids").size());
        assertEquals("o2", body.getAsJsonArray("ids").get(1).getAsString());
        assertEquals("pm", body.get("codeYT").getAsString());
        assertEquals(day.getYear() + "-" + (day.getMonth() + 1) + "-" + day.getDay(), body.get("timeYT").getAsString());
        assertEquals("w5", body.get("branchUserId").getAsString());
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(4, shadowOf(booking).getResultCode());
        assertTrue(booking.isFinishing());
    }

    @Test
    public void deliveryAndInstallationApartGetTheirOwnWorkers() throws Exception {
        answer(HttpUrls.APPOINT_REDEOLOY_FL(), "{\"success\":true,\"data\":true}");
        AppointRedeoloyActivity booking = booking("SETE01,SETE04,");
        assertEquals(View.GONE, booking.findViewById(R.id.ll_installParent).getVisibility());
        click(booking.findViewById(R.id.tv_fl));
        assertEquals(View.VISIBLE, booking.findViewById(R.id.ll_installParent).getVisibility());
        pickWorker(booking, first(booking.findViewById(R.id.ll_insRedeoloy), RedeoloyView.class));
        click(booking.findViewById(R.id.tv_commit));
        settle();

        JsonObject body = sentJson(HttpUrls.APPOINT_REDEOLOY_FL());
        assertEquals("w5", body.get("branchUserIdAZ").getAsString());
        assertEquals("", body.get("branchUserIdPS").getAsString());
        assertEquals("am", body.get("codePS").getAsString());
        assertEquals("am", body.get("codeAZ").getAsString());
        assertEquals(4, shadowOf(booking).getResultCode());
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.view.MyPickerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Covers the bill list, its type and date filters, and the detail screen that one of its rows
 * opens.
 */
public class BillActivityTest extends WalletTeamTestCase {

    /**
     * One income bill (inOut 1) of 88.5. Its row should read "服务信息：张三(A1）", built from
     * tradingObjectName and tradingObjectNum and ending in a full-width bracket, and "+ 88.50" at
     * two decimals.
     */
    private static final String BILLS = "{\"success\":true,\"data\":{\"totalRevenue\":88.5,\"totalSpending\":0,"
            + "\"walletBillRunningLogList\":[{\"id\":\"b-1\",\"feeName\":\"安装费\",\"tradingObjectName\":\"张三\","
            + "\"tradingObjectNum\":\"A1\",\"outNo\":\"NO-1\",\"inOut\":1,\"money\":88.5,\"runningState\":1,\"foundtime\":1700000000000}]}}";

    @Test
    public void billsAreListedByTypeAndARowOpensItsDetails() throws Exception {
        answer(HttpUrls.BILL_LIST(), BILLS);
        BillActivity activity = start(BillActivity.class);

        shown(activity, "服务信息：张三(A1）");
        shown(activity, "+ 88.50");
        ApiServer.Request first = sent(HttpUrls.BILL_LIST());
        // The first load asks for every type (queryType 0), with the page number 1 sent as a
        // header rather than a query parameter.
        assertEquals("0", first.queryParam("queryType"));
        assertEquals("1", first.headers.get("pagenum"));

        click(activity.findViewById(R.id.lay_type));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_screen_type).getVisibility());
        frames();
        clickRow(activity.findViewById(R.id.recycler_view_type), "奖励收入");
        settle();
        // Picking 奖励收入 asks for the list again, this time with queryType 3, and the header then
        // shows the type's name.
        assertEquals("3", sent(HttpUrls.BILL_LIST()).queryParam("queryType"));
        assertEquals("奖励收入", text(activity, R.id.tv_all_type));

        frames();
        clickRow(activity.findViewById(R.id.recyclerview), "服务信息：张三(A1）");
        Intent details = nextStarted();
        assertEquals(BillDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("b-1", details.getStringExtra("id"));
    }

    @Test
    public void aMonthPickedOnTheDateScreenFiltersTheBills() throws Exception {
        answer(HttpUrls.BILL_LIST(), BILLS);
        BillActivity bills = start(BillActivity.class);
        click(bills.findViewById(R.id.lay_screen));
        Intent screenIntent = shadowOf(bills).getNextStartedActivityForResult().intent;
        assertEquals(BillScreenActivity.class.getName(), screenIntent.getComponent().getClassName());

        BillScreenActivity screen = start(BillScreenActivity.class, screenIntent);
        MyPickerView years = (MyPickerView) screen.findViewById(R.id.year_pv);
        // a tap one row above the middle brings the year before to the middle
        tap(years, years.getWidth() / 2f, years.getHeight() / 2f - years.getHeight() / 5f);
        // The picker opens on the current year and on January, so one step up gives the year
        // before with 01. The value is worked out at run time, so the test holds in any year.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        assertEquals(lastYear + "年01月", text(screen, R.id.tv_time_month));
        click(screen.findViewById(R.id.lay_right));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Hands the screen's result back to the bill list, as the system would when
        // BillScreenActivity finishes.
        shadowOf(bills).receiveResult(screenIntent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        settle();
        // A month filter is sent as yyyy-MM. The same text appears in the date bar, next to a
        // clear button that is now visible.
        assertEquals(lastYear + "-01", sent(HttpUrls.BILL_LIST()).queryParam("time"));
        assertEquals(lastYear + "-01", text(bills, R.id.tv_screen_date));
        assertEquals(View.VISIBLE, bills.findViewById(R.id.tv_screen_date_clean).getVisibility());
    }

    @Test
    public void aDayRangeIsReturnedWithTheStartNeverAfterTheEnd() {
        // The keys "satrtTime" and "entTime" are spelled here as they are sent back in the result.
        BillScreenActivity screen = start(BillScreenActivity.class, intent(BillScreenActivity.class).putExtra("Tag", 0)
                .putExtra("time", "").putExtra("satrtTime", "").putExtra("entTime", ""));
        click(screen.findViewById(R.id.lay_day));
        // Tapping the end date without changing it leaves start and end on the same day, so the
        // start is never after the end.
        click(screen.findViewById(R.id.tv_time_day_end));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        click(screen.findViewById(R.id.lay_right));

        Intent result = shadowOf(screen).getResultIntent();
        // Tag comes back as 1 for a day range, although it was sent as 0.
        assertEquals(1, result.getIntExtra("Tag", 0));
        assertEquals(today, result.getStringExtra("satrtTime"));
        assertEquals(today, result.getStringExtra("entTime"));
    }

    @Test
    public void billDetailsShowTheTransaction() throws Exception {
        answer(HttpUrls.BILL_DETAILS(), "{\"success\":true,\"data\":{\"inOut\":2,\"money\":50,\"runningType\":\"提现\","
                + "\"runningState\":1,\"tradingObjectName\":\"工商银行\",\"runningNo\":\"R-7\"}}");
        BillDetailsActivity activity = start(BillDetailsActivity.class, intent(BillDetailsActivity.class).putExtra("id", "b-1"));

        assertEquals("b-1", sent(HttpUrls.BILL_DETAILS()).queryParam("id"));
        // inOut 2 is spending, so the amount is shown with a minus sign and two decimals.
        // runningState 1 reads 成功.
        assertEquals("- 50.00", text(activity, R.id.tv_money));
        assertEquals("提现", text(activity, R.id.tv_running_type));
        assertEquals("成功", text(activity, R.id.tv_state));
        shown(activity, "工商银行");
        shown(activity, "R-7");
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.ExpectBillMonthBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import server.ApiServer;

import static org.junit.Assert.assertEquals;

/** The expected settlement (预结算): the current period, the past periods and one period's entries. */
public class ExpectBillTest extends WalletTeamTestCase {

    // 2024-03-01 and 2024-03-31, noon in China
    private static final long START = 1709265600000L;
    /**
     * The period spans 30 days: END − START = 2,592,000,000 ms = 30 × 86,400,000.
     */
    private static final long END = 1711857600000L;

    @Test
    public void theCurrentPeriodShowsItsAmountAndEntries() throws Exception {
        answer(HttpUrls.EXPECT(), "{\"success\":true,\"data\":{\"money\":321.25,\"startTime\":" + START + ",\"endTime\":" + END + "}}");
        answer(HttpUrls.EXPECT_LIST(), "{\"success\":true,\"data\":{\"totalRevenue\":300,\"totalSpending\":20,"
                + "\"walletBillRunningLogList\":[{\"id\":\"e-1\",\"feeName\":\"安装费\",\"tradingObjectName\":\"李四\","
                + "\"tradingObjectNum\":\"B2\",\"outNo\":\"NO-2\",\"inOut\":1,\"money\":300}]}}");
        ExpectBillMiddleActivity activity = start(ExpectBillMiddleActivity.class);

        // The amount 321.25 is shown as given; a whole amount such as 900 is shown with two
        // decimals, "900.00".
        assertEquals("321.25", text(activity, R.id.tv_momey));
        assertEquals("2024年03月01日至2024年03月31日", text(activity, R.id.tv_date));
        // A row reads "name(number）", an ASCII opening bracket with a full-width closing one, so
        // the expected text must keep that mix.
        shown(activity, "李四(B2）");
        clickRow(activity, "李四(B2）");
        Intent details = nextStarted();
        assertEquals(BillDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the tapped entry's id under "id".
        assertEquals("e-1", details.getStringExtra("id"));

        // The right-hand button opens the list of past periods.
        click(activity.findViewById(R.id.tv_right));
        assertEquals(ExpectBillMonthActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aPastPeriodOpensItsEntries() throws Exception {
        answer(HttpUrls.EXPECT_HISTORY(), "{\"success\":true,\"data\":{\"money\":900,\"startTime\":" + START + ",\"endTime\":" + END + "}}");
        answer(HttpUrls.EXPECT_HISTORY_LIST(), "{\"success\":true,\"data\":[{\"startTime\":" + START + ",\"endTime\":" + END
                + ",\"money\":900,\"feeType\":\"月结\",\"recorded\":true}]}");
        ExpectBillMonthActivity months = start(ExpectBillMonthActivity.class);

        assertEquals("900.00", text(months, R.id.tv_momey));
        shown(months, "已入账");
        clickRow(months, "月结");
        Intent week = nextStarted();
        assertEquals(ExpectBillWeekActivity.class.getName(), week.getComponent().getClassName());
        // The whole period bean travels to the entries screen as a serializable "data" extra.
        assertEquals(900, ((ExpectBillMonthBean) week.getSerializableExtra("data")).getMoney(), 0.001);

        answer(HttpUrls.BILL_LIST(), "{\"success\":true,\"data\":{\"walletBillRunningLogList\":[{\"id\":\"w-1\",\"feeName\":\"安装费\","
                + "\"tradingObjectName\":\"王五\",\"tradingObjectNum\":\"C3\",\"runningNo\":\"R-3\",\"inOut\":1,\"money\":900}]}}");
        ExpectBillWeekActivity entries = start(ExpectBillWeekActivity.class, week);
        ApiServer.Request list = sent(HttpUrls.BILL_LIST());
        // The entries query sends the period bounds as day strings, without a time of day.
        assertEquals("9", list.queryParam("queryType"));
        assertEquals("2024-03-01", list.queryParam("startTime"));
        assertEquals("2024-03-31", list.queryParam("endTime"));
        assertEquals("900.00", text(entries, R.id.tv_momey));
        clickRow(entries, "王五(C3）");
        assertEquals("w-1", nextStarted().getStringExtra("id"));
    }
}

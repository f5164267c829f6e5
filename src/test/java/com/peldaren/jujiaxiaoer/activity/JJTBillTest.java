package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Looper;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 居家通 bills: not yet billed, under reconciliation, settled awaiting payment. */
public class JJTBillTest extends WalletTeamTestCase {

    @Test
    public void theBillHubOpensTheThreeKindsOfBills() {
        JJTBillMiddleActivity activity = start(JJTBillMiddleActivity.class);
        click(activity.findViewById(R.id.lay_ungenerated_bills));
        Intent unbilled = nextStarted();
        click(activity.findViewById(R.id.lay_reconciliation));
        Intent reconciling = nextStarted();
        click(activity.findViewById(R.id.lay_payment));
        Intent payable = nextStarted();

        assertEquals(JJTUnsettledBillActivity.class.getName(), unbilled.getComponent().getClassName());
        assertEquals(Arrays.asList(0, 1), Arrays.asList(reconciling.getIntExtra("type", -1), payable.getIntExtra("type", -1)));
        assertEquals(JJTUnsettledBillMonthActivity.class.getName(), payable.getComponent().getClassName());
    }

    @Test
    public void aMonthlyBillOpensItsOrders() throws Exception {
        answer(HttpUrls.JJT_UNSETTLED_BILL_MONTH_LIST(), "{\"success\":true,\"data\":[{\"accountNo\":\"ZD-01\",\"accountId\":\"a-1\","
                + "\"cycleStartDate\":1709265600000,\"cycleEndDate\":1711857600000,\"clearingOrderNum\":3,\"money\":120.5}]}");
        JJTUnsettledBillMonthActivity months = start(JJTUnsettledBillMonthActivity.class,
                intent(JJTUnsettledBillMonthActivity.class).putExtra("type", 1));

        assertEquals("已结算待支付", text(months, R.id.tv_title));
        assertEquals("1", sent(HttpUrls.JJT_UNSETTLED_BILL_MONTH_LIST()).queryParam("state"));
        clickRow(months, "账单编号：ZD-01");
        Intent bill = nextStarted();
        assertTrue(bill.getBooleanExtra("isHaveData", false));

        answer(HttpUrls.JJT_UNSETTLED_BILL_MONTH_SUB_LIST(), "{\"success\":true,\"data\":[{\"consigneeName\":\"赵六\","
                + "\"consigneePhone\":\"13900000000\",\"orderNo\":\"JJT-9\",\"money\":40,\"costName\":\"配送费\"}]}");
        JJTUnsettledBillActivity orders = start(JJTUnsettledBillActivity.class, bill);
        assertEquals("a-1", sent(HttpUrls.JJT_UNSETTLED_BILL_MONTH_SUB_LIST()).queryParam("accountId"));
        shown(orders, "+120.50");
        shown(orders, "订单总数：3单");
        shown(orders, "JJT-9");
        shown(orders, "赵六(13900000000）");
    }

    @Test
    public void ordersNotYetBilledAreListedPageByPage() throws Exception {
        String row = "{\"consigneeName\":\"钱七\",\"consigneePhone\":\"13700000000\",\"orderNo\":\"JJT-1\",\"money\":-5,\"costName\":\"罚款\"}";
        // A full first page of 20 rows.
        answer(HttpUrls.JJT_UNSETTLED_BILL_LIST(), "{\"success\":true,\"data\":[" + String.join(",", Collections.nCopies(20, row)) + "]}");
        JJTUnsettledBillActivity orders = start(JJTUnsettledBillActivity.class);

        assertEquals("未生成账单", text(orders, R.id.tv_title));
        shown(orders, "JJT-1");
        shown(orders, "-5.00");
        // Reaching its end asks for the second page.
        XRecyclerView list = (XRecyclerView) orders.findViewById(R.id.recyclerview);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
        assertEquals("2", sent(HttpUrls.JJT_UNSETTLED_BILL_LIST()).headers.get("pagenum"));
    }
}

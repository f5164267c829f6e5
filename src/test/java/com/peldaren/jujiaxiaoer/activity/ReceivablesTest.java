package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Collecting the cash for the merchant: the to-collect list, its detail with the reminder, and the payment page. */
public class ReceivablesTest extends MergeTestCase {

    private static final String ROW = "{\"id\":\"p-6\",\"serviceNo\":\"s\",\"totalPackage\":2,\"orderNo\":\"NO-6\",\"price\":\"30\",\"totalVolume\":\"1\",\"totalWeight\":\"2\","
            + "\"cargoPrice\":\"300\",\"consigneName\":\"张三\",\"consignePhone\":\"138\",\"consigneProvince\":\"浙江\",\"consigneCity\":\"杭州\",\"consigneDistrict\":\"西湖\","
            + "\"consigneAddress\":\"文三路\",\"signTime\":\"1700000000000\",\"boolCollection\":\"1\"}";

    private static final String DETAILS = "{\"success\":true,\"data\":{\"id\":\"p-6\",\"userName\":\"张三\",\"business\":\"家具\",\"service\":\"安装\",\"goodsSum\":2,"
            + "\"price\":315.5,\"orderStatus\":\"待收款\",\"consumingTime\":90000000,\"remainingTime\":3600000,\"reminders\":false}}";

    @Test
    public void theListOpensTheDetailAndReloadsWhenTheMoneyIsCollected() throws Exception {
        answer(HttpUrls.TO_DO_RECEIVABLES(), "{\"success\":true,\"data\":[" + ROW + "]}");
        // as the sign dialog and the push open it
        ToDoReceivablesActivity list = open(ToDoReceivablesActivity.class, extras());
        assertEquals("1", sent(HttpUrls.TO_DO_RECEIVABLES()).headers.get("pagenum"));
        View row = row(list, R.id.recyclerview, 0);
        assertEquals("ID：NO-6", text(row, R.id.tv_order_no));
        assertEquals("服务费：30", text(row, R.id.tv_cost));

        click(row);
        Intent detail = startedForResult(list, ToDoReceivablesDetailsActivity.class);
        assertEquals("p-6", detail.getStringExtra("orderId"));
        returnResult(list, Activity.RESULT_OK, null);
        assertEquals(2, count(HttpUrls.TO_DO_RECEIVABLES()));
    }

    @Test
    public void theDetailRemindsThePayerOnceAndCollectsThroughThePaymentPage() throws Exception {
        answer(HttpUrls.MERGE_RECEIVABLES_ORDER_DETAILS(), DETAILS);
        // as the merged-order list opens it for a row to collect
        ToDoReceivablesDetailsActivity detail = open(ToDoReceivablesDetailsActivity.class, extras().putExtra("orderId", "p-6"));
        assertEquals("p-6", sent(HttpUrls.MERGE_RECEIVABLES_ORDER_DETAILS()).queryParam("orderId"));
        assertEquals("待收款", text(detail, R.id.tv_order_status));
        String details = text(detail, R.id.tv_details);
        assertTrue(details, details.contains("待收金额：315.50元"));
        assertTrue(details, details.contains("已用时长：1天1小时0分钟"));

        answer(HttpUrls.MERGE_RECEIVABLES_REMINDER(), "{\"success\":true,\"data\":null}");
        click(detail.findViewById(R.id.tv_reminder));
        settle();
        assertEquals("p-6", sentJson(HttpUrls.MERGE_RECEIVABLES_REMINDER()).get("orderId").getAsString());
        assertEquals("催款成功", toast());
        assertEquals("已催款", text(detail, R.id.tv_reminder));
        assertFalse(detail.findViewById(R.id.tv_reminder).isEnabled());

        click(detail.findViewById(R.id.tv_receivables));
        Intent pay = startedForResult(detail, ReceivablesActivity.class);
        answer(HttpUrls.MERGE_FIND_PAY_QR_CODE(), "{\"success\":true,\"data\":{\"money\":315.5,\"sHtmlText\":\"<img src='qr'/>\"}}");
        ReceivablesActivity receivables = open(ReceivablesActivity.class, pay);
        assertEquals("p-6", sent(HttpUrls.MERGE_FIND_PAY_QR_CODE()).queryParam("packageId"));
        assertTrue(text(receivables, R.id.tv_money).startsWith("应收金额：¥315.5"));

        answer(HttpUrls.MERGE_FIND_PAY_QUERY(), "{\"success\":true,\"data\":false}");
        click(receivables.findViewById(R.id.tv_check_pay));
        settle();
        assertEquals("客户尚未完成付款", toast());
        assertFalse(receivables.isFinishing());
        answer(HttpUrls.MERGE_FIND_PAY_QUERY(), "{\"success\":true,\"data\":true}");
        click(receivables.findViewById(R.id.tv_check_pay));
        settle();
        assertEquals("p-6", sent(HttpUrls.MERGE_FIND_PAY_QUERY()).queryParam("packageId"));
        assertEquals("收款成功", toast());
        assertTrue(receivables.isFinishing());

        returnResult(detail, shadowOf(receivables).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.RefundManageBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RefundManageDetailsActivityTest extends PoolAndRefundTestCase {

    /**
     * The item carries only id r-1 and orderId o-9; index is the tab the detail is opened from,
     * and it sets which buttons show.
     */
    static Intent detail(int index) {
        RefundManageBean item = new Gson().fromJson("{\"id\":\"r-1\",\"orderId\":\"o-9\"}", RefundManageBean.class);
        return intent(RefundManageDetailsActivity.class).putExtra("ItemData", item).putExtra("index", index);
    }

    @Test
    public void aHandledRefundShowsTheAppealTheArbitrationAndItsProgress() throws Exception {
        login(WORKER);
        // procStatus 2 shows "仲裁中" and refundScheme 2 shows "全额退款". Amounts get two decimals: 30.5
        // becomes "30.50元" and 15 becomes "15.00元". appealPic "p1,p2" gives 2 pictures.
        answer(HttpUrls.REFUND_DETAILS(), "{\"success\":true,\"data\":[{\"procStatus\":2,\"refundScheme\":2,\"refundService\":1,\"refundAmount\":30.5,"
                + "\"refundSerNo\":\"TK-1\",\"appealUserName\":\"张师傅\",\"appealMemo\":\"已上门安装\",\"appealPic\":\"p1,p2\",\"arbitrationMemo\":\"退一半\",\"refundArriveAmount\":15}]}");
        answer(HttpUrls.REFUND_DETAILSNODE(), "{\"success\":true,\"data\":[{\"memo\":\"用户申请退款\",\"opTime\":1500000000000}]}");
        RefundManageDetailsActivity activity = start(RefundManageDetailsActivity.class, detail(2));
        View screen = activity.getWindow().getDecorView();

        assertEquals("o-9", sent(HttpUrls.REFUND_DETAILS()).queryParam("orderId"));
        assertEquals("全额退款", text(screen, R.id.tv_complaint_time));
        assertEquals("30.50元", text(screen, R.id.tv_order_no));
        assertEquals("仲裁中", text(screen, R.id.tv_complaint_cause));
        assertEquals("15.00元", text(screen, R.id.tv_disposal));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view_info)).getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.tv_complaint_remarks).isShown());
        assertTrue(activity.findViewById(R.id.tv_disposal).isShown());
        // A refund already handled can no longer be agreed to.
        assertFalse(activity.findViewById(R.id.tv_agree).isShown());

        click(activity.findViewById(R.id.tv_so_details));
        Intent order = nextStarted();
        assertEquals(MergeOrderInfoActivity.class.getName(), order.getComponent().getClassName());
        // The order screen is opened with the refund's id (r-1), not its orderId.
        assertEquals("r-1", order.getStringExtra("orderId"));
        click(activity.findViewById(R.id.lay_security));
        Intent progress = nextStarted();
        assertEquals(RefundOrderNodeActivity.class.getName(), progress.getComponent().getClassName());
        // The progress screen loads its nodes by orderId; the one node becomes one row.
        RefundOrderNodeActivity nodes = start(RefundOrderNodeActivity.class, progress);
        assertEquals("o-9", sent(HttpUrls.REFUND_DETAILSNODE()).queryParam("orderId"));
        ListView rows = (ListView) nodes.findViewById(R.id.listview);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("用户申请退款"));
    }

    @Test
    public void aPendingRefundIsAgreedOnceConfirmedOrRefusedToArbitration() throws Exception {
        login(WORKER);
        answer(HttpUrls.REFUND_DETAILS(), "{\"success\":true,\"data\":[{\"procStatus\":1,\"refundAmount\":30.5}]}");
        answer(HttpUrls.REFUND_HANDLE(), "{\"success\":true,\"data\":\"ok\"}");
        RefundManageDetailsActivity activity = start(RefundManageDetailsActivity.class, detail(0));
        // A pending refund opened from the first tab shows agree, with no appeal section.
        assertTrue(activity.findViewById(R.id.tv_agree).isShown());
        assertFalse(activity.findViewById(R.id.tv_complaint_remarks).isShown());

        click(activity.findViewById(R.id.tv_disagree));
        // The refusal screen is started for a result.
        Intent refuse = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RefundDisagreeActivity.class.getName(), refuse.getComponent().getClassName());
        assertEquals("o-9", refuse.getStringExtra("orderId"));

        // Agreeing needs the dialog's confirmation; it then sends state 2 and closes the detail.
        click(activity.findViewById(R.id.tv_agree));
        click(dialog().findViewById(R.id.tv_ok));
        settle();
        assertEquals("o-9", sentJson(HttpUrls.REFUND_HANDLE()).get("orderId").getAsString());
        assertEquals(2, sentJson(HttpUrls.REFUND_HANDLE()).get("state").getAsInt());
        assertTrue(activity.isFinishing());
    }
}

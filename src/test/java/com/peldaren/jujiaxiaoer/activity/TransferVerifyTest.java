package com.peldaren.jujiaxiaoer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An admin reviews the transfers handed to the team. */
public class TransferVerifyTest extends ScreenTestCase {

    private static final String ADMIN = "{\"token\":\"t\",\"user\":{\"id\":\"u1\",\"isAdmin\":1,\"name\":\"老王\"}}";

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theReviewListShowsPendingTransfersAndTheRecordTabTheDecidedOnes() throws Exception {
        login(ADMIN);
        answer(HttpUrls.ORDER_TURN_VERIFY(), "{\"success\":true,\"count\":1,\"data\":[{\"orderNo\":\"NO3\",\"state\":0,\"consigneeName\":\"王五\"}]}");
        // OrderActivity's message button opens it for an admin.
        TransferVerifyActivity verify = Robolectric.buildActivity(TransferVerifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransferVerifyActivity.class)).setup().get();
        // The list refreshes itself 150 ms after it is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle();
        assertEquals("0", sent(HttpUrls.ORDER_TURN_VERIFY()).queryParam("state"));
        ListView list = (ListView) verify.findViewById(R.id.list);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("NO3", text(row, R.id.tv_orderNo));
        assertEquals("待审核", text(row, R.id.tv_timeoutText));

        answer(HttpUrls.ORDER_TURN_VERIFY(), "{\"success\":true,\"count\":1,\"data\":[{\"orderNo\":\"NO4\",\"state\":2}]}");
        click(verify.findViewById(R.id.rightTextView));
        settle();
        assertEquals("3", sent(HttpUrls.ORDER_TURN_VERIFY()).queryParam("state"));
        row = list.getAdapter().getView(1, null, list);
        assertEquals("NO4", text(row, R.id.tv_orderNo));
        assertEquals("已驳回", text(row, R.id.tv_timeoutText));
    }

    /** The transfer-audit tab of 派工, its first row built and bound as the list does. */
    private View auditRow(DispatchingActivity dispatching) {
        click(dispatching.findViewById(R.id.tv_handle));
        settle();
        assertEquals("assign", sent(HttpUrls.CERTIFICATE_TRANSFER_LIST()).queryParam("serviceState"));
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) dispatching.findViewById(R.id.view_pager);
        RecyclerView list = (RecyclerView) pager.getChildAt(2).findViewById(R.id.recyclerview);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    private DispatchingActivity dispatching() throws Exception {
        login(ADMIN);
        answer(HttpUrls.CERTIFICATE_TRANSFER_LIST(), "{\"success\":true,\"data\":[{\"id\":\"m1\",\"orderId\":\"o9\",\"orderNo\":\"NO9\","
                + "\"service\":\"配送\",\"totalPackage\":2}]}");
        answer(HttpUrls.TURN_INSERT(), "{\"success\":true,\"data\":true}");
        // The 派工 cell of the order tab opens it.
        return Robolectric.buildActivity(DispatchingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DispatchingActivity.class)).setup().get();
    }

    @Test
    public void aTransferIsRejectedWithAReasonOnTheAuditTab() throws Exception {
        DispatchingActivity dispatching = dispatching();
        View row = auditRow(dispatching);
        assertEquals("ID：NO9", text(row, R.id.tv_order_no));
        assertEquals("同意转单", text(row, R.id.tv_bidding));
        click(row.findViewById(R.id.tv_bidding0));
        Dialog reason = ShadowDialog.getLatestDialog();
        assertEquals("驳回原因", text(reason.getWindow().getDecorView(), R.id.tv_title));
        click(reason.findViewById(R.id.tv_ok));
        assertEquals("请输入驳回原因", ShadowToast.getTextOfLatestToast());
        assertNull(sent(HttpUrls.TURN_INSERT()));

        ((TextView) reason.findViewById(R.id.et_text)).setText("不在服务区");
        click(reason.findViewById(R.id.tv_ok));
        settle();
        JsonObject body = sentJson(HttpUrls.TURN_INSERT());
        assertEquals("o9", body.get("orderId").getAsString());
        assertEquals("不在服务区", body.get("memo").getAsString());
        assertEquals("2", body.get("auditState").getAsString());
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTransferIsAcceptedFromTheDetailItsAuditRowOpens() throws Exception {
        DispatchingActivity dispatching = dispatching();
        answer(HttpUrls.ORDER_INFO(), CareOfTest.ORDER_INFO.replace("\"orderTime\":0,", "\"orderTime\":0,\"orderTurnInfoIng\":{\"id\":\"t9\",\"receiveName\":\"老王\"},"));
        answer(HttpUrls.ORDER_TURN_INSERT(), "{\"success\":true,\"data\":true}");
        click(auditRow(dispatching));
        settle();
        assertEquals("o9", sent(HttpUrls.ORDER_INFO()).queryParam("orderId"));
        Intent detail = shadowOf(dispatching).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), detail.getComponent().getClassName());

        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, detail).setup().get();
        settle();
        assertEquals(View.VISIBLE, info.findViewById(R.id.lay_turn).getVisibility());
        click(info.findViewById(R.id.tv_turn_confirm));
        settle();
        JsonObject body = sentJson(HttpUrls.ORDER_TURN_INSERT());
        assertEquals("t9", body.get("orderTurnInfoId").getAsString());
        assertEquals("通过", body.get("orderStatus").getAsString());
        assertEquals(1, shadowOf(info).getResultCode());
        assertTrue(info.isFinishing());
    }
}

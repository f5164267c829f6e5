package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.zxing.MipcaActivityCapture;
import com.peldaren.jujiaxiaoer.zxing.camera.CameraManager;
import com.peldaren.jujiaxiaoer.zxing.encoding.EncodingHandler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking up, arriving and checking in at the door. */
public class OrderStepsTest extends OrderFlowTestCase {

    @After
    public void nothingInView() {
        CameraManager.setFrame(null);
    }

    private static void confirm(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void thePickupIsSentOnceConfirmed() throws Exception {
        OrderInfoActivity activity = openDetail(row("570"), "allOrder", "");
        answer(HttpUrls.ORDER_PICKGOODS(), "{\"success\":true,\"data\":\"ok\"}");
        click(activity.findViewById(R.id.tv_commitText));
        confirm("重要提示");
        settle();

        JsonObject pick = sentJson(HttpUrls.ORDER_PICKGOODS()).getAsJsonObject();
        assertEquals("a1", pick.get("assignId").getAsString());
        assertEquals("SETE02", pick.get("serviceTypeCode").getAsString());
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDoorCheckInFromTheListPassesTheTimeLimitNoticeAndTheConfirmation() throws Exception {
        login(WORKER);
        answer(HttpUrls.ORDER_TITLE(), "{\"success\":true,\"data\":[]}");
        answer(HttpUrls.ORDER(), "{\"success\":true,\"nextPageExists\":\"false\",\"data\":[" + ROW + "]}");
        answer(HttpUrls.ORDER_LIMIT_TIME(), "{\"success\":true,\"data\":{\"message\":\"您操作太快了\"}}");
        answer(HttpUrls.ORDER_HOUSECALL(), "{\"success\":true,\"data\":\"ok\"}");
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)).setup().get();
        pause();
        settle();
        ListView list = (ListView) activity.findViewById(R.id.list);
        TextView button = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_button);
        assertEquals("上门签到", button.getText().toString());
        click(button);
        settle();
        assertEquals("o1", sent(HttpUrls.ORDER_LIMIT_TIME()).queryParam("orderId"));
        confirm("温馨提示");
        pause();
        confirm("重要提示");
        settle();

        assertEquals("a1", sent(HttpUrls.ORDER_HOUSECALL()).queryParam("assignId"));
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anArrivalIsScannedAndOnlyTheOrdersOwnCodeIsSent() throws Exception {
        OrderModel row = row("550");
        row.setScmOrderNo("SCM-1");
        OrderInfoActivity activity = openDetail(row, "AppointmentFragment", "");
        answer(HttpUrls.ORDER_ARRIVE(), "{\"success\":true,\"data\":null}");
        assertEquals("扫描到件", text(activity, R.id.tv_commitText));

        CameraManager.setFrame(EncodingHandler.createQRCode("{\"jujiatong\":\"SCM-2\"}", 300));
        scan(activity);
        assertEquals("单号不匹配", ShadowToast.getTextOfLatestToast());
        assertNull(sent(HttpUrls.ORDER_ARRIVE()));

        CameraManager.setFrame(EncodingHandler.createQRCode("{\"jujiatong\":\"SCM-1\"}", 300));
        scan(activity);
        settle();
        assertEquals("SCM-1", sent(HttpUrls.ORDER_ARRIVE()).queryParam("orderNo"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** Taps the scan button and holds the camera's picture in front of the scan screen. */
    private void scan(OrderInfoActivity activity) {
        click(activity.findViewById(R.id.tv_commitText));
        Intent toScan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MipcaActivityCapture.class.getName(), toScan.getComponent().getClassName());
        MipcaActivityCapture scanner = Robolectric.buildActivity(MipcaActivityCapture.class, toScan).setup().get();
        pause();
        assertTrue(scanner.isFinishing());
        shadowOf(activity).receiveResult(toScan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }
}

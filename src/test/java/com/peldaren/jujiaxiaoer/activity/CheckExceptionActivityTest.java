package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a failed code check, on an order of the older flow and on a merged order. */
public class CheckExceptionActivityTest extends ExceptionTestCase {

    /**
     * Two check types and a hint. report picks tag 1, the second type, so code C2 is expected.
     */
    private static final String CHECK = "{\"success\":true,\"data\":{\"hint\":\"核销码与订单不符时请上报\","
            + "\"VeerType\":[{\"code\":\"C1\",\"name\":\"核销码错误\"},{\"code\":\"C2\",\"name\":\"客户拒绝提供\"}],"
            + "\"orderVerifiyList\":[{\"tradeCode\":\"T-77\"}]}}";

    /** Chooses the second type, adds a photo and sends; the type is asked for first. */
    private void report(Activity activity) throws Exception {
        assertEquals("核销码与订单不符时请上报", text(activity, R.id.tv_hint));
        addPhotos((RecyclerView) activity.findViewById(R.id.recyclerview), photo("code"));
        // The photo uploads as soon as it is added, grouped as "CheckException", before any
        // commit.
        assertEquals("CheckException", sent(HttpUrls.UPLOAD_PHOTO()).queryParam("group"));
        click(activity.findViewById(R.id.tv_commit));
        // Without a chosen type the commit only toasts and sends nothing.
        assertEquals("请选择异常类型", toast());
        assertNull(sent(HttpUrls.INSERTORDERVERIFIY()));

        // The type rows are found by tag; tag 1 is the second entry, C2.
        click(((ViewGroup) activity.findViewById(R.id.ll_exceptions)).findViewWithTag(1));
        click(activity.findViewById(R.id.tv_commit));
        settle();
    }

    @Test
    public void aFailedCheckOfAnOrderIsReportedWithItsTypeAndPhoto() throws Exception {
        answer(HttpUrls.GETORDERVERIFIY(), CHECK);
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-c\"}}");
        answer(HttpUrls.INSERTORDERVERIFIY(), "{\"success\":true,\"data\":1}");
        // As the order details open it.
        OrderModel order = new Gson().fromJson("{\"id\":\"o-11\",\"orderNo\":\"N-11\"}", OrderModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckExceptionActivity.class).putExtra("orderModel", order);
        CheckExceptionActivity activity = Robolectric.buildActivity(CheckExceptionActivity.class, intent).setup().get();
        settle();
        assertEquals("o-11", sent(HttpUrls.GETORDERVERIFIY()).queryParam("orderId"));

        report(activity);

        ApiServer.Request sent = sent(HttpUrls.INSERTORDERVERIFIY());
        assertEquals("o-11", sent.queryParam("orderId"));
        assertEquals("C2", sent.queryParam("code"));
        // The upload's fileId travels in the "oucher" parameter.
        assertEquals("f-c", sent.queryParam("oucher"));
        assertTrue(activity.isFinishing());
        // This screen finishes with code 512 and the isCheckExceptionFragment flag, while the
        // merged screen uses RESULT_OK.
        assertEquals(512, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isCheckExceptionFragment", false));
    }

    @Test
    public void aFailedCheckOfAMergedOrderIsReported() throws Exception {
        // The merged screen loads the merged order first. Its head.orderId ("o-12"), not the
        // intent's "m-12", is used for the lookup and the report.
        answer(HttpUrls.MERGE_ORDER_INFO(), "{\"success\":true,\"data\":{\"head\":{\"orderId\":\"o-12\",\"orderNo\":\"N-12\"}}}");
        answer(HttpUrls.GETORDERVERIFIY(), CHECK);
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-m\"}}");
        answer(HttpUrls.INSERTORDERVERIFIY(), "{\"success\":true,\"data\":1}");
        // Nothing in the app opens this screen; it takes the merged order's id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MergeCheckExceptionActivity.class).putExtra("id", "m-12");
        MergeCheckExceptionActivity activity = Robolectric.buildActivity(MergeCheckExceptionActivity.class, intent).setup().get();
        settle();
        assertEquals("m-12", sent(HttpUrls.MERGE_ORDER_INFO()).queryParam("id"));
        assertEquals("o-12", sent(HttpUrls.GETORDERVERIFIY()).queryParam("orderId"));

        report(activity);

        ApiServer.Request sent = sent(HttpUrls.INSERTORDERVERIFIY());
        assertEquals("o-12", sent.queryParam("orderId"));
        assertEquals("C2", sent.queryParam("code"));
        assertEquals("f-m", sent.queryParam("oucher"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RefundDisagreeActivityTest extends PoolAndRefundTestCase {

    @Test
    public void aRefusalGoesToArbitrationWithItsReasonAndPhotos() throws Exception {
        login(WORKER);
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-1\"}}");
        answer(HttpUrls.REFUND_HANDLE(), "{\"success\":true,\"data\":\"ok\"}");
        RefundDisagreeActivity activity = start(RefundDisagreeActivity.class, intent(RefundDisagreeActivity.class).putExtra("orderId", "o-9"));

        // Without a photo the refusal stops at a toast and nothing is sent.
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("上传图片", toast());
        assertNull(sent(HttpUrls.REFUND_HANDLE()));

        ((EditText) activity.findViewById(R.id.et_memo)).setText("已按时安装完成");
        // A photo is uploaded as soon as it is added, grouped under the order id.
        addPhoto((RecyclerView) activity.findViewById(R.id.recyclerview), photo("proof"));
        assertEquals("o-9", sent(HttpUrls.UPLOAD_PHOTO()).queryParam("group"));
        click(activity.findViewById(R.id.tv_submit));
        settle();

        JsonObject body = sentJson(HttpUrls.REFUND_HANDLE());
        assertEquals("o-9", body.get("orderId").getAsString());
        // A refusal is state 1, and picture lists the uploaded file ids; an agreement is state 2.
        assertEquals(1, body.get("state").getAsInt());
        assertEquals("已按时安装完成", body.get("memo").getAsString());
        assertEquals("f-1", body.get("picture").getAsJsonArray().get(0).getAsString());
        // The screen closes with RESULT_OK once the server accepts.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 4.6: signing off an order of the older flow, plain, or after the Tmall or JD check. */
public class SignActivityTest extends OlderFlowTestCase {

    /** Taps the detail's sign button and opens the sign-off screen it asks for. */
    private SignActivity openSign(OrderInfoActivity detail) {
        click(detail.findViewById(R.id.tv_commitText));
        ShadowActivity.IntentForResult toSign = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(SignActivity.class.getName(), toSign.intent.getComponent().getClassName());
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, toSign.intent).setup().get();
        settle();
        return sign;
    }

    private void signOnThePad(SignActivity sign) throws Exception {
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"sig-1\"}}");
        click(sign.findViewById(R.id.lay_sign));
        ShadowActivity.IntentForResult toPad = shadowOf(sign).getNextStartedActivityForResult();
        SignTabletActivity pad = Robolectric.buildActivity(SignTabletActivity.class, toPad.intent).setup().get();
        View surface = ((FrameLayout) pad.findViewById(R.id.lay_sign_pad)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 90, 30, 0));
        click(pad.findViewById(R.id.tv_confirm));
        settle();
        shadowOf(sign).receiveResult(toPad.intent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
    }

    private void addPhoto(SignActivity sign) throws Exception {
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"photo-1\"}}");
        RecyclerView photos = (RecyclerView) sign.findViewById(R.id.recyclerview_finish_photos);
        click(photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.image));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.takePhoto_photoDialog));
        takePhoto(sign);
        settle();
    }

    @Test
    public void aPlainSignOffSendsTheCodeTheSignatureAndThePhotos() throws Exception {
        OrderInfoActivity detail = openDetail(row("700"), "sign", "");
        SignActivity sign = openSign(detail);
        assertEquals("客户:张三 13800000001", text(sign, R.id.tv_customer));

        answer(HttpUrls.SEND_SMS_SERVICE(), "{\"success\":true,\"data\":true}");
        click(sign.findViewById(R.id.tv_get_auth_code));
        settle();
        assertEquals("o1", sentJson(HttpUrls.SEND_SMS_SERVICE()).get("orderId").getAsString());
        assertEquals("获取成功！", ShadowToast.getTextOfLatestToast());

        ((EditText) sign.findViewById(R.id.et_service_confirm)).setText("246810");
        signOnThePad(sign);
        addPhoto(sign);

        answer(HttpUrls.ORDER_SIGN(), "{\"success\":true,\"data\":{\"Message\":\"签收成功\"}}");
        click(sign.findViewById(R.id.tv_sign));
        settle();
        JsonObject body = sentJson(HttpUrls.ORDER_SIGN());
        assertEquals("a1", body.get("assignId").getAsString());
        assertEquals("246810", body.get("serviceCode").getAsString());
        assertEquals("sig-1", body.get("qmImg").getAsString());
        assertEquals("[\"photo-1\"]", body.get("imgId").toString());
        pause();
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("签收成功", text(done, R.id.tv_contentText));
        click(done.findViewById(R.id.iv_choose));
        assertEquals(ToDoReceivablesActivity.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());
        assertEquals(9, shadowOf(sign).getResultCode());
        assertTrue(sign.isFinishing());
    }
}

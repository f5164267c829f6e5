package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.alibaba.sdk.android.msf.activity.VerifyBySdkActivity;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing off an order of the older flow, plain, or after the Tmall or JD check. */
public class SignActivityTest extends OrderFlowTestCase {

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
        addPhoto(sign, R.id.recyclerview_finish_photos, "photo-1");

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

    /** A row of the sign list from the given source, whose Tmall or JD check is still open. */
    private OrderInfoActivity openChecked(String source) throws Exception {
        OrderModel row = row("700");
        row.setOrderSource(source);
        return openDetail(row, "sign", ",\"verifiyList\":[{\"state\":0}]");
    }

    @Test
    public void aTmallOrderIsCheckedThroughTheMasterSdkAndEndsWith512() throws Exception {
        answer(HttpUrls.CHECK_ORDERS(), "{\"success\":true,\"data\":{\"ISTMSCHECK\":true,\"TMSDATA\":{\"0\":[\"TB1\",\"TB2\"]}}}");
        OrderInfoActivity detail = openChecked("ORSE01");
        assertEquals("核销签收", text(detail, R.id.tv_commitText));
        SignActivity sign = openSign(detail);
        assertEquals("o1", sentJson(HttpUrls.CHECK_ORDERS()).get("orderId").getAsString());
        assertEquals("天猫家具配装", text(sign, R.id.tv_orderType));

        click(sign.findViewById(R.id.tv_check));
        ShadowActivity.IntentForResult toMsf = shadowOf(sign).getNextStartedActivityForResult();
        assertEquals(VerifyBySdkActivity.class.getName(), toMsf.intent.getComponent().getClassName());
        assertEquals(22, toMsf.requestCode);
        assertEquals("NO-1", toMsf.intent.getStringExtra("outerId"));
        assertEquals("TB1,TB2", toMsf.intent.getStringExtra("orderIds"));
        assertEquals(0, toMsf.intent.getIntExtra("serviceType", -1));

        // what the master SDK's screen answers once the code is verified
        answer(HttpUrls.UPDATE_VERIFY(), "{\"success\":true,\"data\":\"ok\"}");
        shadowOf(sign).receiveResult(toMsf.intent, Activity.RESULT_OK,
                new Intent().putExtra("ResultToPartner", "{\"verifysuccess\":true,\"outerId\":\"NO-1\"}"));
        settle();
        assertEquals("o1", sent(HttpUrls.UPDATE_VERIFY()).queryParam("orderId"));
        assertEquals("o1", sentJson(HttpUrls.UPDATE_VERIFY()).get("orderId").getAsString());
        assertEquals(512, shadowOf(sign).getResultCode());
        assertTrue(sign.isFinishing());
    }

    @Test
    public void aTmallOrderNeedingNoCheckGoesToSigningOnlyWhenTheServerAllowsIt() throws Exception {
        answer(HttpUrls.CHECK_ORDERS(), "{\"success\":true,\"data\":{\"ISTMSCHECK\":false,\"MSG\":\"无需核销\"}}");
        answer(HttpUrls.ORDER_SIGN_VERIFY(), "{\"success\":true,\"data\":{\"result\":true}}");
        SignActivity sign = openSign(openChecked("ORSE01"));
        assertEquals("a1", sent(HttpUrls.ORDER_SIGN_VERIFY()).queryParam("assignId"));
        assertEquals("客户:张三 13800000001", text(sign, R.id.tv_customer));
        // a checked source signs without the service code
        assertEquals(View.GONE, sign.findViewById(R.id.lay_service).getVisibility());

        answer(HttpUrls.ORDER_SIGN_VERIFY(), "{\"success\":true,\"data\":{\"result\":false}}");
        SignActivity refused = openSign(openChecked("ORSE01"));
        assertEquals(512, shadowOf(refused).getResultCode());
        assertTrue(refused.isFinishing());
    }

    @Test
    public void aJdOrderIsCheckedOnJdsPageBeforeSigning() throws Exception {
        answer(HttpUrls.GET_JDID(), "{\"success\":true,\"data\":{\"success\":false}}");
        answer(HttpUrls.JD_INFO(), "{\"success\":true,\"data\":{\"apIn\":\"https://jd.example/verify\",\"appType\":\"wl\",\"noEncode\":\"1\"}}");
        SignActivity sign = openSign(openChecked("ORSE02"));
        assertEquals("o1", sentJson(HttpUrls.GET_JDID()).get("orderId").getAsString());
        assertEquals(false, sentJson(HttpUrls.JD_INFO()).get("tbsandbox").getAsBoolean());

        ShadowActivity.IntentForResult toJd = shadowOf(sign).getNextStartedActivityForResult();
        JdWangActivity jd = Robolectric.buildActivity(JdWangActivity.class, toJd.intent).setup().get();
        WebView page = (WebView) jd.findViewById(R.id.web_view);
        assertEquals("https://jd.example/verify?appType=wl&noEncode=1", shadowOf(page).getLastLoadedUrl());
        // JD's page goes on to its result once the worker has verified the code there
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://jd.example/done?verStatus=1&orderId=o1&wangUser=w");
        assertEquals(Activity.RESULT_OK, shadowOf(jd).getResultCode());
        shadowOf(sign).receiveResult(toJd.intent, shadowOf(jd).getResultCode(), shadowOf(jd).getResultIntent());
        settle();

        assertEquals("客户:张三 13800000001", text(sign, R.id.tv_customer));
        assertEquals(View.GONE, sign.findViewById(R.id.lay_service).getVisibility());
    }

    @Test
    public void aSignOffLacksNeitherCodeNorSignatureNorPhoto() throws Exception {
        SignActivity sign = openSign(openDetail(row("700"), "sign", ""));
        click(sign.findViewById(R.id.tv_sign));
        assertEquals("请填写服务确认码", ShadowToast.getTextOfLatestToast());
        ((EditText) sign.findViewById(R.id.et_service_confirm)).setText("246810");
        click(sign.findViewById(R.id.tv_sign));
        assertEquals("请签名", ShadowToast.getTextOfLatestToast());
        signOnThePad(sign);
        click(sign.findViewById(R.id.tv_sign));
        assertEquals("请添加完成照片", ShadowToast.getTextOfLatestToast());
        assertNull(sent(HttpUrls.ORDER_SIGN()));
    }
}

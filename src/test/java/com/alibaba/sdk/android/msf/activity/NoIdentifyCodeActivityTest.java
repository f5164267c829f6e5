package com.alibaba.sdk.android.msf.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.sdk.android.msf.dialog.PicDialog;
import com.alibaba.sdk.android.msf.net.top.UploadPicTureMTopImp;
import com.alibaba.sdk.android.msf.plugin.ResultToPartner;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.peldaren.jujiaxiaoer.AppTestCase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.SignActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.alibaba.sdk.android.msf.activity.VerifyBySdkActivityTest.masterLoggedIn;
import static com.alibaba.sdk.android.msf.activity.VerifyBySdkActivityTest.mtop;
import static com.alibaba.sdk.android.msf.activity.VerifyBySdkActivityTest.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Without a service code the master submits photos and the position (无法取证); the
 * screen is opened from the verify screen.
 */
public class NoIdentifyCodeActivityTest extends AppTestCase {

    @Before
    public void resetModule() {
        PrivateGlobal.clear(RuntimeEnvironment.getApplication());
        PrivateGlobal.setAlocation(null);
        VerifyBySdkActivity.closesdk = false;
        AMapLocationClient.setMockLocation(null);
    }

    @Test
    public void submittingNeedsAPhotoAndThePosition() throws Exception {
        masterLoggedIn();
        answer(mtop("mtop.tmall.msf.heartbeat"), reply(0, null));
        answer(mtop("mtop.tmall.msf.sign"), reply(0, "1700000000000,138****8000"));
        // As MsfSdk.sign opens it for a Tmall order.
        VerifyBySdkActivity verify = Robolectric.buildActivity(VerifyBySdkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyBySdkActivity.class)
                        .putExtra("outerId", "NO-1").putExtra("orderIds", "TM-1").putExtra("tpid", "YOUR_APP_ID")
                        .putExtra("serviceType", 1)).setup().get();
        settle();
        click(verify.findViewById(R.id.msf_noidentify_row));
        ShadowActivity.IntentForResult started = shadowOf(verify).getNextStartedActivityForResult();
        assertEquals(NoIdentifyCodeActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2003, started.requestCode);
        NoIdentifyCodeActivity activity = Robolectric.buildActivity(NoIdentifyCodeActivity.class, started.intent).setup().get();

        confirm(activity);
        assertEquals("至少需要一张照片。", ShadowToast.getTextOfLatestToast());

        VerifyBySdkActivityTest.takePhoto(activity);
        confirm(activity);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("无法定位", shadowOf(warning).getTitle().toString());
        assertEquals("无法定位请使用核销码核销。", shadowOf(warning).getMessage().toString());
        settle();
        assertNull(sent(mtop("mtop.tmall.msf.identify")));
    }

    @Test
    public void photosAndThePositionVerifyWithoutACodeAndTheVerifyScreenHandsTheResultBack() throws Exception {
        masterLoggedIn();
        answer(mtop("mtop.tmall.msf.heartbeat"), reply(0, null));
        answer(mtop("mtop.tmall.msf.sign"), reply(0, "1700000000000,138****8000"));
        answer(server.url() + "/upload", "{\"success\":true,\"errorCode\":0,\"object\":\"https://img.example/2.jpg\"}");
        answer(mtop("mtop.tmall.msf.identify"), reply(0, null));
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(30.25);
        here.setLongitude(120.17);
        AMapLocationClient.setMockLocation(here);
        String uploadUrl = UploadPicTureMTopImp.UPLOAD_URL;
        UploadPicTureMTopImp.UPLOAD_URL = server.url() + "/upload";
        try {
            // As MsfServiceImpl opens it for the check list.
            ActivityController<VerifyBySdkActivity> verify = Robolectric.buildActivity(VerifyBySdkActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), VerifyBySdkActivity.class)
                            .putExtra("outerId", "NO-1").putExtra("orderIds", "TM-1").putExtra("tpid", "YOUR_APP_ID")
                            .putExtra("serviceType", 1).putExtra("tagclass", SignActivity.class)).setup();
            settle();
            click(verify.get().findViewById(R.id.msf_noidentify_row));
            Intent opened = shadowOf(verify.get()).getNextStartedActivityForResult().intent;
            verify.pause().stop();
            NoIdentifyCodeActivity activity = Robolectric.buildActivity(NoIdentifyCodeActivity.class, opened).setup().get();

            VerifyBySdkActivityTest.takePhoto(activity);
            confirm(activity);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
                    return done != null && done.isShowing() && "提交完成".equals(String.valueOf(shadowOf(done).getTitle()));
                }
            });
            JsonObject identify = new JsonParser().parse(sentJson(mtop("mtop.tmall.msf.identify"))
                    .get("msfIdentifyDTO").getAsString()).getAsJsonObject();
            assertEquals(30.25, identify.get("identifyLatitude").getAsDouble(), 0);
            assertEquals(120.17, identify.get("identifyLongitude").getAsDouble(), 0);
            assertEquals("[\"https://img.example/2.jpg\"]", identify.getAsJsonArray("imgUrls").toString());
            assertEquals("TM-1", identify.get("orderIds").getAsString());
            assertFalse(identify.has("identifyCode"));

            click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
            settle();
            assertTrue(activity.isFinishing());
            verify.restart().resume();
            assertTrue(verify.get().isFinishing());
            ResultToPartner back = com.alibaba.fastjson.JSON.parseObject(
                    shadowOf(verify.get()).getResultIntent().getStringExtra("ResultToPartner"), ResultToPartner.class);
            assertTrue(back.isVerifysuccess());
            assertEquals("NO-1", back.getOuterId());
        } finally {
            UploadPicTureMTopImp.UPLOAD_URL = uploadUrl;
            AMapLocationClient.setMockLocation(null);
        }
    }

    @Test
    public void thePhotoComesFromTheCameraOnly() throws Exception {
        NoIdentifyCodeActivity activity = Robolectric.buildActivity(NoIdentifyCodeActivity.class).setup().get();
        VerifyBySdkActivityTest.photoSlot(activity, 0).findViewById(R.id.btn_camer).performClick();
        PicDialog picker = Robolectric.buildActivity(PicDialog.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(View.GONE, picker.findViewById(R.id.b_btn_01).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.b_btn_02).getVisibility());
    }

    /** Taps submit and confirms the reminder that the customer will be asked by SMS. */
    private void confirm(NoIdentifyCodeActivity activity) {
        click(activity.findViewById(R.id.msf_noidentify_btn));
        AlertDialog reminder = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提醒", shadowOf(reminder).getTitle().toString());
        click(reminder.getButton(AlertDialog.BUTTON_POSITIVE));
        settle();
    }
}

package com.alibaba.sdk.android.msf.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.msf.common.db.PreHandler;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.net.top.UploadPicTureMTopImp;
import com.alibaba.sdk.android.msf.plugin.ResultToPartner;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.SignActivity;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A Tmall order's check list (SignActivity, tag "check") opens the msf verify screen, which
 * beats, signs in through the MTOP gateway and hands its result back under request code 22.
 */
public class VerifyBySdkActivityTest extends AppTestCase {

    @Before
    public void resetModule() {
        // The module keeps its order context and last position in statics.
        PrivateGlobal.clear(RuntimeEnvironment.getApplication());
        PrivateGlobal.setAlocation(null);
        VerifyBySdkActivity.closesdk = false;
        AMapLocationClient.setMockLocation(null);
    }

    @After
    public void forgetPosition() {
        AMapLocationClient.setMockLocation(null);
    }

    static String mtop(String api) {
        return HttpUrls.URL_SITE + "/mtop/" + api;
    }

    /** The gateway's answer envelope. */
    static String reply(int errorCode, String object) {
        return "{\"data\":{\"success\":" + (errorCode == 0) + ",\"errorCode\":" + errorCode
                + ",\"errorMessage\":\"" + (errorCode == 0 ? "" : "失败") + "\""
                + (object == null ? "" : ",\"object\":\"" + object + "\"") + "}}";
    }

    /** A master stored as the msf login screen stores one. */
    static void masterLoggedIn() {
        MsfUserDTO user = new MsfUserDTO();
        user.setName("王师傅");
        user.setMobile("13800138000");
        user.setIdCard("110101199001011234");
        user.setCompanyName("居家小二");
        PreHandler.saveUserDTO(user, RuntimeEnvironment.getApplication());
    }

    /** The request the msf module sent to a gateway api, with its one parameter parsed. */
    JsonObject sentParam(String api, String name) {
        return new JsonParser().parse(sentJson(mtop(api)).get(name).getAsString()).getAsJsonObject();
    }

    SignActivity sign;

    /** Opens the order's check list as OrderInfoFragment does and taps the Tmall group's button. */
    Intent openVerifyFromCheckList() throws Exception {
        answer(HttpUrls.CHECK_ORDERS(), "{\"success\":true,\"data\":{\"ISTMSCHECK\":true,"
                + "\"TMSDATA\":{\"1\":[\"TM-1\",\"TM-2\"]}}}");
        OrderModel order = new OrderModel();
        order.setId("o-1");
        order.setOrderNo("NO-1");
        sign = Robolectric.buildActivity(SignActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignActivity.class)
                        .putExtra("tag", "check").putExtra("orderModel", order)).setup().get();
        settle();
        TextView type = (TextView) sign.findViewById(R.id.tv_orderType);
        assertEquals("天猫家具安装", type.getText().toString());
        click(sign.findViewById(R.id.tv_check));
        ShadowActivity.IntentForResult started = shadowOf(sign).getNextStartedActivityForResult();
        assertEquals(VerifyBySdkActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(22, started.requestCode);
        return started.intent;
    }

    VerifyBySdkActivity startVerify(Intent intent) {
        final VerifyBySdkActivity activity = Robolectric.buildActivity(VerifyBySdkActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !((TextView) activity.findViewById(R.id.signtext_msg)).getText().toString().isEmpty();
            }
        });
        return activity;
    }

    @Test
    public void theCheckListOpensTheVerifyScreenWhichSignsTheMasterIn() throws Exception {
        masterLoggedIn();
        answer(mtop("mtop.tmall.msf.heartbeat"), reply(0, null));
        answer(mtop("mtop.tmall.msf.sign"), reply(0, "1700000000000,138****8000"));

        VerifyBySdkActivity activity = startVerify(openVerifyFromCheckList());

        assertTrue(text(activity, R.id.signtext_msg).endsWith(" 签到成功！"));
        assertEquals("服务确认码已发送给138****8000(服务完成后向用户索取)", text(activity, R.id.codefrommobilemsg_t));
        assertEquals("王师傅", text(activity, R.id.name_t));
        JsonObject codeReq = sentParam("mtop.tmall.msf.sign", "codeReq");
        assertEquals("TM-1,TM-2", codeReq.get("orderIds").getAsString());
        assertEquals("NO-1", codeReq.get("outerId").getAsString());
        assertEquals("YOUR_APP_ID", codeReq.get("tpId").getAsString());
        assertEquals(1, codeReq.get("serviceType").getAsInt());
        assertEquals("13800138000", codeReq.get("mobile").getAsString());
        assertTrue(codeReq.get("isSign").getAsBoolean());
        assertEquals("channel@tmall_android_2.3", sent(mtop("mtop.tmall.msf.sign")).headers.get("x-ttid"));
    }

    @Test
    public void aFailedSignInOffersToGoOnAndTheResultGoesBackToTheCheckList() throws Exception {
        masterLoggedIn();
        answer(mtop("mtop.tmall.msf.heartbeat"), reply(0, null));
        answer(mtop("mtop.tmall.msf.sign"), reply(1, null));
        VerifyBySdkActivity activity = startVerify(openVerifyFromCheckList());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您签到失败", shadowOf(dialog).getTitle().toString());
        assertEquals("签到失败，如继续服务我们根据服务完成时间来判断您上门是否及时。", text(activity, R.id.signtext_msg));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        settle();
        assertFalse(dialog.isShowing());

        click(activity.findViewById(R.id.msf_button_back));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        ResultToPartner back = com.alibaba.fastjson.JSON.parseObject(result.getStringExtra("ResultToPartner"), ResultToPartner.class);
        assertEquals("TM-1,TM-2", back.getOrderIds());
        assertEquals("NO-1", back.getOuterId());
        assertEquals("YOUR_APP_ID", back.getTpId());
        assertEquals(1, back.getServiceType());
        assertFalse(back.isSiginsuccess());
        assertFalse(back.isVerifysuccess());
        // Not verified: the check list stays and does not mark the order verified.
        shadowOf(sign).receiveResult(new Intent(sign, VerifyBySdkActivity.class), Activity.RESULT_OK, result);
        settle();
        assertFalse(sign.isFinishing());
        assertEquals(null, sent(HttpUrls.UPDATE_VERIFY()));
    }

    @Test
    public void theCodeCanBeSentAgainWithThePosition() throws Exception {
        masterLoggedIn();
        answer(mtop("mtop.tmall.msf.heartbeat"), reply(0, null));
        answer(mtop("mtop.tmall.msf.sign"), reply(0, "1700000000000,138****8000"));
        com.amap.api.location.AMapLocation here = new com.amap.api.location.AMapLocation("gps");
        here.setLatitude(30.25);
        here.setLongitude(120.17);
        AMapLocationClient.setMockLocation(here);
        final VerifyBySdkActivity activity = startVerify(openVerifyFromCheckList());

        click(activity.findViewById(R.id.msf_sm_btn));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "59s后重新获取".equals(text(activity, R.id.msf_sm_btn));
            }
        });
        assertFalse(activity.findViewById(R.id.msf_sm_btn).isEnabled());
        JsonObject codeReq = sentParam("mtop.tmall.msf.sign", "codeReq");
        assertFalse(codeReq.get("isSign").getAsBoolean());
        assertEquals("TM-1,TM-2", codeReq.get("orderIds").getAsString());
        assertEquals("30.25", codeReq.get("lat").getAsString());
        assertEquals("120.17", codeReq.get("lon").getAsString());
    }

    @Test
    public void submittingNeedsTheCodeAndAPhoto() throws Exception {
        masterLoggedIn();
        answer(mtop("mtop.tmall.msf.heartbeat"), reply(0, null));
        answer(mtop("mtop.tmall.msf.sign"), reply(0, "1700000000000,138****8000"));
        VerifyBySdkActivity activity = startVerify(openVerifyFromCheckList());
        Button submit = (Button) activity.findViewById(R.id.verify_btn);

        ((EditText) activity.findViewById(R.id.msf_vcode_EditText)).setText("8866");
        assertFalse(submit.isEnabled());
        takePhoto(activity);
        assertTrue(submit.isEnabled());
        assertEquals(2, ((GridView) activity.findViewById(R.id.msf_id_gridView)).getAdapter().getCount());

        // The photo's preview deletes it again.
        click(photoSlot(activity, 0).findViewById(R.id.msf_imgebtn));
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        MImgActivity image = Robolectric.buildActivity(MImgActivity.class, preview.intent).setup().get();
        click(image.findViewById(R.id.msf_img_delete_btn));
        shadowOf(activity).receiveResult(preview.intent, shadowOf(image).getResultCode(), shadowOf(image).getResultIntent());
        assertFalse(submit.isEnabled());
        assertEquals(1, ((GridView) activity.findViewById(R.id.msf_id_gridView)).getAdapter().getCount());
    }

    @Test
    public void aVerifiedCodeGoesBackToTheCheckListWhichMarksTheOrderVerified() throws Exception {
        masterLoggedIn();
        answer(mtop("mtop.tmall.msf.heartbeat"), reply(0, null));
        answer(mtop("mtop.tmall.msf.sign"), reply(0, "1700000000000,138****8000"));
        answer(server.url() + "/upload", "{\"success\":true,\"errorCode\":0,\"object\":\"https://img.example/1.jpg\"}");
        answer(mtop("mtop.tmall.msf.identify"), reply(0, null));
        answer(HttpUrls.UPDATE_VERIFY(), "{\"success\":true,\"data\":\"ok\"}");
        String uploadUrl = UploadPicTureMTopImp.UPLOAD_URL;
        UploadPicTureMTopImp.UPLOAD_URL = server.url() + "/upload";
        try {
            VerifyBySdkActivity activity = startVerify(openVerifyFromCheckList());
            ((EditText) activity.findViewById(R.id.msf_vcode_EditText)).setText("8866");
            takePhoto(activity);
            click(activity.findViewById(R.id.verify_btn));
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
                    return done != null && done.isShowing() && "提交完成".equals(String.valueOf(shadowOf(done).getTitle()));
                }
            });

            assertTrue(sent(server.url() + "/upload").body.length() > 100);
            JsonObject identify = sentParam("mtop.tmall.msf.identify", "msfIdentifyDTO");
            assertEquals("8866", identify.get("identifyCode").getAsString());
            assertEquals("TM-1,TM-2", identify.get("orderIds").getAsString());
            assertEquals("NO-1", identify.get("outId").getAsString());
            assertEquals("[\"https://img.example/1.jpg\"]", identify.getAsJsonArray("imgUrls").toString());
            assertEquals(13800138000L, identify.get("identifyUserMobile").getAsLong());

            click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
            settle();
            assertTrue(activity.isFinishing());
            Intent result = shadowOf(activity).getResultIntent();
            ResultToPartner back = com.alibaba.fastjson.JSON.parseObject(result.getStringExtra("ResultToPartner"), ResultToPartner.class);
            assertTrue(back.isSiginsuccess());
            assertTrue(back.isVerifysuccess());
            assertTrue(back.getImgpath().contains(".jpg"));

            shadowOf(sign).receiveResult(new Intent(sign, VerifyBySdkActivity.class), Activity.RESULT_OK, result);
            settle();
            assertEquals("o-1", sent(HttpUrls.UPDATE_VERIFY()).queryParam("orderId"));
            assertEquals("o-1", sentJson(HttpUrls.UPDATE_VERIFY()).get("orderId").getAsString());
            assertEquals(512, shadowOf(sign).getResultCode());
            assertTrue(sign.isFinishing());
        } finally {
            UploadPicTureMTopImp.UPLOAD_URL = uploadUrl;
        }
    }

    /** The grid's view at a position, laid out as the screen shows it. */
    static android.view.View photoSlot(Activity activity, int position) {
        GridView grid = (GridView) activity.findViewById(R.id.msf_id_gridView);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid.getChildAt(position);
    }

    /**
     * Taps the grid's add slot, picks the camera in the picker and takes a picture (the test
     * writes the file the camera was asked for); the picker hands the photo to the screen.
     */
    static void takePhoto(Activity activity) throws Exception {
        Robolectric.setupContentProvider(MediaScanner.class, android.provider.MediaStore.AUTHORITY);
        GridView grid = (GridView) activity.findViewById(R.id.msf_id_gridView);
        int last = grid.getAdapter().getCount() - 1;
        photoSlot(activity, last).findViewById(R.id.btn_camer).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2001, pick.requestCode);
        com.alibaba.sdk.android.msf.dialog.PicDialog picker = Robolectric.buildActivity(
                com.alibaba.sdk.android.msf.dialog.PicDialog.class, pick.intent).setup().get();
        picker.findViewById(R.id.b_btn_02).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.FileOutputStream out = new java.io.FileOutputStream(output.getPath());
        android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * The device's media scanner, which Android asks to index a camera's output file before the
     * camera starts (scan_file, with the file's path); the camera then writes to the Uri it gives
     * back, here the file itself.
     */
    public static class MediaScanner extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

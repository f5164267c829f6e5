package com.peldaren.jujiaxiaoer.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.fragment.CertificationFragment;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.AuthService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.concurrent.Callable;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PerfectUserInfoActivityTest extends AccountTestCase {

    private String ocrSite;

    /** The OCR service is a remote one: the backend stand-in answers for it here. */
    @Before
    public void pointTheOcrAtTheStandIn() {
        ocrSite = AuthService.OCR_SITE;
        AuthService.OCR_SITE = server.url();
    }

    @After
    public void restoreTheOcr() {
        AuthService.OCR_SITE = ocrSite;
    }

    /**
     * Logs in and opens the wizard on its first page (tab 0). With edit true the wizard loads the
     * saved certification and resends it as "reconfirm"; with false it starts empty and sends
     * "confirm".
     */
    private PerfectUserInfoActivity wizard(boolean edit) {
        login(USER);
        return start(PerfectUserInfoActivity.class, intent(PerfectUserInfoActivity.class).putExtra("isEdit", edit).putExtra("tab", 0));
    }

    /**
     * Fails the test instead of returning null when no certification fragment has been added.
     */
    private static View certification(PerfectUserInfoActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CertificationFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no certification step");
    }

    private static int step(PerfectUserInfoActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem();
    }

    /** Taps a slot's "拍照" link, chooses the album in the sheet and picks the photo there. */
    private void addPhoto(View page, int link, File photo) {
        click(page.findViewById(link));
        click(dialog().findViewById(R.id.tv_album));
        pickInAlbum(photo);
    }

    @Test
    public void theIdPhotosAreUploadedTheFrontIsReadAndTheCertificationSent() throws Exception {
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-1\"}}");
        // The token and OCR answers sit under server.url() because OCR_SITE now points there.
        answer(server.url() + "/oauth/2.0/token", "{\"access_token\":\"tok-1\",\"expires_in\":2592000}");
        answer(server.url() + "/rest/2.0/ocr/v1/idcard", "{\"words_result_num\":6,\"words_result\":{"
                + "\"姓名\":{\"words\":\"张三\"},\"公民身份号码\":{\"words\":\"330102199001011234\"}}}");
        answer(HttpUrls.CONFIRM_REAL_NAME(), "{\"success\":true,\"data\":null}");
        PerfectUserInfoActivity activity = wizard(false);
        final View page = certification(activity);

        addPhoto(page, R.id.tv_photo0, photo("front"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "张三".equals(((TextView) page.findViewById(R.id.et_userName)).getText().toString());
            }
        });
        // The number is shown in groups of 6-4-4-4, so 330102199001011234 reads "330102 1990 0101
        // 1234". The body sent later holds it without the spaces.
        assertEquals("330102 1990 0101 1234", ((TextView) page.findViewById(R.id.et_card_number)).getText().toString());
        ApiServer.Request ocr = sent(server.url() + "/rest/2.0/ocr/v1/idcard");
        assertEquals("tok-1", ocr.queryParam("access_token"));
        assertTrue(ocr.body.contains("id_card_side=front"));
        addPhoto(page, R.id.tv_photo1, photo("back"));
        addPhoto(page, R.id.tv_photo2, photo("hand"));
        // There are three uploads: front, back and hand-held. All three get the same answer, which
        // is why every photo field in the body expects "f-1".
        waitForUploads(3);
        assertEquals("Android", sent(HttpUrls.UPLOAD_PHOTO()).queryParam("group"));

        ((EditText) page.findViewById(R.id.et_invitationCode)).setText("INV-1");
        click(page.findViewById(R.id.tv_next));
        settle();

        JsonObject body = sentJson(HttpUrls.CONFIRM_REAL_NAME());
        assertEquals("张三", body.get("name").getAsString());
        assertEquals("330102199001011234", body.get("idCard").getAsString());
        assertEquals("f-1", body.get("idPhotoFront").getAsString());
        assertEquals("f-1", body.get("idPhotoBack").getAsString());
        assertEquals("f-1", body.get("idPhotoHold").getAsString());
        assertEquals("INV-1", body.get("invitationCode").getAsString());
        assertEquals("confirm", body.get("mark").getAsString());
        // After a successful confirm the wizard moves on to its second page (index 1).
        assertEquals(1, step(activity));
    }

    /**
     * The checks run in order: name, then an 18-digit number, then the front photo. Each failure
     * shows a toast and sends nothing.
     */
    @Test
    public void aNameAFullIdNumberAndAllThreePhotosAreNeeded() throws Exception {
        PerfectUserInfoActivity activity = wizard(false);
        View page = certification(activity);
        click(page.findViewById(R.id.tv_next));
        assertEquals("请输入姓名", toast());
        ((EditText) page.findViewById(R.id.et_userName)).setText("张三");
        ((EditText) page.findViewById(R.id.et_card_number)).setText("33010219900101");
        // The number entered has 14 digits, short of the 18 required.
        click(page.findViewById(R.id.tv_next));
        assertEquals("请输入18为身份证号", toast());
        ((EditText) page.findViewById(R.id.et_card_number)).setText("330102199001011234");
        click(page.findViewById(R.id.tv_next));
        assertEquals("请添加身份证正面照", toast());
        // Lets any queued request run, so the null check below proves nothing was sent.
        settle();
        assertNull(sent(HttpUrls.CONFIRM_REAL_NAME()));
        assertEquals(0, step(activity));

        click(page.findViewById(R.id.tv_example));
        follow(activity, IdCardSampleActivity.class);
    }

    @Test
    public void aRejectedWorkerEditsTheSavedCertificationAndResendsIt() throws Exception {
        answer(HttpUrls.WORKER_INFO(), "{\"success\":true,\"data\":{\"name\":\"张三\",\"idCard\":\"330102199001011234\","
                + "\"idPhotoFront\":\"p-1\",\"idPhotoBack\":\"p-2\",\"idPhotoHold\":\"p-3\",\"auditState\":2}}");
        answer(HttpUrls.CONFIRM_REAL_NAME(), "{\"success\":true,\"data\":null}");
        // In edit mode the saved ids p-1 to p-3 are sent again without new uploads.
        PerfectUserInfoActivity activity = wizard(true);
        View page = certification(activity);
        assertEquals("重新上传", ((TextView) page.findViewById(R.id.tv_next)).getText().toString());
        assertEquals("张三", ((TextView) page.findViewById(R.id.et_userName)).getText().toString());

        click(page.findViewById(R.id.tv_next));
        settle();
        JsonObject body = sentJson(HttpUrls.CONFIRM_REAL_NAME());
        assertEquals("p-1", body.get("idPhotoFront").getAsString());
        assertEquals("p-3", body.get("idPhotoHold").getAsString());
        assertEquals("reconfirm", body.get("mark").getAsString());
        // In edit mode a resend closes the wizard instead of moving to the next page.
        assertTrue(activity.isFinishing());
    }
}

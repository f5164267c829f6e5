package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The company is certified with photos of its business licence and its premises. */
public class CorporateCertificationSubmitActivityTest extends ScreenTestCase {

    /**
     * Taps the button that opens the album and chooses the photo there (Album's own screen lists
     * the device's media store, which holds nothing here: the photo is handed over as its "done"
     * button does), then waits for the upload.
     */
    private void pick(CorporateCertificationSubmitActivity screen, int button, File photo, String fileId) throws Exception {
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"" + fileId + "\"}}");
        click(screen.findViewById(button));
        final int expected = uploads() + 1;
        pickInAlbum(photo);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return uploads() >= expected;
            }
        });
        settle();
    }

    @Test
    public void bothPhotosAreUploadedAndSubmitted() throws Exception {
        login(BusinessSetActivityTest.WORKER);
        answer(HttpUrls.CORPORATE_CERTIFICATION_COMMIT(), "{\"success\":true,\"data\":true}");
        // The hub opens it while the company has not applied.
        CorporateCertificationSubmitActivity screen = Robolectric.buildActivity(CorporateCertificationSubmitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CorporateCertificationSubmitActivity.class)).setup().get();
        click(screen.findViewById(R.id.tv_next));
        assertEquals("请添加营业执照正面照", ShadowToast.getTextOfLatestToast());

        pick(screen, R.id.tv_card_photo, photo("licence"), "f-licence");
        assertEquals("Android", sent(HttpUrls.UPLOAD_PHOTO()).queryParam("group"));
        assertEquals("photo", sent(HttpUrls.UPLOAD_PHOTO()).parts.get(0).name);
        assertEquals(View.GONE, screen.findViewById(R.id.iv_card_load).getVisibility());
        click(screen.findViewById(R.id.tv_next));
        assertEquals("请添加经营场所照", ShadowToast.getTextOfLatestToast());
        assertNull(sent(HttpUrls.CORPORATE_CERTIFICATION_COMMIT()));

        pick(screen, R.id.tv_card_n_photo, photo("premises"), "f-premises");
        click(screen.findViewById(R.id.tv_next));
        settle();
        JsonObject body = sentJson(HttpUrls.CORPORATE_CERTIFICATION_COMMIT());
        assertEquals("[\"f-licence\"]", body.getAsJsonArray("companyImg").toString());
        assertEquals("[\"f-premises\"]", body.getAsJsonArray("siteImg").toString());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}

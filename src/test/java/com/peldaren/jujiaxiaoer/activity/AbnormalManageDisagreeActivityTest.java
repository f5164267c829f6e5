package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AbnormalManageDisagreeActivityTest extends ExceptionTestCase {

    @Test
    public void aRefusalGoesToArbitrationWithItsPhotosAndNoteOnlyOnceAPhotoIsThere() throws Exception {
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-41\"}}");
        answer(HttpUrls.ABNORMAL_ARBITRATION(), "{\"success\":true,\"data\":\"ok\"}");
        // Opened as the case details do.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AbnormalManageDisagreeActivity.class).putExtra("orderId", "p-7");
        AbnormalManageDisagreeActivity activity = Robolectric.buildActivity(AbnormalManageDisagreeActivity.class, intent).setup().get();
        assertEquals("不同意转仲裁", text(activity, R.id.tv_title));
        ((EditText) activity.findViewById(R.id.et_memo)).setText("商家方案不合理");
        // The note has 7 characters, and this screen's limit is 1000, not the appeal screen's 500.
        assertEquals("7/1000字", text(activity, R.id.tv_number));

        // A note alone is refused. Until a photo is added, the screen only asks for one and sends
        // nothing.
        click(activity.findViewById(R.id.tv_submit));
        settle();
        assertEquals("上传图片", toast());
        assertNull(sent(HttpUrls.ABNORMAL_ARBITRATION()));

        // Both uploads get the same canned answer, so "pic" lists "f-41" once per photo.
        addPhotos((RecyclerView) activity.findViewById(R.id.recyclerview), photo("a"), photo("b"));
        // Here the upload group is the case id, whereas the appeal screen uses the task id.
        assertEquals("p-7", sent(HttpUrls.UPLOAD_PHOTO()).queryParam("group"));
        click(activity.findViewById(R.id.tv_submit));
        settle();

        JsonObject body = sentJson(HttpUrls.ABNORMAL_ARBITRATION());
        assertEquals("p-7", body.get("id").getAsString());
        assertEquals("商家方案不合理", body.get("schemeDesc").getAsString());
        assertEquals("[\"f-41\",\"f-41\"]", body.get("pic").toString());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

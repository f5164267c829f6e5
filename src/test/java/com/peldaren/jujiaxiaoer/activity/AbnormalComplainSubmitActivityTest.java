package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AbnormalComplainSubmitActivityTest extends ExceptionTestCase {

    /** Opens the appeal as the case details do for a case waiting on the worker. */
    private AbnormalComplainSubmitActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AbnormalComplainSubmitActivity.class)
                .putExtra("taskId", "t-9").putExtra("operationCode", "workerOpinion").putExtra("operationValue", "appeal");
        AbnormalComplainSubmitActivity activity = Robolectric.buildActivity(AbnormalComplainSubmitActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void anAppealWithReasonMemoAndPhotoIsSent() throws Exception {
        answer(HttpUrls.COMPLAINT_REASON_TYPE(), "{\"success\":true,\"data\":[{\"text\":\"责任不在我\",\"value\":\"r1\"},{\"text\":\"其他\",\"value\":\"r9\"}]}");
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-31\"}}");
        AbnormalComplainSubmitActivity activity = open();
        assertEquals("发起申诉", text(activity, R.id.tv_title));

        click(activity.findViewById(R.id.lay_category));
        click(row((RecyclerView) dialog().findViewById(R.id.recycler_view), 0));
        assertEquals("责任不在我", text(activity, R.id.tv_category));
        ((EditText) activity.findViewById(R.id.et_memo)).setText("外箱本来就是坏的");
        assertEquals("8/500字", text(activity, R.id.tv_number));
        addPhotos((RecyclerView) activity.findViewById(R.id.recyclerview), photo("box"));

        ApiServer.Request upload = sent(HttpUrls.UPLOAD_PHOTO());
        assertEquals("t-9", upload.queryParam("group"));
        assertEquals("photo", upload.parts.get(0).name);
        assertTrue(activity.findViewById(R.id.tv_submit).isEnabled());
        refusedThenAccepted(activity, activity.findViewById(R.id.tv_submit), HttpUrls.ABNORMAL_HANDLE(), "{\"success\":true,\"data\":null}");

        JsonObject body = sentJson(HttpUrls.ABNORMAL_HANDLE());
        assertEquals("t-9", body.get("taskId").getAsString());
        assertEquals("appeal", body.get("workerOpinion").getAsString());
        assertEquals("r1", body.get("punishReason").getAsString());
        assertEquals("外箱本来就是坏的", body.get("disposeRemark").getAsString());
        assertEquals("[\"f-31\"]", body.get("disposePicture").toString());
        assertEquals("等待客服审核", text(dialog().getWindow().getDecorView(), R.id.tv_contentSubText));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anAppealWithoutAMemoIsNotSent() throws Exception {
        answer(HttpUrls.COMPLAINT_REASON_TYPE(), "{\"success\":true,\"data\":[]}");
        AbnormalComplainSubmitActivity activity = open();
        click(activity.findViewById(R.id.tv_submit));
        settle();

        assertEquals("请填写申请仲裁的原因", toast());
        assertNull(sent(HttpUrls.ABNORMAL_HANDLE()));
    }
}

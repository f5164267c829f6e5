package com.peldaren.jujiaxiaoer.activity;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Feedback from the settings screen: text with photos is sent, and empty text is refused.
 */
public class FeedbackActivityTest extends AccountTestCase {

    /**
     * Logs in and opens feedback through settings, the path a user takes.
     */
    private FeedbackActivity fromSettings() {
        login(USER);
        SettingActivity settings = start(SettingActivity.class);
        click(settings.findViewById(R.id.tv_feedback));
        return follow(settings, FeedbackActivity.class);
    }

    @Test
    public void feedbackWithTextAndPhotosIsSent() throws Exception {
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-1\"}}");
        answer(HttpUrls.FEEDBACK(), "{\"success\":true,\"data\":true}");
        FeedbackActivity activity = fromSettings();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerview_photos);

        click(row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.image));
        click(dialog().findViewById(R.id.cellPhoto_photoDialog));
        pickInAlbum(photo("a"), photo("b"));
        // Both uploads are answered with the same fileId, f-1.
        waitForUploads(2);
        ApiServer.Request upload = sent(HttpUrls.UPLOAD_PHOTO());
        assertEquals("Feedback", upload.queryParam("group"));
        assertEquals("photo", upload.parts.get(0).name);
        // Three cells: the two photos plus the add cell.
        assertEquals(3, grid.getAdapter().getItemCount());

        type(activity, R.id.et_line, "接单页面太慢");
        click(activity.findViewById(R.id.tv_submit));
        settle();

        JsonObject body = sentJson(HttpUrls.FEEDBACK());
        assertEquals("fhb-app", body.get("sourceCode").getAsString());
        assertEquals("接单页面太慢", body.get("feedbackContent").getAsString());
        // Photo ids are joined with commas in pick order; both are f-1 because the stub answers
        // every upload alike.
        assertEquals("f-1,f-1", body.get("feedbackPic").getAsString());
        assertEquals("提交成功", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackWithoutTextIsNotSent() {
        FeedbackActivity activity = fromSettings();
        click(activity.findViewById(R.id.tv_submit));
        settle();
        assertEquals("请输入反馈内容", toast());
        // Null means the feedback request was never made.
        assertNull(sent(HttpUrls.FEEDBACK()));
    }
}

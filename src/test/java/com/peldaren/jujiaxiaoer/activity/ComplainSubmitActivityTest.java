package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Appeals against a complaint. The intent's ComplainId is sent as the appeal's id and as the
 * photo's upload group.
 */
public class ComplainSubmitActivityTest extends PoolAndRefundTestCase {

    /**
     * Each reason shows its text and sends its value: position 1 shows "物流原因" and sends R2.
     */
    static final String REASONS = "{\"success\":true,\"data\":[{\"text\":\"顾客原因\",\"value\":\"R1\"},{\"text\":\"物流原因\",\"value\":\"R2\"}]}";

    private ComplainSubmitActivity open() throws Exception {
        login(WORKER);
        answer(HttpUrls.COMPLAINT_REASON_TYPE(), REASONS);
        return start(ComplainSubmitActivity.class, intent(ComplainSubmitActivity.class).putExtra("ComplainId", "c-1"));
    }

    private void pickReason(ComplainSubmitActivity activity, int position) {
        click(activity.findViewById(R.id.lay_category));
        // Runs the main looper so the reason dialog is showing before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView reasons = (RecyclerView) dialog().findViewById(R.id.recycler_view);
        click(reasons.getLayoutManager().findViewByPosition(position));
    }

    @Test
    public void anAppealIsSentWithItsReasonTextAndPhoto() throws Exception {
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-1\"}}");
        answer(HttpUrls.COMPLAINT_LAUNCH(), "{\"success\":true,\"data\":\"ok\"}");
        ComplainSubmitActivity activity = open();

        pickReason(activity, 1);
        assertEquals("物流原因", text(activity.getWindow().getDecorView(), R.id.tv_category));
        ((EditText) activity.findViewById(R.id.et_memo)).setText("快递延误三天才到货，不是师傅的责任");
        // The counter tracks the 17 characters typed against a limit of 1000.
        assertEquals("17/1000字", text(activity.getWindow().getDecorView(), R.id.tv_number));
        addPhoto((RecyclerView) activity.findViewById(R.id.recyclerview), photo("voucher"));
        assertEquals("c-1", sent(HttpUrls.UPLOAD_PHOTO()).queryParam("group"));
        // The file goes up as a multipart part named "photo".
        assertEquals("photo", sent(HttpUrls.UPLOAD_PHOTO()).parts.get(0).name);
        click(activity.findViewById(R.id.tv_submit));
        settle();

        JsonObject body = sentJson(HttpUrls.COMPLAINT_LAUNCH());
        assertEquals("c-1", body.get("id").getAsString());
        assertEquals("R2", body.get("punishReason").getAsString());
        assertEquals("快递延误三天才到货，不是师傅的责任", body.get("punishRemark").getAsString());
        assertEquals("f-1", body.get("punishVoucher").getAsString());
        // The screen finishes only after two seconds of main-looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anAppealNeedsAReasonAndTenCharacters() throws Exception {
        ComplainSubmitActivity activity = open();
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请选择申诉原因", toast());
        pickReason(activity, 0);
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请输入申诉内容", toast());
        ((EditText) activity.findViewById(R.id.et_memo)).setText("太冤枉了");
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("内容不少于10字", toast());
        settle();
        // No failed check may reach the server.
        assertNull(sent(HttpUrls.COMPLAINT_LAUNCH()));
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Raising an abnormal on an order: the older, outlet and merged screens and the pickup check. */
public class LaunchAbnormalTest extends ExceptionTestCase {

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle();
        return activity;
    }

    /** Picks the first item of the choice dialog a tap on the view opens. */
    private void choose(View view, int item) {
        click(view);
        click(row((RecyclerView) dialog().findViewById(R.id.recycler_view), item));
        settle();
    }

    private File[] photos(int count) throws Exception {
        File[] photos = new File[count];
        for (int i = 0; i < count; i++) {
            photos[i] = photo("p" + i);
        }
        return photos;
    }

    /**
     * The merged screens' three levels from one endpoint: a type, then its summary, then the
     * handling plans of the summary, of which the second is ticked.
     */
    private void chooseTypeSummaryAndPlan(Activity activity) throws Exception {
        answer(HttpUrls.MERGE_COMPLAIN_REASON(), "{\"success\":true,\"data\":[{\"name\":\"外箱破损\",\"code\":\"L2\"}]}");
        choose(activity.findViewById(R.id.lay_category), 0);
        assertEquals("L1", sent(HttpUrls.MERGE_COMPLAIN_REASON()).queryParam("pCode"));
        answer(HttpUrls.MERGE_COMPLAIN_REASON(), "{\"success\":true,\"data\":[{\"name\":\"退货\",\"code\":\"S1\"},{\"name\":\"补发\",\"code\":\"S2\"}]}");
        choose(activity.findViewById(R.id.lay_sketch), 0);
        assertEquals("L2", sent(HttpUrls.MERGE_COMPLAIN_REASON()).queryParam("pCode"));
        assertEquals("ROLE_SP", sent(HttpUrls.MERGE_COMPLAIN_REASON()).queryParam("roleStr"));
        assertEquals("外箱破损", text(activity, R.id.tv_sketch));
        RecyclerView plans = (RecyclerView) activity.findViewById(R.id.recyclerview_programme);
        assertEquals("补发", text(row(plans, 1), R.id.tv_text));
        click(row(plans, 1).findViewById(R.id.tv_text));
    }

    @Test
    public void anOrderAwaitingPickupRaisesAnAbnormalWithItsPickupPhotos() throws Exception {
        answer(HttpUrls.FA_HUO_BAO_COMPLAIN_REASON(), "{\"success\":true,\"data\":[{\"name\":\"货物破损\",\"code\":\"A1\"}]}");
        // As the order details open it for an order in state 570.
        LaunchAbnormalActivity activity = open(LaunchAbnormalActivity.class,
                new Intent().putExtra("orderId", "o-5").putExtra("orderState", "570"));
        assertEquals("o-5", sent(HttpUrls.FA_HUO_BAO_COMPLAIN_REASON()).queryParam("orderId"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_operation).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_submit).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_logistics).getVisibility());

        click(activity.findViewById(R.id.tv_delivery));
        assertEquals("请选择原因", toast());
        choose(activity.findViewById(R.id.lay_category), 0);
        assertEquals("货物破损", text(activity, R.id.tv_category));
        click(activity.findViewById(R.id.tv_add));
        ((EditText) activity.findViewById(R.id.et_memo)).setText("两件压坏");
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-goods\"}}");
        addPhotos((RecyclerView) activity.findViewById(R.id.recyclerview), photo("goods"));
        click(activity.findViewById(R.id.tv_delivery));
        assertEquals("上传图片", toast());
        assertNull(sent(HttpUrls.FA_HUO_BAO_ABNORMAL()));

        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-truck\"}}");
        addPhotos((RecyclerView) activity.findViewById(R.id.recyclerview_logistics), photo("truck"));
        refusedThenAccepted(activity, activity.findViewById(R.id.tv_delivery), HttpUrls.FA_HUO_BAO_ABNORMAL(), "{\"success\":true,\"data\":\"ok\"}");

        JsonObject body = sentJson(HttpUrls.FA_HUO_BAO_ABNORMAL());
        assertEquals("o-5", body.get("orderId").getAsString());
        assertEquals("A1", body.get("abnormalCode").getAsString());
        assertEquals("2", body.get("abnormalPacks").getAsString());
        assertEquals("两件压坏", body.get("abnormalMemo").getAsString());
        assertEquals("[\"f-goods\"]", body.get("abnormalPicture").toString());
        assertEquals("[\"f-truck\"]", body.get("trunkPicture").toString());
        assertEquals(2, body.get("isPickUp").getAsInt());
        assertEquals("等待客服审核", text(dialog().getWindow().getDecorView(), R.id.tv_contentSubText));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anOutletRaisesAnAbnormalOnAnOrderAndCanReadTheTypes() throws Exception {
        answer(HttpUrls.DOT_EXCEPTION_TYPE_LIST(), "{\"success\":true,\"data\":[{\"name\":\"缺件\",\"code\":\"D2\"}]}");
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-d\"}}");
        // As the outlet's order details open it.
        DotLaunchAbnormalActivity activity = open(DotLaunchAbnormalActivity.class,
                new Intent().putExtra("isDelivery", true).putExtra("orderId", "o-6").putExtra("orderState", "test"));
        assertEquals("o-6", sent(HttpUrls.DOT_EXCEPTION_TYPE_LIST()).queryParam("orderId"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_submit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_operation).getVisibility());

        click(activity.findViewById(R.id.tv_abnormal_type));
        Intent explain = shadowOf(activity).getNextStartedActivity();
        assertEquals(AbnormalTypeExplainActivity.class.getName(), explain.getComponent().getClassName());
        AbnormalTypeExplainActivity types = Robolectric.buildActivity(AbnormalTypeExplainActivity.class, explain).setup().get();
        assertEquals("异常类型说明", text(types, R.id.tv_title));
        assertTrue(text(types, R.id.tv_explain).contains("缺件"));

        choose(activity.findViewById(R.id.lay_category), 0);
        addPhotos((RecyclerView) activity.findViewById(R.id.recyclerview), photo("d"));
        refusedThenAccepted(activity, activity.findViewById(R.id.tv_submit), HttpUrls.DOT_ABNORMAL(), "{\"success\":true,\"data\":\"ok\"}");

        JsonObject body = sentJson(HttpUrls.DOT_ABNORMAL());
        assertEquals("o-6", body.get("orderId").getAsString());
        assertEquals("D2", body.get("abnormalCode").getAsString());
        assertEquals("1", body.get("abnormalPacks").getAsString());
        assertEquals("[\"f-d\"]", body.get("abnormalPicture").toString());
        assertEquals(2, body.get("abnormalSouce").getAsInt());
        assertEquals("可在异常-我的发起中查看", text(dialog().getWindow().getDecorView(), R.id.tv_contentSubText));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aMergedOrderRaisesAnAbnormalWithTypeSummaryPlanAndFivePhotos() throws Exception {
        answer(HttpUrls.MERGE_COMPLAIN_REASON(), "{\"success\":true,\"data\":[{\"name\":\"破损\",\"code\":\"L1\"}]}");
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-m\"}}");
        answer(HttpUrls.MERGE_REASON_SEND(), "{\"success\":true,\"data\":null}");
        // Nothing in the app opens this screen; it takes the extras the merged order list gives a
        // pickup.
        MergeLaunchAbnormalActivity activity = open(MergeLaunchAbnormalActivity.class,
                new Intent().putExtra("orderId", "o-7").putExtra("orderSource", "tmall"));
        assertEquals("ROLE_SP", sent(HttpUrls.MERGE_COMPLAIN_REASON()).queryParam("roleStr"));
        chooseTypeSummaryAndPlan(activity);
        ((EditText) activity.findViewById(R.id.et_memo)).setText("底角破损");
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerview);
        addPhotos(grid, photos(4));
        assertEquals("5～8张，4/5", text(activity, R.id.tv_enclosure_hint));
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请上传5-8张图片", toast());
        assertNull(sent(HttpUrls.MERGE_REASON_SEND()));

        addPhotos(grid, photo("fifth"));
        click(activity.findViewById(R.id.tv_add));
        click(activity.findViewById(R.id.tv_non_delivery));
        settle();

        JsonObject body = sentJson(HttpUrls.MERGE_REASON_SEND());
        assertEquals("o-7", body.get("orderId").getAsString());
        assertEquals("L1", body.get("exceptionTypeCode").getAsString());
        assertEquals("L2", body.get("exceptionSimpleCode").getAsString());
        assertEquals("[\"S2\"]", body.get("exceptionSchameCode").toString());
        assertEquals(5, body.get("exceptionPicture").getAsJsonArray().size());
        assertEquals("底角破损", body.get("exceptionRemark").getAsString());
        assertEquals(1, body.get("exceptionType").getAsInt());
        assertEquals("2", body.get("abnormalPacks").getAsString());
        assertEquals(1, body.get("isPickUp").getAsInt());
        assertEquals("等待客服审核", text(dialog().getWindow().getDecorView(), R.id.tv_contentSubText));
    }

    @Test
    public void goodsFoundDamagedAtPickupAreReportedAndNotPickedUp() throws Exception {
        answer(HttpUrls.MERGE_COMPLAIN_REASON(), "{\"success\":true,\"data\":[{\"name\":\"破损\",\"code\":\"L1\"}]}");
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-p\"}}");
        answer(HttpUrls.MERGE_REASON_SEND(), "{\"success\":true,\"data\":null}");
        // As the merged order list opens the pickup check.
        DeliveryCheckActivity activity = open(DeliveryCheckActivity.class,
                new Intent().putExtra("orderId", "o-8").putExtra("orderSource", "tmall"));
        click(activity.findViewById(R.id.tv_bad));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_bad).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_intact).getVisibility());

        chooseTypeSummaryAndPlan(activity);
        addPhotos((RecyclerView) activity.findViewById(R.id.recyclerview), photos(5));
        assertEquals("o-8", sent(HttpUrls.UPLOAD_PHOTO()).queryParam("group"));
        click(activity.findViewById(R.id.tv_add));
        click(activity.findViewById(R.id.tv_non_delivery));
        settle();

        JsonObject body = sentJson(HttpUrls.MERGE_REASON_SEND());
        assertEquals("o-8", body.get("orderId").getAsString());
        assertEquals("L1", body.get("exceptionTypeCode").getAsString());
        assertEquals("L2", body.get("exceptionSimpleCode").getAsString());
        assertEquals("[\"S2\"]", body.get("exceptionSchameCode").toString());
        assertEquals(5, body.get("exceptionPicture").getAsJsonArray().size());
        assertEquals(5, body.get("trunkPicture").getAsJsonArray().size());
        assertEquals("2", body.get("abnormalPacks").getAsString());
        assertEquals("操作成功", toast());
        assertTrue(activity.isFinishing());
        assertEquals(9, shadowOf(activity).getResultCode());
    }
}

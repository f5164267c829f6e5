package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.MergeOrderBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pickup check: goods intact, photos of the goods and of the handover slip, then depart. */
public class DeliveryCheckActivityTest extends MergeTestCase {

    private final List<MergeOrderBean> posted = new ArrayList<>();

    public void onEvent(MergeOrderBean bean) {
        posted.add(bean);
    }

    @Test
    public void intactGoodsArePhotographedAndTheWorkerDeparts() throws Exception {
        EventBus.getDefault().register(this);
        // as the merged-order list opens it for an order of another source than store or scm
        DeliveryCheckActivity activity = open(DeliveryCheckActivity.class, extras().putExtra("orderId", "p-2").putExtra("orderSource", "fhb"));
        assertEquals("提货检查", text(activity, R.id.tv_title));
        click(activity.findViewById(R.id.tv_intact));

        click(activity.findViewById(R.id.tv_submit_intact));
        assertEquals("请上传图片", toast());
        assertNull(sent(HttpUrls.DOT_DEPART()));

        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-goods\"}}");
        addPhotos((RecyclerView) activity.findViewById(R.id.recyclerview_intact), photo("a"), photo("b"));
        assertEquals("p-2", sent(HttpUrls.UPLOAD_PHOTO()).queryParam("group"));
        assertEquals("photo", sent(HttpUrls.UPLOAD_PHOTO()).parts.get(0).name);
        click(activity.findViewById(R.id.tv_submit_intact));
        assertEquals("请上传图片", toast());

        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-slip\"}}");
        addPhotos((RecyclerView) activity.findViewById(R.id.recyclerview_intact_handover), photo("c"));
        answer(HttpUrls.DOT_DEPART(), "{\"success\":true,\"data\":{\"id\":\"p-2\",\"type\":1}}");
        assertTrue(activity.findViewById(R.id.tv_submit_intact).isEnabled());
        click(activity.findViewById(R.id.tv_submit_intact));
        settle();

        JsonObject body = sentJson(HttpUrls.DOT_DEPART());
        assertEquals("p-2", body.get("id").getAsString());
        assertEquals("f-goods,f-goods", body.get("pickPicture").getAsString());
        assertEquals("f-slip", body.get("pickVoucherPicture").getAsString());
        assertEquals("操作成功", toast());
        assertEquals("p-2", posted.get(0).getId());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSampleAndThePhotoDemoOpenFromTheCheck() throws Exception {
        DeliveryCheckActivity activity = open(DeliveryCheckActivity.class, extras().putExtra("orderId", "p-2").putExtra("orderSource", "fhb"));
        click(activity.findViewById(R.id.tv_sample));
        assertEquals("提货检查示例", text(open(DeliveryCheckSampleActivity.class, started(DeliveryCheckSampleActivity.class)), R.id.tv_title));
        click(activity.findViewById(R.id.tv_bad));
        click(activity.findViewById(R.id.tv_enclosure_look));
        MergeAbnormalPhotoDemoActivity demo = open(MergeAbnormalPhotoDemoActivity.class, started(MergeAbnormalPhotoDemoActivity.class));
        assertEquals("图片模板", text(demo, R.id.tv_title));
    }

    @Test
    public void theSimplerCheckShowsTheOrdererAndDepartsWithBothPhotos() throws Exception {
        // nothing in the app opens this copy; it is opened here with the order it reads
        answer(HttpUrls.MERGE_ORDER_INFO(), "{\"success\":true,\"data\":{\"head\":{\"userName\":\"王五\",\"phone\":\"13900000000\"}}}");
        DeliverysActivity activity = open(DeliverysActivity.class, extras().putExtra("orderId", "p-3"));
        assertEquals("p-3", sent(HttpUrls.MERGE_ORDER_INFO()).queryParam("id"));
        assertEquals("下单人：王五", text(activity, R.id.tv_single_person));

        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-1\"}}");
        addPhotos((RecyclerView) activity.findViewById(R.id.recyclerview_intact), photo("a"), photo("b"));
        click(activity.findViewById(R.id.tv_submit_intact));
        assertEquals("请上传图片", toast());
        addPhotos((RecyclerView) activity.findViewById(R.id.recyclerview_intact_handover), photo("c"));
        answer(HttpUrls.DOT_DEPART(), "{\"success\":true,\"data\":\"p-3\"}");
        click(activity.findViewById(R.id.tv_submit_intact));
        settle();

        JsonObject body = sentJson(HttpUrls.DOT_DEPART());
        assertEquals("p-3", body.get("id").getAsString());
        assertEquals("f-1,f-1", body.get("pickPicture").getAsString());
        assertEquals("f-1", body.get("pickVoucherPicture").getAsString());
        assertTrue(activity.isFinishing());
    }
}

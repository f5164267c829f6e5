package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the address of a merged order from its detail: AMap's input tips, then the new address is sent. */
public class LocationSearchActivityTest extends MergeTestCase {

    @Test
    public void aTipPickedFromTheSearchBecomesTheNewAddress() throws Exception {
        answer(server.url() + "/amap/v3/assistant/inputtips", "{\"status\":\"1\",\"tips\":["
                + "{\"id\":\"B1\",\"name\":\"文三路1号\",\"district\":\"浙江省杭州市西湖区\",\"adcode\":\"330106\",\"address\":\"文三路\",\"location\":\"120.13,30.28\"},"
                + "{\"id\":\"\",\"name\":\"文三路公交线\",\"district\":\"\",\"adcode\":\"\",\"address\":\"\",\"location\":\"\"}]}");
        // as the pickup section of the merged-order detail opens it
        final LocationSearchActivity activity = open(LocationSearchActivity.class, extras().putExtra("mOrderId", "p-1"));
        assertEquals("修改地址", text(activity, R.id.tv_title));
        click(activity.findViewById(R.id.lay_right));
        assertEquals("请选择新的地址", toast());

        ((EditText) activity.findViewById(R.id.et_search)).setText("文三路");
        final ListView tips = (ListView) activity.findViewById(R.id.lv_tips);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tips.getAdapter() != null;
            }
        });
        assertEquals("文三路", sent(server.url() + "/amap/v3/assistant/inputtips").queryParam("keywords"));
        assertEquals("the line without a place is left out", 1, tips.getAdapter().getCount());
        tips.performItemClick(cell(tips, 0), 0, 0);
        assertEquals("浙江省杭州市西湖区文三路文三路1号", text(activity, R.id.tv_selected_address));

        answer(HttpUrls.UPDATE_DELIVERY_ADDRESS(), "{\"success\":true,\"data\":null}");
        assertNull(sent(HttpUrls.UPDATE_DELIVERY_ADDRESS()));
        click(activity.findViewById(R.id.lay_right));
        settle();

        JsonObject body = sentJson(HttpUrls.UPDATE_DELIVERY_ADDRESS());
        assertEquals("p-1", body.get("orderId").getAsString());
        assertEquals("浙江省杭州市西湖区文三路文三路1号", body.get("address").getAsString());
        assertEquals("330106", body.get("adcode").getAsString());
        assertEquals(120.13, body.get("longitude").getAsDouble(), 1e-9);
        assertEquals(30.28, body.get("latitude").getAsDouble(), 1e-9);
        assertEquals("修改成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}

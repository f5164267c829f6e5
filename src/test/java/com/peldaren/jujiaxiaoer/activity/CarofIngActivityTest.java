package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The handovers in progress, and taking one back. */
public class CarofIngActivityTest extends AppTestCase {

    @Test
    public void aHandoverInProgressIsListedAndCanBeRevoked() throws Exception {
        login("{\"token\":\"t\",\"user\":{\"id\":\"u1\",\"isAdmin\":0,\"name\":\"老王\"}}");
        answer(HttpUrls.TURN_LISTINFOING(), "{\"success\":true,\"count\":1,\"data\":[{\"assignId\":\"a7\",\"orderNo\":\"NO7\","
                + "\"consigneeName\":\"张三\",\"consigneePhone\":\"139\",\"totalBalse\":3,\"province\":\"上海\",\"city\":\"上海市\",\"district\":\"黄浦区\",\"street\":\"南京东路\",\"consigneeAddress\":\"人民路1号\","
                + "\"orderData\":{\"id\":\"o7\",\"orderState\":\"600\"}}]}");
        answer(HttpUrls.ORDER_INFO(), CareOfTest.ORDER_INFO.replace("\"orderTime\":0,", "\"orderTime\":0,\"orderTurnInfoIng\":{\"id\":\"t7\",\"assignId\":\"a7\"},"));
        answer(HttpUrls.ORDER_REVOCATION_TURN(), "{\"success\":true,\"data\":true}");
        // OrderActivity's message button opens this for a worker who is not an admin.
        CarofIngActivity ing = Robolectric.buildActivity(CarofIngActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarofIngActivity.class)).setup().get();
        settle();

        assertEquals("1", sent(HttpUrls.TURN_LISTINFOING()).headers.get("pagenum"));
        ListView list = (ListView) ing.findViewById(R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("NO7", ((TextView) row.findViewById(R.id.tv_orderNo)).getText().toString());
        assertEquals("上海上海市黄浦区南京东路人民路1号", ((TextView) row.findViewById(R.id.tv_consigneeAddress)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent detail = shadowOf(ing).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), detail.getComponent().getClassName());

        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, detail).setup().get();
        settle();
        assertEquals("o7", sent(HttpUrls.ORDER_INFO()).queryParam("orderId"));
        assertEquals("a7", sent(HttpUrls.ORDER_INFO()).queryParam("assignId"));
        TextView revoke = (TextView) info.findViewById(R.id.tv_commitText);
        assertEquals("撤销转交", revoke.getText().toString());
        click(revoke);
        settle();

        assertEquals("t7", sentJson(HttpUrls.ORDER_REVOCATION_TURN()).get("infoId").getAsString());
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertTrue(info.isFinishing());

        server.requests().clear();
        shadowOf(ing).receiveResult(detail, Activity.RESULT_OK, null);
        settle();
        assertEquals("1", sent(HttpUrls.TURN_LISTINFOING()).headers.get("pagenum"));
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of the older order flow (area 4) share: a worker, an order and its detail. */
public abstract class OlderFlowTestCase extends AppTestCase {

    static final String WORKER = "{\"token\":\"t\",\"user\":{\"userType\":\"1\",\"isAdmin\":0,\"id\":\"w1\"}}";
    static final String ROW = "{\"id\":\"o1\",\"orderNo\":\"NO-1\",\"orderState\":\"600\",\"isArriva\":1,\"assignWorkerId\":\"a1\",\"consigneeName\":\"张三\",\"consigneePhone\":\"13800000001\"}";

    /** Lets time pass (a list's delayed first load, a dialog's delay). */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static List<String> rowTexts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView text = (TextView) row.findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The detail answer for order o1 in the given state, with more fields of its data. */
    static String detail(String state, String more) {
        return "{\"success\":true,\"data\":{\"fhbMerchantName\":\"商家A\",\"fhbMerchantPhone\":\"0571-1\",\"orderTime\":0,"
                + "\"orderData\":{\"deliveryTime\":" + (System.currentTimeMillis() - 10L * 24 * 3600 * 1000) + ",\"orderData\":{\"id\":\"o1\",\"orderNo\":\"NO-1\",\"orderState\":\"" + state + "\","
                + "\"deliveryContacts\":\"李四\",\"deliveryPhone\":\"13900000001,13900000002\",\"deliveryAddress\":\"物流园3号\","
                + "\"consigneeName\":\"张三\",\"consigneePhone\":\"13800000001\",\"consigneeAddress\":\"幸福路1号\","
                + "\"totalVolume\":1.5,\"totalWeight\":20,\"totalBalse\":2,\"cargoPrice\":300}},"
                + "\"goodsList\":[{\"bigClass\":\"沙发\",\"middleClass\":\"布艺\",\"num\":2}]" + more + "}}";
    }

    static OrderModel row(String state) {
        OrderModel row = new OrderModel();
        row.setId("o1");
        row.setOrderNo("NO-1");
        row.setOrderState(state);
        row.setAssignWorkerId("a1");
        row.setServiceMode("SETE02");
        return row;
    }

    /** Opens the detail of order o1 as a list row does, with "fragment" naming the list. */
    OrderInfoActivity openDetail(OrderModel row, String from, String more) throws Exception {
        login(WORKER);
        answer(HttpUrls.ORDER_INFO(), detail(row.getOrderState(), more));
        answer(HttpUrls.ORDER_CLEARING_DATA_LIST(), "{\"success\":true,\"data\":[{\"costName\":\"安装费\",\"money\":10.5},{\"costName\":\"搬楼费\",\"money\":4}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class)
                .putExtra("fragment", from).putExtra("OrderModel", row);
        OrderInfoActivity activity = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        settle();
        return activity;
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order assistant's notices, opened from the Messages tab: a tap reads the notice and
 * opens the screen it names; a long press deletes it.
 */
public class OrderHelperActivityTest extends AppTestCase {

    /** The rows of a list as laid out on screen (header and footer rows left out). */
    static List<View> rows(RecyclerView list) {
        return rows(list, R.id.tv_title);
    }

    /** The laid-out rows of a list that hold a view with this id. */
    static List<View> rows(RecyclerView list, int rowViewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(rowViewId) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aNoticeIsReadOpenedAndDeleted() throws Exception {
        login("{\"phone\":\"13800138000\",\"token\":\"t-1\"}");
        answer(HttpUrls.ORDER_HELPER_MESSAGE(), "{\"success\":true,\"data\":["
                + "{\"id\":\"n-1\",\"title\":\"新订单\",\"content\":\"您有一个新的合单\",\"state\":0,\"foundtime\":1700000000000,"
                + "\"subType\":\"1\",\"jumpAndroid\":\"" + MergeOrderInfoActivity.class.getName() + "\",\"parameter\":\"{\\\"packageId\\\":\\\"p-1\\\"}\"},"
                + "{\"id\":\"n-2\",\"title\":\"到账\",\"content\":\"服务费已到账\",\"state\":2,\"foundtime\":1700000000000,"
                + "\"subType\":\"2\",\"jumpAndroid\":\"" + BillDetailsActivity.class.getName() + "\",\"parameter\":\"{\\\"runningId\\\":\\\"r-1\\\"}\"}]}");
        answer(HttpUrls.ORDER_HELPER_MESSAGE_READ(), "{\"success\":true}");
        answer(HttpUrls.ORDER_HELPER_MESSAGE_DELETE(), "{\"success\":true}");
        // As the Messages tab opens it.
        OrderHelperActivity activity = Robolectric.buildActivity(OrderHelperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderHelperActivity.class)).setup().get();
        settle();

        ApiServer.Request page = sent(HttpUrls.ORDER_HELPER_MESSAGE());
        assertEquals("1", page.headers.get("pagenum"));
        assertEquals("20", page.headers.get("pagesize"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        List<View> rows = rows(list);
        assertEquals(2, rows.size());
        assertEquals("新订单", text(rows.get(0), R.id.tv_title));
        assertEquals("您有一个新的合单", text(rows.get(0), R.id.tv_manage));
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.state).getVisibility());
        assertEquals(View.INVISIBLE, rows.get(1).findViewById(R.id.state).getVisibility());

        click(rows.get(0));
        settle();
        assertEquals("n-1", sent(HttpUrls.ORDER_HELPER_MESSAGE_READ()).queryParam("messageId"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MergeOrderInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p-1", opened.getStringExtra("orderId"));
        assertEquals(View.INVISIBLE, rows(list).get(0).findViewById(R.id.state).getVisibility());

        // The notice already read sends no read mark; it opens the bill it names.
        click(rows(list).get(1));
        settle();
        assertEquals(1, server.requests().stream().filter(r -> r.path.endsWith("/message/read")).count());
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("r-1", opened.getStringExtra("id"));

        rows(list).get(1).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除吗？", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        click(confirm.findViewById(R.id.tv_ok));
        settle();
        assertEquals("n-2", sent(HttpUrls.ORDER_HELPER_MESSAGE_DELETE()).queryParam("messageId"));
        assertEquals(1, rows(list).size());
        assertEquals("新订单", text(rows(list).get(0), R.id.tv_title));
    }
}

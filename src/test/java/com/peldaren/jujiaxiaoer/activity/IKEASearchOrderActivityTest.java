package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching IKEA orders. */
public class IKEASearchOrderActivityTest extends OrderFlowTestCase {

    private IKEASearchOrderActivity open() {
        login("{\"token\":\"t\",\"user\":{\"userType\":\"3\",\"isAdmin\":0,\"id\":\"w2\"}}");
        // OrderActivity's search icon opens it with no extras for an IKEA worker
        return Robolectric.buildActivity(IKEASearchOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IKEASearchOrderActivity.class)).setup().get();
    }

    private ListView search(IKEASearchOrderActivity activity, String condition) {
        ((EditText) activity.findViewById(R.id.et_orderNo)).setText(condition);
        click(activity.findViewById(R.id.tv_search));
        pause();
        settle();
        return (ListView) activity.findViewById(R.id.list);
    }

    @Test
    public void aFoundOrderOpensAtItsStage() throws Exception {
        answer(HttpUrls.IKEA_ORDER_SEARCH(), "{\"success\":true,\"count\":1,\"data\":["
                + IKEAOrderListTest.IKEA_ROW.replace("{\"id\"", "{\"orderState\":\"40|2\",\"id\"") + "]}");
        IKEASearchOrderActivity activity = open();
        ListView list = search(activity, "ISELL-1");
        assertEquals("ISELL-1", sent(HttpUrls.IKEA_ORDER_SEARCH()).queryParam("condition"));
        assertEquals("[ISELL-1]", rowTexts(list, R.id.tv_orderNo).toString());
        tapRow(list, 1);
        ShadowActivity.IntentForResult toInfo = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IKEAOrderInfoActivity.class.getName(), toInfo.intent.getComponent().getClassName());
        assertEquals("IKEA_install_sign", toInfo.intent.getStringExtra("tag"));

        // The row shown again for an order at another stage keeps nothing of the last one.
        answer(HttpUrls.IKEA_ORDER_SEARCH(), "{\"success\":true,\"count\":1,\"data\":["
                + IKEAOrderListTest.IKEA_ROW.replace("{\"id\"", "{\"orderState\":\"75|1\",\"id\"") + "]}");
        list = search(activity, "ISELL-1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("确定", ((TextView) row.findViewById(R.id.tv_button)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_addressLabel)).getText().toString());
    }

    @Test
    public void nothingIsSearchedWithoutANumberAndAnOrderAtNoKnownStageStaysClosed() throws Exception {
        IKEASearchOrderActivity activity = open();
        click(activity.findViewById(R.id.tv_search));
        assertEquals("请输入单号", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(server.requests().isEmpty());

        answer(HttpUrls.IKEA_ORDER_SEARCH(), "{\"success\":true,\"count\":1,\"data\":["
                + IKEAOrderListTest.IKEA_ROW.replace("{\"id\"", "{\"orderState\":\"99|9\",\"id\"") + "]}");
        ListView list = search(activity, "ISELL-1");
        tapRow(list, 1);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}

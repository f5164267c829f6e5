package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.IKEAOrderModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The IKEA order lists by stage, in OrderActivity for an IKEA worker. */
public class IKEAOrderListTest extends OrderFlowTestCase {

    static final String IKEA_ROW = "{\"id\":\"k1\",\"orderId\":\"ko1\",\"orderNumber\":\"ISELL-1\",\"name\":\"王五\",\"mobilePhone\":\"13700000001\","
            + "\"city\":\"上海\",\"district\":\"徐汇\",\"addresses\":\"漕溪路1号\",\"timeContrast\":\"1\",\"totalPackages\":3}";
    private static final String ROWS = "{\"success\":true,\"count\":1,\"data\":[" + IKEA_ROW + "]}";

    /** Opens the order screen for an IKEA worker of the given user type, as the home page does. */
    private OrderActivity open(String userType, String extraTag) throws Exception {
        login("{\"token\":\"t\",\"user\":{\"userType\":\"" + userType + "\",\"isAdmin\":0,\"id\":\"w2\"}}");
        answer(HttpUrls.ORDER_TITLE(), "{\"success\":true,\"data\":[]}");
        answer(HttpUrls.IKEA_INSTALL(), ROWS);
        answer(HttpUrls.IKEA_DISTRIBUTION(), ROWS);
        answer(HttpUrls.IKEA_SAMSDATA(), ROWS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        if (extraTag != null) {
            intent.putExtra("tag", extraTag);
        }
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        pause();
        settle();
        return activity;
    }

    private void choose(OrderActivity activity, int tab) {
        click(activity.findViewById(tab));
        pause();
        settle();
    }

    @Test
    public void anInstallerSeesItsStagesAndTheSamsReturnsAndOpensAnOrder() throws Exception {
        OrderActivity activity = open("3", null);
        assertEquals("安装订单", text(activity, R.id.tv_IKEADefault));
        assertEquals("待出发", text(activity, R.id.tv_goOut));
        assertEquals("15", sent(HttpUrls.IKEA_INSTALL()).queryParam("orderState"));
        ListView list = (ListView) activity.findViewById(R.id.list);
        assertEquals("[ISELL-1]", rowTexts(list, R.id.tv_orderNo).toString());

        choose(activity, R.id.ll_sign);
        assertEquals("40", sent(HttpUrls.IKEA_INSTALL()).queryParam("orderState"));

        click(activity.findViewById(R.id.tv_IKEAReturn));
        assertEquals("出发", text(activity, R.id.tv_dropIn));
        choose(activity, R.id.ll_dropIn);
        assertEquals("120", sent(HttpUrls.IKEA_SAMSDATA()).queryParam("orderState"));
        choose(activity, R.id.ll_sign);
        assertEquals("130", sent(HttpUrls.IKEA_SAMSDATA()).queryParam("orderState"));
        choose(activity, R.id.ll_dropIn);

        list = (ListView) activity.findViewById(R.id.list);
        tapRow(list, 1);
        ShadowActivity.IntentForResult toInfo = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IKEAOrderInfoActivity.class.getName(), toInfo.intent.getComponent().getClassName());
        assertEquals("IKEA_SAMS_start", toInfo.intent.getStringExtra("tag"));
        assertEquals("ISELL-1", ((IKEAOrderModel) toInfo.intent.getSerializableExtra("model")).getOrderNumber());
    }

    @Test
    public void aDeliveryAndInstallWorkerStartsOnDeliveriesAndSwitchesToInstalls() throws Exception {
        OrderActivity activity = open("4", null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_IKEADistribution).getVisibility());
        assertEquals("30", sent(HttpUrls.IKEA_DISTRIBUTION()).queryParam("orderState"));
        choose(activity, R.id.tv_IKEADefault);
        assertEquals("15", sent(HttpUrls.IKEA_INSTALL()).queryParam("orderState"));
    }

    @Test
    public void theFinishedListHasNoStages() throws Exception {
        OrderActivity activity = open("2", "ikeaFinish");
        assertEquals("已完成订单", text(activity, R.id.tv_title));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_title).getVisibility());
        assertEquals("75", sent(HttpUrls.IKEA_DISTRIBUTION()).queryParam("orderState"));
        ListView list = (ListView) activity.findViewById(R.id.list);
        assertEquals("[ISELL-1]", rowTexts(list, R.id.tv_orderNo).toString());
    }
}

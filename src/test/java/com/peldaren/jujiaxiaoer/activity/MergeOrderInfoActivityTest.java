package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.view.MergeAppointInfoView;
import com.peldaren.jujiaxiaoer.view.MergeCustomerInfoView;
import com.peldaren.jujiaxiaoer.view.MergeDeliveryInfoView;
import com.peldaren.jujiaxiaoer.view.MergePaymentBoolInfoView;
import com.peldaren.jujiaxiaoer.view.MergeTopInfoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merged-order detail: its sections, and the screens they lead to. */
public class MergeOrderInfoActivityTest extends MergeTestCase {

    static final String DETAIL = "{\"success\":true,\"data\":{"
            + "\"head\":{\"id\":\"p-1\",\"orderId\":\"o-1\",\"orderNo\":\"NO-1\",\"service\":\"配送安装\",\"money\":12.5,\"clearingMoney\":80,"
            + "\"serviceState\":\"c20\",\"verifitySource\":\"FHBHXLX02\",\"userName\":\"王五\",\"phone\":\"13900000000\",\"orderSourceRealCode\":\"scm\","
            + "\"options\":{\"17\":{\"mark\":\"17\",\"name\":\"联系客服\"}}},"
            + "\"pickUp\":{\"pickUpName\":\"仓库\",\"pickUpPhone\":\"0571-1,0571-2\",\"pickUpCity\":\"杭州市\",\"pickUpAddress\":\"仓库路1号\","
            + "\"options\":{\"20\":{\"mark\":\"20\",\"name\":\"修改地址\"}}},"
            + "\"customer\":{\"consigneName\":\"张三\",\"consignePhone\":\"13800000001\",\"consigneCity\":\"杭州市\",\"consigneAddress\":\"文三路1号\",\"elevator\":1,\"floor\":6},"
            + "\"appoint\":{\"appoint\":1700000000000,\"timeInterval\":\"上午\",\"options\":{\"10\":{\"mark\":\"10\",\"name\":\"修改预约\"}}},"
            + "\"goods\":{\"totalPackage\":3,\"totalWeight\":20.5,\"totalVolume\":1.2,\"cargoPrice\":300},"
            + "\"collectionCost\":{\"chServiceCollectionCosts\":[{\"boolCollection\":\"1\",\"costName\":\"货款\",\"money\":10},{\"boolCollection\":\"1\",\"costName\":\"运费\",\"money\":5.5}]}"
            + "}}";

    private static <T extends View> T section(Activity activity, Class<T> type) {
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.lay_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        throw new AssertionError("no section " + type.getSimpleName());
    }

    private ActivityController<MergeOrderInfoActivity> controller;

    private MergeOrderInfoActivity open() throws Exception {
        answer(HttpUrls.MERGE_ORDER_INFO(), DETAIL);
        answer(HttpUrls.ORDER_STATE_LIST(), "{\"success\":true,\"data\":[{\"value\":\"c15\",\"text\":\"待预约\"},{\"value\":\"c20\",\"text\":\"待上门\"}]}");
        answer(HttpUrls.SERVICE_GROUP(), "{\"success\":true,\"data\":[{\"easemobName\":\"KF-01\",\"userName\":\"小美\",\"userPosition\":\"客服\",\"userId\":\"u-1\",\"userPhone\":\"400\"}]}");
        // as the merged-order list opens it for a row
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MergeOrderInfoActivity.class)
                .putExtra("orderId", "p-1").putExtra("serviceState", "c20");
        controller = Robolectric.buildActivity(MergeOrderInfoActivity.class, intent).setup();
        settle();
        return controller.get();
    }

    @Test
    public void theDetailShowsTheSectionsOfTheOrder() throws Exception {
        MergeOrderInfoActivity activity = open();
        assertEquals("p-1", sent(HttpUrls.MERGE_ORDER_INFO()).queryParam("id"));
        assertEquals("订单详情", text(activity, R.id.tv_title));

        MergeTopInfoView top = section(activity, MergeTopInfoView.class);
        assertEquals("待上门", text(top, R.id.tv_order_state));
        assertEquals("NO-1", text(top, R.id.tv_order_number));
        assertEquals("12.50元", text(top, R.id.tv_order_amount));
        assertEquals("天猫核销", text(top, R.id.tv_verification_type));
        assertEquals(View.VISIBLE, top.findViewById(R.id.iv_single_person_im).getVisibility());
        assertEquals("张三", text(section(activity, MergeCustomerInfoView.class), R.id.tv_customer_name));
        assertEquals("有电梯6楼", text(section(activity, MergeCustomerInfoView.class), R.id.tv_customer_elevator));
        assertEquals("仓库", text(section(activity, MergeDeliveryInfoView.class), R.id.tv_delivery_name));
        assertTrue(text(section(activity, MergeAppointInfoView.class), R.id.tv_appointment_tiem).startsWith("预约时间："));
        MergePaymentBoolInfoView payment = section(activity, MergePaymentBoolInfoView.class);
        assertEquals("15.50元", text(payment, R.id.tv_money));
        assertEquals("点击收款", text(payment, R.id.tv_view_payment));
        assertEquals(2, ((RecyclerView) payment.findViewById(R.id.recycler_view_payment)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_dispatch).getVisibility());
    }

    @Test
    public void theSectionsLeadToTheAppointmentPaymentAddressAndServiceChat() throws Exception {
        MergeOrderInfoActivity activity = open();

        click(section(activity, MergeAppointInfoView.class).findViewById(R.id.tv_modification));
        assertEquals("p-1", started(MergeModificationActivity.class).getStringExtra("orderId"));

        click(section(activity, MergePaymentBoolInfoView.class).findViewById(R.id.tv_view_payment));
        assertEquals("o-1", started(ReceivablesActivity.class).getStringExtra("orderId"));

        MergeDeliveryInfoView pickUp = section(activity, MergeDeliveryInfoView.class);
        assertEquals("修改地址", text(pickUp, R.id.tv_edit_address));
        click(pickUp.findViewById(R.id.tv_edit_address));
        assertEquals("p-1", started(LocationSearchActivity.class).getStringExtra("mOrderId"));
        click(pickUp.findViewById(R.id.tv_navigation));
        assertEquals("杭州市仓库路1号", started(LocationActivity.class).getStringExtra("endAddress"));

        // an scm order's chat goes to the service person chosen from the order's service group
        assertEquals("o-1", sent(HttpUrls.SERVICE_GROUP()).queryParam("orderId"));
        click(section(activity, MergeTopInfoView.class).findViewById(R.id.iv_single_person_im));
        click(row((RecyclerView) dialogWith(R.id.iv_choose).findViewById(R.id.recycler_view), 0));
        Intent chat = started(EaseChatActivity.class);
        assertEquals("kf-01", chat.getStringExtra("userId"));
        assertEquals("小美(客服)", chat.getStringExtra("businessName"));
        assertTrue(chat.getBooleanExtra("isCarrySendOrder", false));

        // coming back from a screen opened here reloads the order and tells the list
        controller.pause().stop().restart().start().resume();
        settle();
        assertEquals(2, count(HttpUrls.MERGE_ORDER_INFO()));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void openedFromTheDispatchListTheDetailOffersDispatchingOrReassigning() throws Exception {
        answer(HttpUrls.MERGE_ORDER_INFO(), DETAIL);
        // as the dispatch list opens an order to dispatch, and one already dispatched
        MergeOrderInfoActivity toDispatch = open(MergeOrderInfoActivity.class, extras().putExtra("orderId", "p-1").putExtra("type", "zp"));
        assertEquals("派工", text(toDispatch, R.id.tv_dispatch));
        click(toDispatch.findViewById(R.id.tv_dispatch));
        assertEquals("p-1", started(DispatchingWorkerActivity.class).getStringExtra("orderId"));
        assertEquals("改派", text(open(MergeOrderInfoActivity.class, extras().putExtra("orderId", "p-1").putExtra("type", "czp")), R.id.tv_dispatch));
    }
}

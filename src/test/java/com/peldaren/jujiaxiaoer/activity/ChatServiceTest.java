package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.kf5.sdk.im.entity.IMMessage;
import com.kf5.sdk.im.ui.KF5ChatActivity;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer-service chat about an order, with the order as a card. */
public class ChatServiceTest extends AccountTestCase {

    private static final String DETAIL = "{\"success\":true,\"data\":{\"orderTime\":0,\"orderData\":{\"orderData\":{"
            + "\"id\":\"o1\",\"orderNo\":\"NO-1\",\"orderState\":\"550\",\"consigneeName\":\"张三\",\"consigneePhone\":\"13800000001\","
            + "\"deliveryPhone\":\"13900000001,13900000002\",\"businessNo\":\"BSTE02\",\"province\":\"浙江省\",\"city\":\"杭州市\","
            + "\"district\":\"西湖区\",\"street\":\"文三路\",\"consigneeAddress\":\"1号\",\"totalVolume\":1.5,\"totalWeight\":20,\"totalBalse\":2,\"cargoPrice\":300}},"
            + "\"goodsList\":[]}}";

    @Before
    public void emptyConversation() {
        KF5ChatActivity.conversation().clear();
    }

    /** An order of the list, overdue for booking, as the list hands it to the detail. */
    private static OrderModel overdue() {
        OrderModel row = new OrderModel();
        row.setId("o1");
        row.setOrderNo("NO-1");
        row.setOrderState("550");
        row.setAssignWorkerId("a1");
        row.setServiceNo("SETE02");
        row.setServiceMode("SETE02");
        row.setOrderSource("ORSE02");
        row.setAging(-600);
        return row;
    }

    /** Opens the order's detail and taps "联系客服" there. */
    private KF5ChatActivity chatAbout(OrderModel row) throws Exception {
        login("{\"token\":\"t\",\"user\":{\"userType\":\"1\",\"isAdmin\":0,\"id\":\"w1\"}}");
        answer(HttpUrls.ORDER_INFO(), DETAIL);
        OrderInfoActivity detail = start(OrderInfoActivity.class, intent(OrderInfoActivity.class)
                .putExtra("fragment", "allOrder").putExtra("OrderModel", row));
        click(detail.findViewById(R.id.tv_chat_service));
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(KF5ChatActivity.class.getName(), chat.getComponent().getClassName());
        return Robolectric.buildActivity(KF5ChatActivity.class, chat).setup().get();
    }

    private static View row(KF5ChatActivity chat, int position) {
        ListView list = find(chat.getWindow().getDecorView());
        return list.getAdapter().getView(position, null, list);
    }

    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theOrderIsShownAsACardWhoseButtonSendsItsLink() throws Exception {
        KF5ChatActivity chat = chatAbout(overdue());
        View card = row(chat, 0);
        assertEquals("NO-1", text(card, R.id.tv_orderNo));
        assertEquals("家具-配送", text(card, R.id.tv_businessAndService));
        assertEquals("张三(13800000001)", text(card, R.id.tv_consigneeInfo));
        assertEquals("(13900000001)", text(card, R.id.tv_deliveryPhone));
        assertEquals("浙江省杭州市西湖区文三路1号", text(card, R.id.tv_consigneeAddress));
        assertEquals("1.50m³", text(card, R.id.tv_totalVolume));
        assertEquals("20.00kg", text(card, R.id.tv_totalWeight));
        assertEquals("2件", text(card, R.id.tv_totalBalse));
        assertEquals("预约超时", text(card, R.id.tv_timeoutText));
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_timeoutText).getVisibility());

        card.findViewById(R.id.tv_button).performClick();
        assertEquals(2, KF5ChatActivity.conversation().size());
        IMMessage sent = KF5ChatActivity.conversation().get(1);
        assertTrue(sent.isCom());
        assertEquals("您好！我对这个订单有疑问：NO-1", sent.getMessage());
        assertEquals("您好！我对这个订单有疑问：NO-1", ((TextView) row(chat, 1)).getText().toString());
    }

    @Test
    public void aCardWarnsOfAFreezeFirstAndOfAnOrderDueWithinEightHours() throws Exception {
        OrderModel frozen = overdue();
        frozen.setFreezeMemo("商家冻结");
        assertEquals("商家冻结", text(row(chatAbout(frozen), 0), R.id.tv_timeoutText));

        KF5ChatActivity.conversation().clear();
        OrderModel soon = overdue();
        soon.setAging(2 * 3600);
        assertEquals("即将超时", text(row(chatAbout(soon), 0), R.id.tv_timeoutText));

        KF5ChatActivity.conversation().clear();
        OrderModel later = overdue();
        later.setAging(9 * 3600);
        assertEquals(View.GONE, row(chatAbout(later), 0).findViewById(R.id.tv_timeoutText).getVisibility());
    }

    @Test
    public void anAgentsVoiceMessageShowsWithTheAgentsPictureAndItsTime() throws Exception {
        KF5ChatActivity chat = chatAbout(overdue());
        IMMessage voice = new IMMessage();
        voice.setType(IMMessage.VOICE);
        voice.setCreated(chatTime(chat) + 300);
        voice.setUserId(7);
        KF5ChatActivity.receive(voice);

        View row = row(chat, 1);
        assertTrue(row.findViewById(R.id.kf5_message_item_with_voice_head_img) != null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.kf5_tvDate).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.kf5_progressbar).getVisibility());
    }

    private static long chatTime(KF5ChatActivity chat) {
        return KF5ChatActivity.conversation().get(0).getCreated();
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order's group chat, opened from the merged order's header (MergeTopInfoView in
 * MergeOrderInfoActivity): the chat screen with the order card, messages through the IM; for
 * "scm" orders the service contact is picked first; a finished order shows its chat history.
 */
public class EaseChatActivityTest extends AppTestCase {

    /**
     * ButterKnife's click guard stays shut when an earlier test ended right after a bound click
     * (it reopens through the main looper, which each test starts afresh).
     */
    static void openButterKnifeClickGuard() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void setUp() throws Exception {
        openButterKnifeClickGuard();
        // The IM keeps its conversations in memory across screens, and the message listeners of
        // earlier tests' screens (the home screen's alerts) stay registered with it.
        EMClient.getInstance().logout(true);
        java.lang.reflect.Field listeners = EMChatManager.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        ((java.util.List<?>) listeners.get(EMClient.getInstance().chatManager())).clear();
        login("{\"phone\":\"13800138000\",\"token\":\"t-1\"}");
    }

    @After
    public void tearDown() {
        EaseConstant.EASE_USER = "";
        EMClient.getInstance().logout(true);
    }

    private static final String CUSTOMER = "\"customer\":{\"consigneName\":\"赵六\",\"consignePhone\":\"13900001111\","
            + "\"consigneProvince\":\"浙江\",\"consigneCity\":\"杭州\",\"consigneDistrict\":\"西湖区\",\"consigneAddress\":\"文三路1号\"}";

    /** The merged order's detail screen, as the order list opens it, showing its header. */
    private MergeOrderInfoActivity openOrder(String state, String source) throws Exception {
        answer(HttpUrls.MERGE_ORDER_INFO(), "{\"success\":true,\"data\":{\"moduleConfig\":[\"head\"],"
                + "\"head\":{\"orderId\":\"m-1\",\"orderNo\":\"NO-1\",\"userName\":\"张三\",\"phone\":\"13800000000\","
                + "\"service\":\"送装\",\"money\":12.5,\"serviceState\":\"" + state + "\",\"cargoOwner\":\"商家A\","
                + "\"cargoOwnerId\":\"biz-1\",\"verificationType\":\"家具\",\"orderSourceRealCode\":\"" + source + "\","
                + "\"options\":{\"17\":{}}},"
                + "\"goods\":{\"cargoPrice\":88,\"totalPackage\":3}," + CUSTOMER + "}}");
        answer(HttpUrls.ORDER_STATE_LIST(), "{\"success\":true,\"data\":[]}");
        MergeOrderInfoActivity activity = Robolectric.buildActivity(MergeOrderInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MergeOrderInfoActivity.class).putExtra("orderId", "m-1"))
                .setup().get();
        settle();
        return activity;
    }

    private Intent nextScreen() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void theOrdersGroupChatSendsAndReceivesThroughTheIm() throws Exception {
        answer(HttpUrls.OTHER_EASE_INFO(), "{\"success\":true,\"data\":{\"groupId\":\"G-1\"}}");
        answer(HttpUrls.RECIEVE_MEMBER_LIST(), "{\"success\":true,\"data\":{\"groupId\":\"G-1\",\"easemobGroupUserList\":[]}}");
        MergeOrderInfoActivity order = openOrder("c20", "tmall");

        click(order.findViewById(R.id.iv_single_person_im));
        settle();
        assertEquals("NO-1", sent(HttpUrls.OTHER_EASE_INFO()).queryParam("orderNo"));
        assertEquals("g-1", sent(HttpUrls.RECIEVE_MEMBER_LIST()).queryParam("groupId"));
        Intent intent = nextScreen();
        assertEquals(EaseChatActivity.class.getName(), intent.getComponent().getClassName());
        EaseChatActivity chat = Robolectric.buildActivity(EaseChatActivity.class, intent).setup().get();

        assertEquals("商家A", text(chat, R.id.tv_title));
        assertEquals("订单号：NO-1\n家具 送装  共3件\n服务费：88.00元\n客户：赵六 13900001111\n浙江杭州西湖区文三路1号",
                text(chat, R.id.tv_order_card));
        click(chat.findViewById(R.id.tv_send));
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.et_message)).setText("明天上午到");
        click(chat.findViewById(R.id.tv_send));
        click(chat.findViewById(R.id.tv_send_order));

        EMConversation group = EMClient.getInstance().chatManager().getConversation("g-1");
        assertEquals(EMConversation.EMConversationType.GroupChat, group.getType());
        assertEquals(2, group.getAllMsgCount());
        assertEquals("明天上午到", ((EMTextMessageBody) group.getAllMessages().get(0).getBody()).getMessage());
        assertEquals("NO-1", group.getLastMessage().getStringAttribute("orderNo", ""));

        EMMessage reply = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        reply.setChatType(EMMessage.ChatType.GroupChat);
        reply.setFrom("biz-1");
        reply.setTo("g-1");
        reply.addBody(new EMTextMessageBody("好的"));
        receiveOnSdkThread(Collections.singletonList(reply));
        settle();
        ListView list = (ListView) chat.findViewById(R.id.lv_messages);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(row(list, 0).endsWith("我\n明天上午到"));
        assertTrue(row(list, 2).endsWith("biz-1\n好的"));
        assertEquals(0, group.getUnreadMsgCount());
    }

    @Test
    public void anScmOrderAsksWhichServiceContactToChatWith() throws Exception {
        answer(HttpUrls.SERVICE_GROUP(), "{\"success\":true,\"data\":[{\"easemobName\":\"KF-9\",\"userName\":\"王五\","
                + "\"userPosition\":\"客服\",\"userId\":\"u-9\",\"userPhone\":\"13700000000\"}]}");
        MergeOrderInfoActivity order = openOrder("c20", "scm");
        assertEquals("m-1", sent(HttpUrls.SERVICE_GROUP()).queryParam("orderId"));

        click(order.findViewById(R.id.iv_single_person_im));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView contacts = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        contacts.measure(0, 0);
        contacts.layout(0, 0, 480, 800);
        assertEquals(1, contacts.getAdapter().getItemCount());
        click(contacts.getChildAt(0));

        Intent intent = nextScreen();
        assertEquals(EaseChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("kf-9", intent.getStringExtra("userId"));
        EaseChatActivity chat = Robolectric.buildActivity(EaseChatActivity.class, intent).setup().get();
        assertEquals("王五(客服)", text(chat, R.id.tv_title));
        assertEquals("订单号：NO-1\n送装\n客户：赵六", text(chat, R.id.tv_order_card));
        click(chat.findViewById(R.id.tv_send_order));
        EMMessage sentOrder = EMClient.getInstance().chatManager().getConversation("kf-9").getLastMessage();
        assertEquals("订单号：NO-1", ((EMTextMessageBody) sentOrder.getBody()).getMessage());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aFinishedOrderShowsItsChatHistory() throws Exception {
        EaseConstant.EASE_USER = "me-1";
        answer(HttpUrls.EASE_CHAT_HISTORY(), "{\"success\":true,\"data\":["
                + "{\"type\":\"txt\",\"fromUser\":\"biz-1\",\"msg\":\"请问几点到\",\"foundtime\":1700000000000},"
                + "{\"type\":\"txt\",\"fromUser\":\"me-1\",\"msg\":\"下午三点\",\"foundtime\":1700000060000}]}");
        MergeOrderInfoActivity order = openOrder("c50", "tmall");

        click(order.findViewById(R.id.iv_single_person_im));
        settle();
        assertNull(sent(HttpUrls.OTHER_EASE_INFO()));
        Intent intent = nextScreen();
        assertEquals(EaseChatHistoryActivity.class.getName(), intent.getComponent().getClassName());
        EaseChatHistoryActivity history = Robolectric.buildActivity(EaseChatHistoryActivity.class, intent).setup().get();
        settle();

        assertEquals("NO-1", sent(HttpUrls.EASE_CHAT_HISTORY()).queryParam("orderNo"));
        assertTrue(text(history, R.id.tv_order_card).startsWith("订单号：NO-1"));
        RecyclerView rows = (RecyclerView) history.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("请问几点到", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_chatcontent)).getText().toString());
        assertEquals("下午三点", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_chatcontent)).getText().toString());
        // Received on the left, the user's own on the right (the sent row).
        assertNull(rows.getChildAt(0).findViewById(R.id.progress_bar));
        assertTrue(rows.getChildAt(1).findViewById(R.id.progress_bar) != null);
    }
}

package com.peldaren.jujiaxiaoer.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.EaseChatActivity;
import com.peldaren.jujiaxiaoer.activity.OrderHelperActivity;
import com.peldaren.jujiaxiaoer.activity.PlatformMessageActivity;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class MessageFragmentTest extends HomeTabTestCase {

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static EMMessage received(String from, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.setTo("u-1");
        message.addBody(new EMTextMessageBody(text));
        message.setMsgTime(System.currentTimeMillis());
        return message;
    }

    @Test
    public void theTabListsTheNoticesAndTheConversationsAndOpensThem() throws Exception {
        answer(HttpUrls.ORDER_MESSAGE_UNREAD_TOTAL(), "{\"success\":true,\"data\":{\"orderAssistant\":3,\"platformCount\":1,\"friendApply\":0}}");
        login(USER);
        appInFront(true);
        EMMessage chat = received("w-2", "明天几点上门？");
        chat.setAttribute("userName", "李师傅");
        EMMessage orderGroup = received("s-1", "货已到");
        orderGroup.setChatType(EMMessage.ChatType.GroupChat);
        orderGroup.setTo("g-1");
        orderGroup.setAttribute("orderNo", "JJ1001");
        EMClient.getInstance().chatManager().onMessagesReceived(Arrays.asList(chat, orderGroup));

        MessageFragment messages = openTab(2, MessageFragment.class);
        View view = messages.getView();
        RecyclerView entries = (RecyclerView) view.findViewById(R.id.rv_message_entry);
        RecyclerView orderChats = (RecyclerView) view.findViewById(R.id.rv_order_chat);
        RecyclerView chats = (RecyclerView) view.findViewById(R.id.rv_chat);

        assertEquals("订单助手", rowText(entries, 0, R.id.name));
        assertEquals("3", rowText(entries, 0, R.id.unread_msg_number));
        assertEquals("平台消息", rowText(entries, 1, R.id.name));
        assertEquals(1, orderChats.getAdapter().getItemCount());
        assertEquals(1, chats.getAdapter().getItemCount());
        assertEquals("明天几点上门？", rowText(chats, 0, R.id.message));
        TextView badge = (TextView) messages.getActivity().findViewById(R.id.messageNum_bottomMenuFragment);
        assertEquals("6", badge.getText().toString());
        next();

        click(row(entries, 0).findViewById(R.id.layout_content));
        assertEquals(OrderHelperActivity.class.getName(), next().getComponent().getClassName());
        click(row(entries, 1).findViewById(R.id.layout_content));
        assertEquals(PlatformMessageActivity.class.getName(), next().getComponent().getClassName());
        click(row(chats, 0).findViewById(R.id.layout_content));
        Intent open = next();
        assertEquals(EaseChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("w-2", open.getStringExtra("userId"));
        assertEquals(1, open.getIntExtra("chatType", 0));
        assertEquals("李师傅", open.getStringExtra("businessName"));
    }

    @Test
    public void aMessageArrivingWhileTheTabIsOpenJoinsTheList() throws Exception {
        login(USER);
        appInFront(true);
        MessageFragment messages = openTab(2, MessageFragment.class);
        RecyclerView chats = (RecyclerView) messages.getView().findViewById(R.id.rv_chat);
        assertEquals(0, chats.getAdapter().getItemCount());

        receiveOnSdkThread(Arrays.asList(received("w-3", "在吗")));
        settle();
        assertEquals(1, chats.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, messages.getView().findViewById(R.id.tv_chat_title).getVisibility());
    }
}

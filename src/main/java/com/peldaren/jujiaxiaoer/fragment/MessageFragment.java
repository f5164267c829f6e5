package com.peldaren.jujiaxiaoer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.AddNewFriendActivity;
import com.peldaren.jujiaxiaoer.activity.EaseChatActivity;
import com.peldaren.jujiaxiaoer.activity.OrderHelperActivity;
import com.peldaren.jujiaxiaoer.activity.PlatformMessageActivity;
import com.peldaren.jujiaxiaoer.adapter.EaseOrderMsgAdapter;
import com.peldaren.jujiaxiaoer.adapter.MessageAdapter;
import com.peldaren.jujiaxiaoer.adapter.MessageListAdapter;
import com.peldaren.jujiaxiaoer.bean.IndexMessageCountBean;
import com.peldaren.jujiaxiaoer.bean.MessageCountBean;
import com.peldaren.jujiaxiaoer.bean.MessageListBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import de.greenrobot.event.EventBus;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The home screen's Messages tab. At the top, the entries to the order assistant, the platform
 * announcements and the friend requests, each with its unread count
 * (ORDER_MESSAGE_UNREAD_TOTAL); below, the IM conversations, newest first: the order group chats
 * (their messages carry an "orderNo") and the other chats. A row opens the chat. The total of
 * unread items goes to the tab's badge (IndexMessageCountBean type 3). The list is rebuilt when
 * the tab shows and when a message arrives.
 */
public class MessageFragment extends Fragment {

    /** The IM chat types EaseChatActivity takes. */
    private static final int CHAT_TYPE_SINGLE = 1;
    private static final int CHAT_TYPE_GROUP = 2;

    private static final int ENTRY_ORDER_HELPER = 0;
    private static final int ENTRY_PLATFORM = 1;
    private static final int ENTRY_NEW_FRIEND = 2;

    private Context mContext;
    private TextView tvOrderChatTitle;
    private TextView tvChatTitle;

    private MessageListAdapter entryAdapter;
    private EaseOrderMsgAdapter orderChatAdapter;
    private MessageAdapter chatAdapter;

    private final List<MessageListBean> entries = new ArrayList<>();
    private final List<EMConversation> orderChats = new ArrayList<>();
    private final List<EMConversation> chats = new ArrayList<>();
    /** Unread counts of the three entries, from the server. */
    private MessageCountBean messageCount = new MessageCountBean();

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // The IM SDK calls this on its own thread; the lists, adapters and views belong to the
            // main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        refreshConversations();
                    }
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_tab, container, false);
        mContext = getActivity();
        tvOrderChatTitle = (TextView) view.findViewById(R.id.tv_order_chat_title);
        tvChatTitle = (TextView) view.findViewById(R.id.tv_chat_title);

        RecyclerView rvEntry = (RecyclerView) view.findViewById(R.id.rv_message_entry);
        rvEntry.setLayoutManager(new LinearLayoutManager(mContext));
        rvEntry.setNestedScrollingEnabled(false);
        buildEntries();
        entryAdapter = new MessageListAdapter(mContext, entries);
        entryAdapter.setOnRecycleViewClickListener(new OnRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openEntry(position);
            }
        });
        entryAdapter.setIonSlidingViewClickListener(new MessageListAdapter.IonSlidingViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openEntry(position);
            }

            @Override
            public void onDeleteBtnCilck(View view, int position) {
                // The entries are fixed; swiping one only reveals the button, which closes again.
                if (entryAdapter.menuIsOpen()) {
                    entryAdapter.closeMenu();
                }
            }
        });
        rvEntry.setAdapter(entryAdapter);

        RecyclerView rvOrderChat = (RecyclerView) view.findViewById(R.id.rv_order_chat);
        rvOrderChat.setLayoutManager(new LinearLayoutManager(mContext));
        rvOrderChat.setNestedScrollingEnabled(false);
        orderChatAdapter = new EaseOrderMsgAdapter(mContext, orderChats);
        orderChatAdapter.setOnRecycleViewClickListener(new OnRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openChat(orderChats.get(position));
            }
        });
        rvOrderChat.setAdapter(orderChatAdapter);

        RecyclerView rvChat = (RecyclerView) view.findViewById(R.id.rv_chat);
        rvChat.setLayoutManager(new LinearLayoutManager(mContext));
        rvChat.setNestedScrollingEnabled(false);
        chatAdapter = new MessageAdapter(mContext, chats);
        chatAdapter.setOnRecycleViewClickListener(new OnRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openChat(chats.get(position));
            }
        });
        chatAdapter.setIonSlidingViewClickListener(new MessageAdapter.IonSlidingViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openChat(chats.get(position));
            }

            @Override
            public void onDeleteBtnCilck(View view, int position) {
                if (chatAdapter.menuIsOpen()) {
                    chatAdapter.closeMenu();
                }
                EMConversation conversation = chats.get(position);
                EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
                refreshConversations();
            }
        });
        rvChat.setAdapter(chatAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshConversations();
        loadMessageCount();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            refreshConversations();
            loadMessageCount();
        }
    }

    private void buildEntries() {
        entries.clear();
        entries.add(entry(ENTRY_ORDER_HELPER, "订单助手", "订单状态变更、新单提醒", messageCount.getOrderAssistant()));
        entries.add(entry(ENTRY_PLATFORM, "平台消息", "平台公告与活动通知", messageCount.getPlatformCount()));
        entries.add(entry(ENTRY_NEW_FRIEND, "新的朋友", "好友申请", messageCount.getFriendApply()));
    }

    private MessageListBean entry(int categoryId, String title, String content, int count) {
        MessageListBean bean = new MessageListBean();
        bean.setCategoryId(categoryId);
        bean.setTitle(title);
        bean.setContent(content);
        bean.setCount(count);
        bean.setTime("");
        return bean;
    }

    private void openEntry(int position) {
        switch (entries.get(position).getCategoryId()) {
            case ENTRY_ORDER_HELPER:
                startActivity(new Intent(mContext, OrderHelperActivity.class));
                break;
            case ENTRY_PLATFORM:
                startActivity(new Intent(mContext, PlatformMessageActivity.class));
                break;
            case ENTRY_NEW_FRIEND:
                startActivity(new Intent(mContext, AddNewFriendActivity.class));
                break;
        }
    }

    /**
     * Opens the chat of a conversation; a one-to-one chat also passes the business the last
     * message names.
     */
    private void openChat(EMConversation conversation) {
        Intent intent = new Intent(mContext, EaseChatActivity.class);
        intent.putExtra("userId", conversation.conversationId().toLowerCase());
        if (conversation.getType() == EMConversation.EMConversationType.Chat) {
            intent.putExtra("chatType", CHAT_TYPE_SINGLE);
            EMMessage last = conversation.getLastMessage();
            if (last != null) {
                boolean received = last.direct() == EMMessage.Direct.RECEIVE;
                intent.putExtra("businessName", last.getStringAttribute(received ? "userName" : "businessName", ""));
                intent.putExtra("businessId", last.getStringAttribute("businessId", ""));
                intent.putExtra("businessPhoto", last.getStringAttribute(received ? "userPhoto" : "businessPhoto", ""));
            }
        } else {
            intent.putExtra("chatType", CHAT_TYPE_GROUP);
        }
        startActivity(intent);
    }

    /**
     * Sorts the IM conversations into order chats and other chats, newest first.
     */
    private void refreshConversations() {
        List<EMConversation> all = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getAllMsgCount() > 0) {
                all.add(conversation);
            }
        }
        Collections.sort(all, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long ta = a.getLastMessage().getMsgTime();
                long tb = b.getLastMessage().getMsgTime();
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        orderChats.clear();
        chats.clear();
        for (EMConversation conversation : all) {
            boolean orderGroup = conversation.getType() == EMConversation.EMConversationType.GroupChat
                    && !TextUtils.isEmpty(conversation.getLastMessage().getStringAttribute("orderNo", ""));
            if (orderGroup) {
                orderChats.add(conversation);
            } else {
                chats.add(conversation);
            }
        }
        if (tvOrderChatTitle != null) {
            tvOrderChatTitle.setVisibility(orderChats.isEmpty() ? View.GONE : View.VISIBLE);
            tvChatTitle.setVisibility(chats.isEmpty() ? View.GONE : View.VISIBLE);
            orderChatAdapter.notifyDataSetChanged();
            chatAdapter.notifyDataSetChanged();
        }
        postUnreadTotal();
    }

    private void loadMessageCount() {
        if (!FormatUtils.isLogin()) {
            return;
        }
        RequestHandler<LoadResult<MessageCountBean>> handler = new RequestHandler<LoadResult<MessageCountBean>>() {
            @Override
            public void onRequestFinish(LoadResult<MessageCountBean> result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess() && result.getData() != null) {
                    messageCount = result.getData();
                    buildEntries();
                    entryAdapter.notifyDataSetChanged();
                    postUnreadTotal();
                }
            }

            @Override
            public LoadResult<MessageCountBean> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<MessageCountBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                if (isAdded()) {
                    new RequestExceptionHandler(mContext).handlerException(failData);
                }
            }
        };
        SimpleRequest<LoadResult<MessageCountBean>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.ORDER_MESSAGE_UNREAD_TOTAL());
        request.send();
    }

    /**
     * The message tab's badge: unread IM messages plus the unread entries.
     */
    private void postUnreadTotal() {
        int total = messageCount.getOrderAssistant() + messageCount.getPlatformCount() + messageCount.getFriendApply();
        for (EMConversation conversation : orderChats) {
            total += conversation.getUnreadMsgCount();
        }
        for (EMConversation conversation : chats) {
            total += conversation.getUnreadMsgCount();
        }
        EventBus.getDefault().post(new IndexMessageCountBean(3, total));
    }
}

/* Stand-in for Hyphenate IM's EMChatManager (io.hyphenate:hyphenate-chat loads native code that cannot run under Robolectric): conversations kept in memory. */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the conversations in memory. There is no IM server, so messages arrive only through
 * onMessagesReceived (what the server would push), which stores them and tells the listeners on the
 * thread it is called on, as the SDK tells them on its own thread.
 */
public class EMChatManager {

    private final List<EMMessageListener> mListeners = new CopyOnWriteArrayList<>();
    private final Map<String, EMConversation> mConversations = new LinkedHashMap<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        mListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Sends the message: with no IM server it is delivered at once and kept in its conversation.
     */
    public void sendMessage(EMMessage message) {
        message.setStatus(EMMessage.Status.SUCCESS);
        conversationOf(message).addMessage(message);
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return mConversations.remove(id) != null;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(mConversations));
    }

    public synchronized EMConversation getConversation(String id) {
        return mConversations.get(id);
    }

    /**
     * Messages the IM server delivers: stored in their conversations, then handed to the listeners.
     */
    public void onMessagesReceived(final List<EMMessage> messages) {
        for (EMMessage message : messages) {
            message.setStatus(EMMessage.Status.SUCCESS);
            conversationOf(message).addMessage(message);
        }
        for (EMMessageListener listener : mListeners) {
            listener.onMessageReceived(messages);
        }
    }

    synchronized void clear() {
        mConversations.clear();
    }

    private synchronized EMConversation conversationOf(EMMessage message) {
        String id = message.conversationId();
        EMConversation conversation = mConversations.get(id);
        if (conversation == null) {
            EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                    ? EMConversation.EMConversationType.GroupChat
                    : message.getChatType() == EMMessage.ChatType.ChatRoom
                    ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat;
            conversation = new EMConversation(id, type);
            mConversations.put(id, conversation);
        }
        return conversation;
    }
}

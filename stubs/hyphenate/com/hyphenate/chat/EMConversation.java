/* Stand-in for Hyphenate IM's EMConversation (io.hyphenate:hyphenate-chat loads native code that cannot run under Robolectric): a conversation kept in memory. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages with one user, group or chat room, oldest first.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String mId;
    private final EMConversationType mType;
    private final List<EMMessage> mMessages = new ArrayList<>();

    EMConversation(String id, EMConversationType type) {
        mId = id;
        mType = type;
    }

    public String conversationId() {
        return mId;
    }

    public EMConversationType getType() {
        return mType;
    }

    synchronized void addMessage(EMMessage message) {
        mMessages.add(message);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(mMessages);
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : mMessages) {
            message.setUnread(false);
        }
    }

    public synchronized int getAllMsgCount() {
        return mMessages.size();
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : mMessages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized EMMessage getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    /**
     * The newest message someone else sent, or null.
     */
    public synchronized EMMessage getLatestMessageFromOthers() {
        for (int i = mMessages.size() - 1; i >= 0; i--) {
            if (mMessages.get(i).direct() == EMMessage.Direct.RECEIVE) {
                return mMessages.get(i);
            }
        }
        return null;
    }
}

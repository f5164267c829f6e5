/* Stand-in for Hyphenate IM's EMMessage (io.hyphenate:hyphenate-chat loads native code that cannot run under Robolectric): a message kept in memory. */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * One chat message: its type and body, who sent it to whom, in which kind of chat, when, whether
 * it was sent or received, its status and its extra attributes.
 */
public class EMMessage {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private final Type mType;
    private final Direct mDirect;
    private Status mStatus = Status.CREATE;
    private ChatType mChatType = ChatType.Chat;
    private String mFrom;
    private String mTo;
    private long mMsgTime = System.currentTimeMillis();
    private EMMessageBody mBody;
    private boolean mUnread;
    private final Map<String, Object> mAttributes = new HashMap<>();

    private EMMessage(Type type, Direct direct) {
        mType = type;
        mDirect = direct;
        mUnread = direct == Direct.RECEIVE;
    }

    /**
     * A message that arrives (what the IM server delivers).
     */
    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, Direct.RECEIVE);
    }

    /**
     * A text message the user sends to a user, group or room.
     */
    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage(Type.TXT, Direct.SEND);
        message.setTo(to);
        message.addBody(new EMTextMessageBody(content));
        return message;
    }

    public Type getType() {
        return mType;
    }

    public Direct direct() {
        return mDirect;
    }

    public Status status() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
    }

    public ChatType getChatType() {
        return mChatType;
    }

    public void setChatType(ChatType chatType) {
        mChatType = chatType;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public String getTo() {
        return mTo;
    }

    public void setTo(String to) {
        mTo = to;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public void setMsgTime(long msgTime) {
        mMsgTime = msgTime;
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    public void addBody(EMMessageBody body) {
        mBody = body;
    }

    /**
     * isUnread and setUnread are package-private here, unlike Hyphenate, where they are public.
     */
    boolean isUnread() {
        return mUnread;
    }

    void setUnread(boolean unread) {
        mUnread = unread;
    }

    /**
     * The conversation it belongs to: the other user for a one-to-one chat, else the group or room.
     */
    public String conversationId() {
        if (mChatType != ChatType.Chat) {
            return mTo;
        }
        return mDirect == Direct.RECEIVE ? mFrom : mTo;
    }

    public void setAttribute(String name, String value) {
        mAttributes.put(name, value);
    }

    public void setAttribute(String name, int value) {
        mAttributes.put(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        Object value = mAttributes.get(name);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public int getIntAttribute(String name, int defaultValue) {
        Object value = mAttributes.get(name);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
}

/* Stand-in for Hyphenate IM's EMClient (io.hyphenate:hyphenate-chat loads native code that cannot run under Robolectric): IM kept in memory, no server. */
package com.hyphenate.chat;

import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM client: its chat, group and chat-room managers keep everything in memory. There is no IM
 * server to connect to, so connection listeners are only kept; logging out forgets everything
 * held.
 */
public class EMClient {

    private static final EMClient sInstance = new EMClient();

    private final EMChatManager mChatManager = new EMChatManager();
    private final EMGroupManager mGroupManager = new EMGroupManager();
    private final EMChatRoomManager mChatRoomManager = new EMChatRoomManager();
    private final List<EMConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<>();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return sInstance;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return mChatRoomManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        // The listener is kept but never called, unlike Hyphenate, which reports connects and
        // disconnects.
        mConnectionListeners.add(listener);
    }

    /**
     * Logs out: the conversations, groups and rooms held go.
     */
    public void logout(boolean unbindToken) {
        mChatManager.clear();
        mGroupManager.clear();
        mChatRoomManager.clear();
    }
}

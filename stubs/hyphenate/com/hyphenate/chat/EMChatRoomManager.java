/* Stand-in for Hyphenate IM's EMChatRoomManager (io.hyphenate:hyphenate-chat loads native code that cannot run under Robolectric): the chat rooms joined, kept in memory. */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat rooms this user is in, by id; the IM server would fill them in, here addChatRoom does.
 */
public class EMChatRoomManager {

    private final Map<String, EMChatRoom> mRooms = new HashMap<>();

    EMChatRoomManager() {
    }

    public synchronized void addChatRoom(EMChatRoom room) {
        mRooms.put(room.getId(), room);
    }

    /**
     * The room with this id, or null when this user is not in it.
     */
    public synchronized EMChatRoom getChatRoom(String roomId) {
        return mRooms.get(roomId);
    }

    synchronized void clear() {
        mRooms.clear();
    }
}

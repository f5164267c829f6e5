/* Stand-in for Hyphenate IM's EMChatRoom (io.hyphenate:hyphenate-chat loads native code that cannot run under Robolectric). */
package com.hyphenate.chat;

/**
 * A chat room: its id and name.
 */
public class EMChatRoom {

    private final String mId;
    private final String mName;

    public EMChatRoom(String id, String name) {
        mId = id;
        mName = name;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}

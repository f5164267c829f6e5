/* Stand-in for Hyphenate IM's EMGroup (io.hyphenate:hyphenate-chat loads native code that cannot run under Robolectric). */
package com.hyphenate.chat;

/**
 * A chat group: its id and name.
 */
public class EMGroup {

    private final String mGroupId;
    private final String mGroupName;

    public EMGroup(String groupId, String groupName) {
        mGroupId = groupId;
        mGroupName = groupName;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getGroupName() {
        return mGroupName;
    }
}

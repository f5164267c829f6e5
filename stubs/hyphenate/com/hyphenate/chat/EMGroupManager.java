/* Stand-in for Hyphenate IM's EMGroupManager (io.hyphenate:hyphenate-chat loads native code that cannot run under Robolectric): the groups joined, kept in memory. */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * The groups this user is in, by id; the IM server would fill them in, here addGroup does.
 */
public class EMGroupManager {

    private final Map<String, EMGroup> mGroups = new HashMap<>();

    EMGroupManager() {
    }

    public synchronized void addGroup(EMGroup group) {
        mGroups.put(group.getGroupId(), group);
    }

    /**
     * The group with this id, or null when this user is not in it.
     */
    public synchronized EMGroup getGroup(String groupId) {
        return mGroups.get(groupId);
    }

    synchronized void clear() {
        mGroups.clear();
    }
}

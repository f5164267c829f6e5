/* Stand-in for EaseUI's IMMessageMemberBean (io.hyphenate:ease-im-kit is AndroidX and lacks it): the app's order-chat group, parsed with Gson. */
package com.hyphenate.easeui.model;

import java.io.Serializable;
import java.util.List;

/**
 * An order's chat group: its IM group id and members.
 */
public class IMMessageMemberBean implements Serializable {

    private String groupId;
    private List<EasemobGroupUserListBean> easemobGroupUserList;

    public String getGroupId() {
        return groupId;
    }

    public List<EasemobGroupUserListBean> getEasemobGroupUserList() {
        return easemobGroupUserList;
    }

    /**
     * One member of the group (the chat screen reads its fields).
     */
    public static class EasemobGroupUserListBean implements Serializable {
    }
}

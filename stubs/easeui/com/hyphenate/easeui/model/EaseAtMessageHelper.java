/* Stand-in for EaseUI's EaseAtMessageHelper (io.hyphenate:ease-im-kit is AndroidX and lacks it): which groups have a message that @-mentions this user. */
package com.hyphenate.easeui.model;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Watches the group messages that arrive: one whose "em_at_list" attribute is "ALL" or names this
 * user (EaseConstant.EASE_USER) marks its group as having an @-mention.
 */
public class EaseAtMessageHelper {

    private static EaseAtMessageHelper sInstance;

    private final Set<String> mAtMeGroups = new HashSet<>();

    public static synchronized EaseAtMessageHelper get() {
        if (sInstance == null) {
            sInstance = new EaseAtMessageHelper();
        }
        return sInstance;
    }

    private EaseAtMessageHelper() {
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    if (message.getChatType() == EMMessage.ChatType.GroupChat && mentionsMe(message)) {
                        synchronized (mAtMeGroups) {
                            mAtMeGroups.add(message.getTo());
                        }
                    }
                }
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
        });
    }

    private static boolean mentionsMe(EMMessage message) {
        String atList = message.getStringAttribute("em_at_list", null);
        if (atList == null) {
            return false;
        }
        if ("ALL".equalsIgnoreCase(atList.trim())) {
            return true;
        }
        String me = EaseConstant.EASE_USER;
        return me != null && !me.isEmpty() && atList.contains("\"" + me + "\"");
    }

    public boolean hasAtMeMsg(String groupId) {
        synchronized (mAtMeGroups) {
            return mAtMeGroups.contains(groupId);
        }
    }
}

/* Stand-in for EaseUI's EaseUserUtils (io.hyphenate:ease-im-kit is AndroidX and lacks it). */
package com.hyphenate.easeui.utils;

import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Contact profiles and logging out of IM. No profile provider is set up in this app, so there is
 * no profile for any user and names show as the IM user names.
 */
public class EaseUserUtils {

    public static EaseUser getUserInfo(String username) {
        return null;
    }

    public static void setUserNick(String username, TextView textView) {
        if (textView != null) {
            EaseUser user = getUserInfo(username);
            textView.setText(user != null ? user.getNick() : username);
        }
    }

    public static void logoutEase() {
        EMClient.getInstance().logout(true);
    }
}

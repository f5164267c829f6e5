/* Stand-in for EaseUI's EaseUser (io.hyphenate:ease-im-kit is AndroidX and lacks the fields the app uses). */
package com.hyphenate.easeui.domain;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * A contact: user name (shown as its nick), avatar, phone and service, whether it can be and is
 * selected in a list, and the initial letter contact lists are sorted and grouped by.
 */
public class EaseUser {

    private final String mUsername;
    private String mAvatar;
    private String mPhone;
    private String mService;
    private boolean mCanSelect = true;
    private boolean mSelect;

    public EaseUser(String username) {
        mUsername = username;
    }

    public String getNick() {
        return mUsername;
    }

    /**
     * The upper-case first letter of the nick (of its pinyin, for a Chinese character), or "#".
     */
    public String getInitialLetter() {
        String nick = getNick();
        if (nick == null || nick.trim().isEmpty()) {
            return "#";
        }
        char first = nick.trim().charAt(0);
        if (Character.isLetter(first) && first < 128) {
            return String.valueOf(Character.toUpperCase(first));
        }
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
            return String.valueOf(Character.toUpperCase(pinyin[0].charAt(0)));
        }
        return "#";
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public void setService(String service) {
        mService = service;
    }

    public boolean isCanSelect() {
        return mCanSelect;
    }

    public void setCanSelect(boolean canSelect) {
        mCanSelect = canSelect;
    }

    public boolean isSelect() {
        return mSelect;
    }

    public void setSelect(boolean select) {
        mSelect = select;
    }
}

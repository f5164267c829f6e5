/* Stand-in for Umeng share's SHARE_MEDIA (com.umeng.umsdk:share-core is not served). */
package com.umeng.socialize.bean;

/**
 * The platforms a share can go to, with the name the share sheet shows.
 */
public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("朋友圈"),
    QQ("QQ"),
    QZONE("QQ空间"),
    SINA("新浪微博");

    private final String mShowWord;

    SHARE_MEDIA(String showWord) {
        mShowWord = showWord;
    }

    public String getShowWord() {
        return mShowWord;
    }
}

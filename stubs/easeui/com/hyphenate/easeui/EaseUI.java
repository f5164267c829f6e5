/* Stand-in for EaseUI (io.hyphenate:ease-im-kit is AndroidX and lacks it). */
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.easeui.model.EaseNotifier;

/**
 * Holds the notifier that tells the user about new messages; init (from the Application) gives it
 * the context it posts from.
 */
public class EaseUI {

    private static final EaseUI sInstance = new EaseUI();

    private final EaseNotifier mNotifier = new EaseNotifier();

    public static EaseUI getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mNotifier.init(context);
    }

    public EaseNotifier getNotifier() {
        return mNotifier;
    }
}

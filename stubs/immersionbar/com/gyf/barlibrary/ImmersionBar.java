/* Stand-in for ImmersionBar (com.gyf.barlibrary:barlibrary is not served; the served 3.x uses another package). */
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;

/**
 * ImmersionBar.with(activity).statusBarColor(colorRes).init() colours the activity's status bar;
 * destroy() lets go of the activity.
 */
public class ImmersionBar {

    private Activity mActivity;
    private int mStatusBarColorRes;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColorRes = colorRes;
        return this;
    }

    /**
     * Only the colour is set, and only from Lollipop on.
     */
    public void init() {
        if (mActivity != null && mStatusBarColorRes != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mActivity.getWindow().setStatusBarColor(ContextCompat.getColor(mActivity, mStatusBarColorRes));
        }
    }

    public void destroy() {
        mActivity = null;
    }
}

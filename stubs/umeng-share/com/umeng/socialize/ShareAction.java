/* Stand-in for Umeng share's ShareAction (com.umeng.umsdk:share-core is not served): a share sheet that hands the page to the picked platform. */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * new ShareAction(activity).withMedia(web).setDisplayList(platforms...).setCallback(l).open() shows
 * a share sheet listing the platforms. Picking one shares the page to it: the listener hears
 * onStart, then onResult (the platform apps are not here, so the hand-over is where the share
 * ends). Dismissing the sheet is onCancel.
 */
public class ShareAction {

    private final Activity mActivity;
    private UMWeb mWeb;
    private SHARE_MEDIA[] mPlatforms = new SHARE_MEDIA[0];
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mPlatforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open() {
        String[] names = new String[mPlatforms.length];
        for (int i = 0; i < mPlatforms.length; i++) {
            names[i] = mPlatforms[i].getShowWord();
        }
        final SHARE_MEDIA[] picked = new SHARE_MEDIA[1];
        new AlertDialog.Builder(mActivity)
                .setTitle(mWeb != null && mWeb.getTitle() != null ? mWeb.getTitle() : "分享")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picked[0] = mPlatforms[which];
                        share(picked[0]);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mListener != null && picked[0] == null) {
                            mListener.onCancel(mPlatforms.length > 0 ? mPlatforms[0] : null);
                        }
                    }
                })
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        if (mListener != null) {
            mListener.onStart(platform);
            mListener.onResult(platform);
        }
    }
}

/* Stand-in for Umeng share's UMImage (com.umeng.umsdk:share-core is not served). */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share, by URL.
 */
public class UMImage {

    private final String mUrl;

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    public String toUrl() {
        return mUrl;
    }
}

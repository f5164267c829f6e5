package com.alibaba.sdk.android.msf.util;

import android.content.Context;

/**
 * Size conversions for images.
 */
public class ImgUtils {

    /**
     * Density-independent pixels to pixels, rounded.
     */
    public static int dip2px(Context context, float dp) {
        // +0.5f rounds half up; e.g. 3dp at density 1.5 is 4.5, giving 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

package com.peldaren.jujiaxiaoer.view.gallery;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Gallery look for a ViewPager: the page in the middle is shown full size, its neighbours smaller
 * and faded.
 */
public class ScaleGallerTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Beyond one page away the distance is capped at 1, so far pages stay at 0.85 scale and
        // 0.5 alpha. For example, position -0.5 gives scale 0.925 and alpha 0.75.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}

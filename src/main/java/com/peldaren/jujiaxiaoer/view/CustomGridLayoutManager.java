package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A GridLayoutManager whose vertical scrolling can be switched off, for photo grids that sit inside
 * a scrolling page and should not scroll on their own.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomGridLayoutManager(Context context, int spanCount, boolean isScrollEnabled) {
        super(context, spanCount);
        this.isScrollEnabled = isScrollEnabled;
    }

    /**
     * Can be changed at any time; canScrollVertically reads the flag on every scroll.
     */
    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold: scrolling switched on here, and a vertical orientation in the
        // grid itself.
        return isScrollEnabled && super.canScrollVertically();
    }
}

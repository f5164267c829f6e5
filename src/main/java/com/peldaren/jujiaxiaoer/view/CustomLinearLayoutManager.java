package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager whose scrolling can be switched off, for lists that sit inside a
 * scrolling page and should not scroll on their own.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Fixed at construction; unlike the grid version, there is no setter.
     */
    private final boolean isScrollEnabled;

    public CustomLinearLayoutManager(Context context, boolean isScrollEnabled) {
        super(context);
        this.isScrollEnabled = isScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold: the flag passed in and a vertical orientation.
        return isScrollEnabled && super.canScrollVertically();
    }
}

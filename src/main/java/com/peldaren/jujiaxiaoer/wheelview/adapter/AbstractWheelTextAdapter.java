package com.peldaren.jujiaxiaoer.wheelview.adapter;

import android.content.Context;

/**
 * What a WheelView shows: a number of items, each drawn as a line of text.
 */
public abstract class AbstractWheelTextAdapter {

    /**
     * Kept for subclasses; neither method declared here reads it.
     */
    protected final Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * getItemText takes indices from 0 to getItemsCount() - 1.
     */
    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);
}

package com.peldaren.jujiaxiaoer.view.gallery;

import android.view.View;

/**
 * The pages of a GallerViewPager. Pages are numbered from 1: getItemView(1) is the first of the
 * getGallerSize() pages.
 */
public abstract class GallerAdapter {

    public abstract int getGallerSize();

    /**
     * Positions run from 1 to getGallerSize(). GallerViewPager passes position % count + 1.
     */
    public abstract View getItemView(int position);
}

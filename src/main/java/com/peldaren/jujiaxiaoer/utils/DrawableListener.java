package com.peldaren.jujiaxiaoer.utils;

import android.view.View;

/**
 * Callbacks for taps on one of a TextView's compound drawables.
 */
public class DrawableListener {

    /**
     * There is one interface per side. Each passes the view whose drawable was tapped.
     */
    public interface DrawableLeftListener {
        void drawableLeftListener(View view);
    }

    public interface DrawableTopListener {
        void drawableTopListener(View view);
    }

    public interface DrawableRightListener {
        void drawableRightListener(View view);
    }

    public interface DrawableBottomListener {
        void drawableBottomListener(View view);
    }
}

package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll change to an OnScrollChanged listener.
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollChanged {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is held. Setting another replaces it, and null removes it.
     */
    private OnScrollChanged onScrollChanged;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        this.onScrollChanged = onScrollChanged;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view is already at the new offsets when the listener hears of
        // it.
        super.onScrollChanged(l, t, oldl, oldt);
        // A listener is optional. Without one the view still scrolls and only the report is
        // skipped.
        if (onScrollChanged != null) {
            onScrollChanged.onScroll(l, t, oldl, oldt);
        }
    }
}

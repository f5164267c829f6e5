package com.peldaren.jujiaxiaoer.wheelview;

/**
 * Hears when a WheelView starts moving under the finger and when it has come to rest on an item.
 */
public interface OnWheelScrollListener {

    /**
     * Called once as a drag starts or a tap starts a snap; setCurrentItem does not call it.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Called when the wheel has settled; getCurrentItem is then the final item.
     */
    void onScrollingFinished(WheelView wheel);
}

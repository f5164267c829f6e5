/*
 * Callback receiving the chosen offer as a String, so any parsing falls to the implementer.
 */
package com.peldaren.jujiaxiaoer.face;

/**
 * 调整报价，选取报价接口
 */

public interface FixOfferDialogFace {
    public void choosedFixOffer(String offer);
}

/*
 * Three argument-free callbacks, one for each order-grabbing tab an implementer handles.
 */
package com.peldaren.jujiaxiaoer.face;

/**
 * 抢单界面的 推送单、极速抢单、竞价抢单选单接口
 */

public interface GrabOrderTitleFace {
    public void collectOrder();
    public void pricingGrab();
    public void biddingGrab();

}

/*
 * Five argument-free callbacks, one per order sub-navigation tab that an implementer handles.
 */
package com.peldaren.jujiaxiaoer.face;

/**
 * 订单界面子导航栏点击监听
 */

public interface OrderMenuFace {
    public void allOrder();

    public void dropIn();

    public void exception();

    public void sign();

    public void delivery();
}

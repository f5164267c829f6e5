/*
 * Listener with five no-argument methods, one per bottom navigation tab an implementer reacts to.
 */
package com.peldaren.jujiaxiaoer.face;

/**
 * 底部导航按钮实现监听
 */

public interface BottomMenuFace  {
    public void index();

    public void order();

    public void grabOrder();

    public void message();

    public void mine();
}

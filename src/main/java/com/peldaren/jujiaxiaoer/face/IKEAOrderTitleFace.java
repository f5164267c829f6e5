/*
 * Four argument-free callbacks, one for each tab of this work view.
 */
package com.peldaren.jujiaxiaoer.face;

/**
 * IKEA进入的工作-事件
 */

public interface IKEAOrderTitleFace {
    public void dropInIKEA();
    public void goOutIKEA();
    public void exceptionIKEA();
    public void signIKEA();

}

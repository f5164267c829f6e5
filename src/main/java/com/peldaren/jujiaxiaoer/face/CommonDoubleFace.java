/*
 * Pair of argument-free callbacks, one for confirming and one for cancelling.
 */
package com.peldaren.jujiaxiaoer.face;

/**
 * 公用的，确定和取消事件处理的接口
 */

public interface CommonDoubleFace {
    public void handCommonDoubleOk();
    public void handCommonDoubleCancel();
}

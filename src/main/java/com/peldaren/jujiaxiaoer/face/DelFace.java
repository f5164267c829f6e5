/*
 * Single argument-free del callback for implementers to hook a removal action.
 */
package com.peldaren.jujiaxiaoer.face;

/**
 * 列表关闭按钮
 */

public interface DelFace {
    public void del();
}

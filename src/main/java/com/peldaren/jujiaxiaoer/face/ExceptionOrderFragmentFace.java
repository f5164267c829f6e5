/*
 * Argument-free refresh callback, with the same signature as AppointmentFragmentFace but unrelated
 * by type.
 */
package com.peldaren.jujiaxiaoer.face;

/**
 * 异常搬运，搬运单数唯一，做一次刷新数据
 */

public interface ExceptionOrderFragmentFace {
    public void refresh();
}

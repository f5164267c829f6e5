/*
 * Callback interface with a single no-argument refresh method for implementers to define.
 */
package com.peldaren.jujiaxiaoer.face;

/**
 * 预约数据跟新
 */

public interface AppointmentFragmentFace {
    public void refresh();
}

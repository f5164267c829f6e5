/*
 * Same shape as RedeoloyFace, but with ReservationModel and method names ending in Re.
 */
package com.peldaren.jujiaxiaoer.face;

import com.peldaren.jujiaxiaoer.model.ReservationModel;

/**
 * 获取预约搬运单数，更新实体
 */

public interface ReservationFace {
    public void refreshNumRe(ReservationModel reservationModel);

    public void checkedChangeRe();
}

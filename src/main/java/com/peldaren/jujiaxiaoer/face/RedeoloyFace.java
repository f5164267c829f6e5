/*
 * Callbacks delivering an updated WaitRedeployModel and an argument-free checked-state change
 * notice to the implementer.
 */
package com.peldaren.jujiaxiaoer.face;

import com.peldaren.jujiaxiaoer.model.WaitRedeployModel;

/**
 * 获取等待调拨搬运单数，更新实体
 */

public interface RedeoloyFace {
    public void refreshNum(WaitRedeployModel waitRedeployModel);

    public void checkedChange();
}

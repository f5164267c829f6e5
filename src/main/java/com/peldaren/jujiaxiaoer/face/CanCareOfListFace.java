/*
 * Callback pairing a CareOfOrderModel handoff with a separate argument-free checked-state notice.
 */
package com.peldaren.jujiaxiaoer.face;

import com.peldaren.jujiaxiaoer.model.CareOfOrderModel;

public interface CanCareOfListFace {
    public void canCareOf(CareOfOrderModel careOfOrderModel);
    public void checkedChange();
}

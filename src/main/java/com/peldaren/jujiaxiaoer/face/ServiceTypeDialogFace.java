/*
 * Callback contract: one method passes a ServiceType list with an int serviceMode, the other
 * passes only the mode.
 */
package com.peldaren.jujiaxiaoer.face;

import com.peldaren.jujiaxiaoer.model.ServiceType;

import java.util.List;

public interface ServiceTypeDialogFace {
    void saveChoose(List<ServiceType> list,int serviceMode);

    void cancelChoose(int serviceMode);
}

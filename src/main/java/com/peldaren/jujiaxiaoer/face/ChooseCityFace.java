/*
 * Callback delivering the ChoosedCity picked from a city list to its implementer.
 */
package com.peldaren.jujiaxiaoer.face;

import com.peldaren.jujiaxiaoer.model.ChoosedCity;

/**
 * 城市列表选中以后，更新首页城市
 */

public interface ChooseCityFace {
    public void choosedAddress(ChoosedCity choosedCity);
}

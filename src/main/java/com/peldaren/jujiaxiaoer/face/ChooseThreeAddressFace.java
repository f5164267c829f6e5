/*
 * Callback that passes a list of AreaBean selections to its implementer in a single call.
 */
package com.peldaren.jujiaxiaoer.face;

import com.peldaren.jujiaxiaoer.bean.AreaBean;

import java.util.List;

/**
 * 时间列表，获取用户选取的三级联动选项后写入订单中
 */

public interface ChooseThreeAddressFace {
    public void chooseThreeAddress(List<AreaBean> chooseThreeAddressList);
}

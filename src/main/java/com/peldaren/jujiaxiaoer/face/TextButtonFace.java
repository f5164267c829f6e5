/*
 * Text button click callback that carries a CheckExcptionItem argument to its implementer.
 */
package com.peldaren.jujiaxiaoer.face;

import com.peldaren.jujiaxiaoer.model.CheckExcptionItem;

/**
 * 搬运异常订单列表，页码获取接口
 */

public interface TextButtonFace {
    public void textButtonOnclick(CheckExcptionItem checkExcptionItem);
}

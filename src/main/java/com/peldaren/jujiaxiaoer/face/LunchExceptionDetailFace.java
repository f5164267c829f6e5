/*
 * Callback that delivers the checked ExceptionTypeModel to its implementer through getCheckedType.
 */
package com.peldaren.jujiaxiaoer.face;

import com.peldaren.jujiaxiaoer.model.ExceptionTypeModel;

/**
 * 获取选择异常单拍照类型
 */

public interface LunchExceptionDetailFace {
    public void getCheckedType(ExceptionTypeModel exceptionTypeModel);
}

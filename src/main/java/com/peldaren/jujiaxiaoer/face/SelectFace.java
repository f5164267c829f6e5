/*
 * Single-choice callback that passes the tapped ExceptionItemModel to its implementer.
 */
package com.peldaren.jujiaxiaoer.face;

import com.peldaren.jujiaxiaoer.model.ExceptionItemModel;

/**
 * 单选文本容器，点击某个子Item时 分发事件的接口
 */

public interface SelectFace {
    public void selectContent(ExceptionItemModel exceptionItemModel);
}

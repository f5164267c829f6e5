/*
 * Listener for exception-report input widgets with eight methods; six receive the ExceptionModel
 * being edited, and fixSelector, imageGroupFace, sectionDate and textInputFace also take a String
 * key.
 */
package com.peldaren.jujiaxiaoer.face;

import com.peldaren.jujiaxiaoer.model.ExceptionItemModel;
import com.peldaren.jujiaxiaoer.model.ExceptionModel;

/**
 * 上传异常监听
 */

public interface CommitExceptionFace {
    public void fixSelector(String key, ExceptionModel exceptionModel);

    public void radioGroupFace(ExceptionModel exceptionModel);

    public void imageGroupFace(String key, ExceptionModel exceptionModel);

    public void sectionDate(String key, ExceptionModel exceptionModel);

    public void textInputFace(String key, ExceptionModel exceptionModel);

    /**
     * Receives both the owning ExceptionModel and the chosen ExceptionItemModel.
     */
    public void select(ExceptionModel exceptionModel, ExceptionItemModel exceptionItemModel);

    /**
     * Carries only a message String, not a model, unlike the widget callbacks.
     */
    public void nullPoint(String msg);

    public void textLabel();
}

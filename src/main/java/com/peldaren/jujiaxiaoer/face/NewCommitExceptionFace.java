/*
 * Counterpart of CommitExceptionFace with the same eight method names, taking NewChildrenBean
 * instead of ExceptionModel and NewExceptionItemModel for selection.
 */
package com.peldaren.jujiaxiaoer.face;

import com.peldaren.jujiaxiaoer.bean.NewChildrenBean;
import com.peldaren.jujiaxiaoer.model.NewExceptionItemModel;

/**
 * 上传异常监听
 */

public interface NewCommitExceptionFace {
    /**
     * Four methods take a String key alongside the bean, while radioGroupFace and select take
     * none.
     */
    public void fixSelector(String key, NewChildrenBean newChildrenBean);

    public void radioGroupFace(NewChildrenBean newChildrenBean);

    public void imageGroupFace(String key, NewChildrenBean newChildrenBean);

    public void sectionDate(String key, NewChildrenBean newChildrenBean);

    public void textInputFace(String key, NewChildrenBean newChildrenBean);

    public void select(NewChildrenBean newChildrenBean, NewExceptionItemModel newExceptionItemModel);

    public void nullPoint(String msg);

    public void textLabel();
}

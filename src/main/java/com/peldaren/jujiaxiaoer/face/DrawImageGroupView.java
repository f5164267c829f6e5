/*
 * Two methods on one ExceptionModel: draw an image group into a given parent ViewGroup, and return
 * whether submission may proceed.
 */
package com.peldaren.jujiaxiaoer.face;

import android.view.ViewGroup;

import com.peldaren.jujiaxiaoer.model.ExceptionModel;

/**
 * 异常详情，可以加载图片控件
 */

public interface DrawImageGroupView {
    public void drawImageGroupView(ExceptionModel exceptionModel, ViewGroup parent);
    /**
     * 返回控件是否可以上传
     *
     * @return 通知上层是否可以上传
     */
    public boolean imageGroupCommit(ExceptionModel exceptionModel);
}

/*
 * Callback that relays an upload's URL list together with the field key and ExceptionModel it
 * belongs to.
 */
package com.peldaren.jujiaxiaoer.face;

import com.peldaren.jujiaxiaoer.model.ExceptionModel;

import java.util.List;

/**
 * 异常详情时，上传，对象返回，并做传递
 */

public interface ImgUplodFinishFace {
    public void imgUploadFinish(String key, List<String> imgUrls, ExceptionModel exceptionModel);
}

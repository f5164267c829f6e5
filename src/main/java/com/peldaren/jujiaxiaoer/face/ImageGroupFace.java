/*
 * ImageGroup widget callbacks: a tapped image with its index and owning group, and the finished
 * upload's URL list.
 */
package com.peldaren.jujiaxiaoer.face;

import com.peldaren.jujiaxiaoer.view.exception.ImageGroup;

import java.util.List;

/**
 * 图片上传控件，逻辑接口
 */

public interface ImageGroupFace {
    public void imagClick(ImageGroup.MyCubeImageView myCubeImageView, int i, ImageGroup imageGroup);

    public void upLoadFinish(List<String> imgUrl);
}

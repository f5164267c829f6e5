/*
 * Two argument-free callbacks, takePhoto and cellPhoto, for the photo choice an implementer
 * handles.
 */
package com.peldaren.jujiaxiaoer.face;

/**
 * 关于 拍照或相册的接口
 */

public interface PhotoFace {
    public void takePhoto();

    public void cellPhoto();
}

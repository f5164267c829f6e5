/*
 * Carries the outcome of one verification: order id, status, image string, user name and phone,
 * date, app type and further text fields. All of these are Strings passed through getters and
 * setters without checks or conversion.
 */
package com.peldaren.jujiaxiaoer.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Result of a verification. bitmaps is an array of android Bitmap, which is not Serializable, so it
 * is transient and is not carried by Java serialization of this object.
 */
public class JDResultModel implements Serializable{

    /**
     * orderId
     */
    private String orderId;
    /**
     * 验证状态
     */
    private String verStatus;
    /**
     * 图片
     */
    private String img;
    /**
     * 旺旺号
     */
    private String wangUser;
    /**
     * 手机号码
     */
    private String wangUserPhone;
    /**
     * 验证日期
     */
    private String verDate;
    /**
     * 应用类型
     */
    private String appType;
    /**
     * noEncode
     */
    private String noEncode;

    private String apIn;
    /**
     * userId
     */
    private String userId;
    /**
     * bitmaps
     */
    private transient Bitmap[] bitmaps;


    /**
     * After Java deserialization this returns null, since a transient field is restored to its
     * default; callers must not assume images are present.
     */
    public Bitmap[] getBitmaps() {
        return bitmaps;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes to its elements show through
     * getBitmaps.
     */
    public void setBitmaps(Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
    }


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getVerStatus() {
        return verStatus;
    }

    /**
     * verStatus is a free String; no set of allowed values is enforced here.
     */
    public void setVerStatus(String verStatus) {
        this.verStatus = verStatus;
    }

    public String getImg() {
        return img;
    }

    /**
     * img is a String kept apart from the bitmaps array; setting one does not change the other.
     */
    public void setImg(String img) {
        this.img = img;
    }

    public String getWangUser() {
        return wangUser;
    }

    public void setWangUser(String wangUser) {
        this.wangUser = wangUser;
    }

    public String getWangUserPhone() {
        return wangUserPhone;
    }

    public void setWangUserPhone(String wangUserPhone) {
        this.wangUserPhone = wangUserPhone;
    }

    public String getVerDate() {
        return verDate;
    }

    public void setVerDate(String verDate) {
        this.verDate = verDate;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getNoEncode() {
        return noEncode;
    }

    public void setNoEncode(String noEncode) {
        this.noEncode = noEncode;
    }

    public String getApIn() {
        return apIn;
    }

    public void setApIn(String apIn) {
        this.apIn = apIn;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

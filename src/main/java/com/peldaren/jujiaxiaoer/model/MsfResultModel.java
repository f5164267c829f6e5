/*
 * Holds one verification and signing result: two success flags, an int service type, the order ids
 * string, tpId, outerId and an image path, all passed through unchanged.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

public class MsfResultModel implements Serializable{

    /**
     * 验证状态
     */
    private boolean verifysuccess;

    private int serviceType;
    /**
     * 订单id
     */
    private String orderIds;
    /**
     * 快递服务
     */
    private String tpId;
    /**
     * 单号
     */
    private String outerId;
    /**
     * 图片url
     */
    private String imgpath;
    /**
     * 签收状态
     */
    private boolean siginsuccess;

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public String getOuterId() {
        return outerId;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    /**
     * Primitive int, so an unset service type reads as 0 and cannot be told apart from a real 0.
     */
    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public boolean isSiginsuccess() {
        return siginsuccess;
    }

    public void setSiginsuccess(boolean siginsuccess) {
        this.siginsuccess = siginsuccess;
    }

    public String getTpId() {
        return tpId;
    }

    public void setTpId(String tpId) {
        this.tpId = tpId;
    }

    /**
     * Both flags are primitive booleans, so an object that was never filled in reads as not
     * verified and not signed.
     */
    public boolean isVerifysuccess() {
        return verifysuccess;
    }

    public void setVerifysuccess(boolean verifysuccess) {
        this.verifysuccess = verifysuccess;
    }
}

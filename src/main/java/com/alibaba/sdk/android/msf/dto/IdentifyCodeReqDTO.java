package com.alibaba.sdk.android.msf.dto;

import java.io.Serializable;

/**
 * Request of the msf sign / code call, serialized by fastjson through its getters.
 */
public class IdentifyCodeReqDTO implements Serializable {

    private boolean isSign;
    /**
     * Coordinates travel as text, not numbers.
     */
    private String lat;
    private String lon;
    private String mobile;
    private String deviceId;
    private String mobileCardId;
    private String tpId;
    private String orderIds;
    private String outerId;
    /**
     * Sent as 0 when never set, since an int cannot be null.
     */
    private int serviceType;

    /**
     * The getter is named getIsSign, so fastjson writes the key "isSign"; renaming the getter
     * changes the JSON key the server reads.
     */
    public boolean getIsSign() {
        return isSign;
    }

    public void setIsSign(boolean isSign) {
        this.isSign = isSign;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMobileCardId() {
        return mobileCardId;
    }

    public void setMobileCardId(String mobileCardId) {
        this.mobileCardId = mobileCardId;
    }

    public String getTpId() {
        return tpId;
    }

    public void setTpId(String tpId) {
        this.tpId = tpId;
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

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
}

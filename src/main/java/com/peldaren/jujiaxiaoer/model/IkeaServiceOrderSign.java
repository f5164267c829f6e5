/*
 * Serializable holder for one signing record: an id, the linked service id, a sign image string,
 * its creator and time, a memo, a cancelled order number and a position, each with a plain getter
 * and setter.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

public class IkeaServiceOrderSign implements Serializable{
    private String id;
    private String ikeaServiceId;
    private String imgSign;
    private String founder;
    /**
     * Stored as a long; the code sets no unit, so callers must agree on one.
     */
    private long foundtime;
    private String memo;
    private String cancelOrderNo;
    /**
     * Longitude and latitude are longs, so only whole numbers are kept, and any scaling of
     * coordinates has to happen in the code that sets them.
     */
    private long longitude;
    private long latitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIkeaServiceId() {
        return ikeaServiceId;
    }

    public void setIkeaServiceId(String ikeaServiceId) {
        this.ikeaServiceId = ikeaServiceId;
    }

    public String getImgSign() {
        return imgSign;
    }

    public void setImgSign(String imgSign) {
        this.imgSign = imgSign;
    }

    public String getFounder() {
        return founder;
    }

    public void setFounder(String founder) {
        this.founder = founder;
    }

    public long getFoundtime() {
        return foundtime;
    }

    public void setFoundtime(long foundtime) {
        this.foundtime = foundtime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCancelOrderNo() {
        return cancelOrderNo;
    }

    public void setCancelOrderNo(String cancelOrderNo) {
        this.cancelOrderNo = cancelOrderNo;
    }


    public long getLongitude() {
        return longitude;
    }

    public void setLongitude(long longitude) {
        this.longitude = longitude;
    }

    public long getLatitude() {
        return latitude;
    }

    public void setLatitude(long latitude) {
        this.latitude = latitude;
    }

}

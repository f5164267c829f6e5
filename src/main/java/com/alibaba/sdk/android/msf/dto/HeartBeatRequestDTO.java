package com.alibaba.sdk.android.msf.dto;

import java.io.Serializable;

/**
 * Request of the msf heartbeat call, serialized by fastjson through its getters.
 */
public class HeartBeatRequestDTO implements Serializable {

    /**
     * Sent as 0 unless set. Each getter becomes a JSON key, so renaming one renames the field the
     * server reads.
     */
    private int type;
    private String mobile;
    private String mobileCardId;
    private String deviceId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileCardId() {
        return mobileCardId;
    }

    public void setMobileCardId(String mobileCardId) {
        this.mobileCardId = mobileCardId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}

package com.alibaba.sdk.android.msf.dto;

import java.io.Serializable;

/**
 * Reply object of the msf heartbeat call, filled by fastjson through its setters.
 */
public class HeartBeatResponseDTO implements Serializable {

    private String token;
    private String skill;
    private String msfRate;
    /**
     * Stays 0 when the reply leaves resetState out, since fastjson calls setters only for keys
     * present; the String fields stay null likewise.
     */
    private int resetState;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getMsfRate() {
        return msfRate;
    }

    public void setMsfRate(String msfRate) {
        this.msfRate = msfRate;
    }

    public int getResetState() {
        return resetState;
    }

    public void setResetState(int resetState) {
        this.resetState = resetState;
    }
}

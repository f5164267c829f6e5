package com.alibaba.sdk.android.msf.dto;

import java.io.Serializable;

/**
 * Result of the splash sign-in steps, handed from SplashAsyncTask to the screen.
 */
public class SignDO implements Serializable {

    /**
     * Null until set.
     */
    private MsfUserDTO mdto;
    /**
     * Both flags default to false, so a SignDO returned before a step sets them reports that no
     * login is needed and no sign-in took place.
     */
    private boolean needlogin;
    private boolean signstate;
    private String signerrormsg;
    private String codefromMobile;

    public MsfUserDTO getMdto() {
        return mdto;
    }

    public void setMdto(MsfUserDTO mdto) {
        this.mdto = mdto;
    }

    public boolean isNeedlogin() {
        return needlogin;
    }

    public void setNeedlogin(boolean needlogin) {
        this.needlogin = needlogin;
    }

    public boolean isSignstate() {
        return signstate;
    }

    public void setSignstate(boolean signstate) {
        this.signstate = signstate;
    }

    public String getSignerrormsg() {
        return signerrormsg;
    }

    public void setSignerrormsg(String signerrormsg) {
        this.signerrormsg = signerrormsg;
    }

    public String getCodefromMobile() {
        return codefromMobile;
    }

    public void setCodefromMobile(String codefromMobile) {
        this.codefromMobile = codefromMobile;
    }
}

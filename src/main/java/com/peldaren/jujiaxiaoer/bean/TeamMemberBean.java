package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * One team member. certification is an int code and reads 0 when never set; the strings stay null.
 */
public class TeamMemberBean implements Serializable {

    private String userPhone;
    private String userName;
    private String userHead;
    private int certification;
    private String userId;
    private String fhbTemaId;

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public int getCertification() {
        return certification;
    }

    public String getUserId() {
        return userId;
    }

    public String getFhbTemaId() {
        return fhbTemaId;
    }
}

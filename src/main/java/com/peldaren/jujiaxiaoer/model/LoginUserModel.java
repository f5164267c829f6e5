package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * The signed-in user as the login reply gives it and as it is kept, as JSON, in Config: the
 * token sent with every request, the login status and message, and the user record.
 */
public class LoginUserModel implements Serializable {

    private UserInfo user;
    private String token;
    private String status;
    /**
     * isEquipmentId is a String, not a boolean; compare its text.
     */
    private String isEquipmentId;
    private String errorMsg;

    public UserInfo getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    /**
     * The only setter here: the token can be replaced, while the user record and status stay
     * read-only.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getStatus() {
        return status;
    }

    public String getIsEquipmentId() {
        return isEquipmentId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

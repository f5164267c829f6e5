package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * A contact offered in the service choice dialog. All fields are strings with no setters, so they
 * stay null until filled.
 */
public class ChooseServiceDialogBean implements Serializable {

    private String objectType;
    private String easemobName;
    private String userName;
    private String userPosition;
    private String userId;
    private String userPhone;

    public String getObjectType() {
        return objectType;
    }

    public String getEasemobName() {
        return easemobName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPosition() {
        return userPosition;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPhone() {
        return userPhone;
    }
}

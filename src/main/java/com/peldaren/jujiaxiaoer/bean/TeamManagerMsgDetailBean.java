package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * Detail shown for a team message.
 */
public class TeamManagerMsgDetailBean implements Serializable {

    private String userName;
    private String teamName;
    private String logo;
    private String phone;
    private boolean isExist;

    public String getUserName() {
        return userName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Reads false when the field was never set.
     */
    public boolean getIsExist() {
        return isExist;
    }
}

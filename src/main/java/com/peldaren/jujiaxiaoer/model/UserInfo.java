package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * A user record: the signed-in user of LoginUserModel and the names shown in user lists.
 */
public class UserInfo implements Serializable {

    private String userName;
    private String userType;
    /**
     * isAdmin is an int, not a boolean; an absent value reads 0.
     */
    private int isAdmin;
    /**
     * id and userId are separate fields; neither is derived from the other.
     */
    private String id;
    private String phone;
    private String userId;
    private String name;
    private String cityNo;
    private String province;
    private String city;
    private String district;
    private String branchType;

    public String getUserName() {
        return userName;
    }

    /**
     * Only userName and name are writable from Java; the rest are read-only.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserType() {
        return userType;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityNo() {
        return cityNo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getBranchType() {
        return branchType;
    }
}

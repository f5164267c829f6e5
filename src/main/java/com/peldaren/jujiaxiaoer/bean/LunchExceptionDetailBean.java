package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One handling step of an exception. Each NewChildrenBean in children can hold its own children,
 * so the data may nest to any depth.
 */
public class LunchExceptionDetailBean implements Serializable {

    private String dealTime;
    private String dealUserDept;
    private String dealUserName;
    private List<NewChildrenBean> children;
    private String userType;

    public String getDealTime() {
        return dealTime;
    }

    public String getDealUserDept() {
        return dealUserDept;
    }

    public String getDealUserName() {
        return dealUserName;
    }

    public List<NewChildrenBean> getChildren() {
        return children;
    }

    public String getUserType() {
        return userType;
    }
}

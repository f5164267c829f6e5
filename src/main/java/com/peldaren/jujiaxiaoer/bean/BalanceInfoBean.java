package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * One balance row. The money value is kept as text, so any arithmetic must parse it first.
 */
public class BalanceInfoBean implements Serializable {

    private String title;
    private String costName;
    private String money;
    private String reminder;

    public String getTitle() {
        return title;
    }

    public String getCostName() {
        return costName;
    }

    public String getMoney() {
        return money;
    }

    public String getReminder() {
        return reminder;
    }
}

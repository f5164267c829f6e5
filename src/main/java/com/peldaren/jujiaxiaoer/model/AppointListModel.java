package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.util.List;

/**
 * One day's group of orders (years, month, day). order is never initialized here, so callers must
 * handle null.
 */
public class AppointListModel implements Serializable {

    private List<AppointOrderModel> order;
    private int years;
    private int month;
    private int day;
    private int orderNum;

    public List<AppointOrderModel> getOrder() {
        return order;
    }

    public int getYears() {
        return years;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getOrderNum() {
        return orderNum;
    }
}

package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.util.List;

/**
 * Same shape as ReservationListModel but with AppointOrderModel rows; order is null when absent.
 */
public class WaitRedeployListModel implements Serializable {

    private List<AppointOrderModel> order;
    private int month;
    private int day;
    private int years;
    private int orderNum;

    public List<AppointOrderModel> getOrder() {
        return order;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getYears() {
        return years;
    }

    public int getOrderNum() {
        return orderNum;
    }
}

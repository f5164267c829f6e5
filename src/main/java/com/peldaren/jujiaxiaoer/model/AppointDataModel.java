/*
 * Holds one appointment list reply: orders carries the per-day groups that AppointmentAllListData
 * flattens with formatData, and orderNum carries an OrderNumber that travels inside the whole
 * object posted on success.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.util.List;

public class AppointDataModel implements Serializable {

    private List<AppointListModel> orders;
    private OrderNumber orderNum;

    public List<AppointListModel> getOrders() {
        return orders;
    }

    public void setOrders(List<AppointListModel> orders) {
        this.orders = orders;
    }

    public OrderNumber getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(OrderNumber orderNum) {
        this.orderNum = orderNum;
    }
}

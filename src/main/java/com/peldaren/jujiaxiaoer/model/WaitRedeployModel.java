/*
 * Plain Serializable holder that Gson fills from the data part of a reassignment list reply; it
 * has no logic beyond getters and setters. WaitRedeployListData reads appDistributions, the
 * per-date groups it flattens into list rows, and passes the whole object to its RedeoloyFace
 * callback; the other fields are only stored and returned.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.util.List;

public class WaitRedeployModel implements Serializable{

    private List<WaitRedeployListModel> appDistributions;
    private OrderNumber distributionNum;
    private int appoint_N;
    private int appoint_Y;
    private List<WaitRedeployListModels> orders;

    public OrderNumber getDistributionNum() {
        return distributionNum;
    }

    public List<WaitRedeployListModels> getOrders() {
        return orders;
    }

    public void setOrders(List<WaitRedeployListModels> orders) {
        this.orders = orders;
    }

    public void setDistributionNum(OrderNumber distributionNum) {
        this.distributionNum = distributionNum;
    }

    public List<WaitRedeployListModel> getAppDistributions() {
        return appDistributions;
    }

    /**
     * Stores the given list under appDistributions; despite its name, the parameter does not touch
     * the orders field.
     */
    public void setAppDistributions(List<WaitRedeployListModel> orders) {
        this.appDistributions = orders;
    }

    public int getAppoint_N() {
        return appoint_N;
    }

    public void setAppoint_N(int appoint_N) {
        this.appoint_N = appoint_N;
    }

    public int getAppoint_Y() {
        return appoint_Y;
    }

    public void setAppoint_Y(int appoint_Y) {
        this.appoint_Y = appoint_Y;
    }

}

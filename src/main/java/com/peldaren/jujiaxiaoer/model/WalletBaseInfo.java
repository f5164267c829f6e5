package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

public class WalletBaseInfo implements Serializable {

    /**
     * The amounts are double, so sums can carry binary rounding error: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double balance;
    private double totalRevenue;
    private String marked;
    private int markedType;
    private String runningId;

    public double getBalance() {
        return balance;
    }

    public double getTotalRevenue() {
        return totalRevenue;
    }

    public String getMarked() {
        return marked;
    }

    public int getMarkedType() {
        return markedType;
    }

    public String getRunningId() {
        return runningId;
    }
}

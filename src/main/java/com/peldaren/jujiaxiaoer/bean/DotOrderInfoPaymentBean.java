package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * One cost line. money is a double here, unlike the text amount in BalanceInfoBean.
 */
public class DotOrderInfoPaymentBean implements Serializable {

    private String costName;
    private double money;

    public String getCostName() {
        return costName;
    }

    public double getMoney() {
        return money;
    }
}

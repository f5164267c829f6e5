/*
 * Holds one prepaid fee item, its name and amount, as a serializable bean; the amount is a
 * BigDecimal so money values are kept exactly.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 预付费用明细
 */
public class PrepaidAmount implements Serializable{
    /*费用名称*/
    private String costName;
    /*金额*/
    private BigDecimal money;

    public String getCostName() {
        return costName;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }
}

package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * Billing cycle summary. The cycle dates are Long and may be null. clearingOrderNum reads 0 when
 * absent.
 */
public class JJTUnsettledBillMontBean implements Serializable {

    private String accountNo;
    private Long cycleStartDate;
    private Long cycleEndDate;
    private int clearingOrderNum;
    private double money;
    private String accountId;

    public String getAccountNo() {
        return accountNo;
    }

    public Long getCycleStartDate() {
        return cycleStartDate;
    }

    public Long getCycleEndDate() {
        return cycleEndDate;
    }

    public int getClearingOrderNum() {
        return clearingOrderNum;
    }

    public double getMoney() {
        return money;
    }

    public String getAccountId() {
        return accountId;
    }
}

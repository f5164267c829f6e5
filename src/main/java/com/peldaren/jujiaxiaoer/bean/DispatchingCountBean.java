/*
 * Holds three dispatching counts, turnAudit, distributionY and distributionN, as ints that default
 * to 0 and are not checked against each other.
 */
package com.peldaren.jujiaxiaoer.bean;

public class DispatchingCountBean {

    private int turnAudit;
    private int distributionY;
    private int distributionN;

    public int getTurnAudit() {
        return turnAudit;
    }

    public void setTurnAudit(int turnAudit) {
        this.turnAudit = turnAudit;
    }

    public int getDistributionY() {
        return distributionY;
    }

    public void setDistributionY(int distributionY) {
        this.distributionY = distributionY;
    }

    public int getDistributionN() {
        return distributionN;
    }

    public void setDistributionN(int distributionN) {
        this.distributionN = distributionN;
    }
}

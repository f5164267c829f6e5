/*
 * Carries three int refund counters, one for each of the pending, audit and already states. Each
 * reads as 0 until its setter is called, so an unset count looks the same as a real zero.
 */
package com.peldaren.jujiaxiaoer.bean;

public class RefundManageCountBean {
    private int pendingCount;
    private int auditCount;
    private int alreadyCount;

    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public int getAuditCount() {
        return auditCount;
    }

    public void setAuditCount(int auditCount) {
        this.auditCount = auditCount;
    }

    public int getAlreadyCount() {
        return alreadyCount;
    }

    public void setAlreadyCount(int alreadyCount) {
        this.alreadyCount = alreadyCount;
    }
}

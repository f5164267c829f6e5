/*
 * Holds three complaint counts, pending, in audit and already handled, as ints that default to 0.
 * Nothing here checks them for consistency or totals them.
 */
package com.peldaren.jujiaxiaoer.bean;

public class ComplaintManageCountBean {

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

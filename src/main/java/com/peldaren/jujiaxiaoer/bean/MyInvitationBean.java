/*
 * Holds one invitation record: the registering and inviting user names, a registerUserHead string,
 * an int registerState and two long times, foundtime and auditDate. These are plain fields with
 * getters and setters, and nothing relates the two times to each other. The longs and the int read
 * 0 until set.
 */
package com.peldaren.jujiaxiaoer.bean;

public class MyInvitationBean {
    private String registerUserName;
    private String inviterUserName;
    private long foundtime;
    private String registerUserHead;
    /**
     * Any int is accepted; no set of valid states is enforced here.
     */
    private int registerState;
    private long auditDate;


    public long getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(long auditDate) {
        this.auditDate = auditDate;
    }

    public String getRegisterUserName() {
        return registerUserName;
    }

    public void setRegisterUserName(String registerUserName) {
        this.registerUserName = registerUserName;
    }

    public long getFoundtime() {
        return foundtime;
    }

    public void setFoundtime(long foundtime) {
        this.foundtime = foundtime;
    }

    public String getRegisterUserHead() {
        return registerUserHead;
    }

    public void setRegisterUserHead(String registerUserHead) {
        this.registerUserHead = registerUserHead;
    }

    public int getRegisterState() {
        return registerState;
    }

    public void setRegisterState(int registerState) {
        this.registerState = registerState;
    }

    public String getInviterUserName() {
        return inviterUserName;
    }

    public void setInviterUserName(String inviterUserName) {
        this.inviterUserName = inviterUserName;
    }
}

/*
 * Holds one row of an income and expense list as plain fields read and written through getters and
 * setters.
 */
package com.peldaren.jujiaxiaoer.model;

public class IncomeAndExpensesListInfo {
    private String refDocCode;//业务id
    private String accountPhoto;//头像url
    private String accountObj;//用户名
    /**
     * Stored as a String code with no check on its value.
     */
    private String enterType;//方向类型
    /**
     * Primitive long, so an absent value reads as 0 rather than null.
     */
    private long   foundTime;//签到时间
    private String status;//状态
    /**
     * The amount stays a String, so any formatting or arithmetic must parse it first;
     * IncomeDetailInfo keeps its outMoney as a double instead.
     */
    private String outMoney;//总价

    public String getRefDocCode() {
        return refDocCode;
    }

    public void setRefDocCode(String refDocCode) {
        this.refDocCode = refDocCode;
    }

    public String getAccountPhoto() {
        return accountPhoto;
    }

    public void setAccountPhoto(String accountPhoto) {
        this.accountPhoto = accountPhoto;
    }

    public String getAccountObj() {
        return accountObj;
    }

    public void setAccountObj(String accountObj) {
        this.accountObj = accountObj;
    }

    public String getEnterType() {
        return enterType;
    }

    public void setEnterType(String enterType) {
        this.enterType = enterType;
    }

    public long getFoundTime() {
        return foundTime;
    }

    public void setFoundTime(long foundTime) {
        this.foundTime = foundTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOutMoney() {
        return outMoney;
    }

    public void setOutMoney(String outMoney) {
        this.outMoney = outMoney;
    }

}

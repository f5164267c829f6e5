/*
 * Holds one income detail row; the block comment inside shows a sample JSON object whose keys
 * match these field names.
 */
package com.peldaren.jujiaxiaoer.model;

public class IncomeDetailInfo {
    /*"accountObj":"用户名",
            "accountPhoto":"头像url",
            "refDocCode":"BD15120300027",
            "signTime":1449053866789,
            "outMoney":10001*/
    private String   refDocCode;//业务id
    private String   accountPhoto;//头像url
    private String   accountObj;//用户名
    /**
     * A primitive long, so a missing value reads as 0 instead of null.
     */
    private long     signTime;//签到时间
    /**
     * Held as a double, so an integer amount such as 10001 in the sample becomes 10001.0, and
     * fractions carry binary rounding.
     */
    private double   outMoney;//总价

    public double getOutMoney() {
        return outMoney;
    }

    public void setOutMoney(double outMoney) {
        this.outMoney = outMoney;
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

    public String getRefDocCode() {
        return refDocCode;
    }

    public void setRefDocCode(String refDocCode) {
        this.refDocCode = refDocCode;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }
}

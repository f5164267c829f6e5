/*
 * Holds a password-check result code and a remaining-count value as plain ints, both zero until
 * set, with no range checks.
 */
package com.peldaren.jujiaxiaoer.event;

public class CheckPsdBean {

    private int remainingNum;
    private int result;

    public int getRemainingNum() {
        return remainingNum;
    }

    public void setRemainingNum(int remainingNum) {
        this.remainingNum = remainingNum;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}

/*
 * Carries two int flags for pay-password and bank-card status; this class gives their values no
 * meaning and performs no checks.
 */
package com.peldaren.jujiaxiaoer.event;

public class CheckPayPasswordBean {

    private int isPassword;
    private int isBank;

    public int getIsPassword() {
        return isPassword;
    }

    public void setIsPassword(int isPassword) {
        this.isPassword = isPassword;
    }

    public int getIsBank() {
        return isBank;
    }

    public void setIsBank(int isBank) {
        this.isBank = isBank;
    }
}

package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * Card record. id can be set but not read here, cardNo has no setter, and state defaults to 0.
 */
public class BankCard implements Serializable {

    private String bank;
    private String cardNo;
    private String id;
    private int state;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

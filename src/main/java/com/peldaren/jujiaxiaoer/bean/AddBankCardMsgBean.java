/*
 * Wraps a single bank card number. The only constructor requires it up front, but the setter can
 * still replace it later.
 */
package com.peldaren.jujiaxiaoer.bean;

public class AddBankCardMsgBean {

    private String bankCardNumber;//银行卡号

    public AddBankCardMsgBean(String bankCardNumber){
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }
}

package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

public class UserBankBean implements Serializable {

    private String id;
    private boolean select;
    private int isDefault;
    private String bankTypeCode;
    private String founder;
    private String cardNo;

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getBankTypeCode() {
        return bankTypeCode;
    }

    public String getFounder() {
        return founder;
    }

    public String getCardNo() {
        return cardNo;
    }
}

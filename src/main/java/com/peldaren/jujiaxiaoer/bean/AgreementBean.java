/*
 * Carries the registration agreement text in one string field, infomessage.
 */
package com.peldaren.jujiaxiaoer.bean;

/**
 * 注册协议
 */

public class AgreementBean {

    private String infomessage;

    public String getInfomessage() {
        return infomessage;
    }

    public void setInfomessage(String infomessage) {
        this.infomessage = infomessage;
    }
}

/*
 * Wraps a single Message string, stored and returned unchanged.
 */
package com.peldaren.jujiaxiaoer.bean;

public class SignBean {

    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}

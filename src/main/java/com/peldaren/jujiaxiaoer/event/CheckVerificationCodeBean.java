/*
 * Holds one string key, package-visible and null until set.
 */
package com.peldaren.jujiaxiaoer.event;

public class CheckVerificationCodeBean {

    String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

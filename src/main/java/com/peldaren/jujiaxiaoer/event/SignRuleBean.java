/*
 * Holds one text value, mentent, read and written through plain accessors.
 */
package com.peldaren.jujiaxiaoer.event;

public class SignRuleBean {
    private String mentent;

    public String getMentent() {
        return mentent;
    }

    public void setMentent(String mentent) {
        this.mentent = mentent;
    }
}

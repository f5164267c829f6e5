/*
 * Pairs an option key with its description string. An instance is built empty through the no-arg
 * constructor or filled at once through the two-argument one.
 */
package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

public class OrderSignOptionsBean implements Serializable {
    private String optionKey;//选项key
    private String optionRs;//选项描述

    /**
     * Leaves both fields null, for code that fills them with setters.
     */
    public OrderSignOptionsBean() {
    }

    public OrderSignOptionsBean(String optionKey, String optionRs) {
        this.optionKey = optionKey;
        this.optionRs = optionRs;
    }

    public String getOptionKey() {
        return optionKey;
    }

    public void setOptionKey(String optionKey) {
        this.optionKey = optionKey;
    }

    public String getOptionRs() {
        return optionRs;
    }

    public void setOptionRs(String optionRs) {
        this.optionRs = optionRs;
    }
}

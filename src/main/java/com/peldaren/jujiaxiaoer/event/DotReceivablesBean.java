/*
 * Holds a BigDecimal amount and an HTML text string. Both start null and change only through their
 * plain accessors.
 */
package com.peldaren.jujiaxiaoer.event;

import java.math.BigDecimal;

public class DotReceivablesBean {
    private String sHtmlText;
    private BigDecimal money;

    public String getsHtmlText() {
        return sHtmlText;
    }

    public void setsHtmlText(String sHtmlText) {
        this.sHtmlText = sHtmlText;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }
}

package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * Holds only tradeCode, with no setter; it is null when absent.
 */
public class OrderVerifiyList implements Serializable {

    private String tradeCode;

    public String getTradeCode() {
        return tradeCode;
    }
}

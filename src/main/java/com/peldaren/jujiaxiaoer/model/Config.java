/*
 * Holds a single int setting that stays 0 until set; LoginInfo carries one as its Config field.
 */
package com.peldaren.jujiaxiaoer.model;

public class Config {
    /**
     * 投标次数
     */
    private int bidNumber;

    public int getBidNumber() {
        return bidNumber;
    }

    public void setBidNumber(int bidNumber) {
        this.bidNumber = bidNumber;
    }
}

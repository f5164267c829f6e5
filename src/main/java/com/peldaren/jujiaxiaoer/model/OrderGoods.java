package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

public class OrderGoods implements Serializable {

    private String picture;
    private String bigClass;
    private String middleClass;
    private String memo;
    /**
     * num is a primitive int, so an absent count reads 0, not null.
     */
    private int num;

    public String getPicture() {
        return picture;
    }

    public String getBigClass() {
        return bigClass;
    }

    public String getMiddleClass() {
        return middleClass;
    }

    public String getMemo() {
        return memo;
    }

    public int getNum() {
        return num;
    }
}

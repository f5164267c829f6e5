package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * One goods line. num is an int and reads 0 when absent.
 */
public class DotOrderInfoGoodsBean implements Serializable {

    private String productPhoto;
    private String productName;
    private int num;
    private String productMemo;

    public String getProductPhoto() {
        return productPhoto;
    }

    public String getProductName() {
        return productName;
    }

    public int getNum() {
        return num;
    }

    public String getProductMemo() {
        return productMemo;
    }
}

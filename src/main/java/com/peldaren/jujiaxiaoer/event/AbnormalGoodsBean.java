package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * A goods line. goodNum is kept as a String and is not parsed or checked here.
 */
public class AbnormalGoodsBean implements Serializable {

    private String goodName;
    private String goodNum;

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(String goodNum) {
        this.goodNum = goodNum;
    }
}

package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Bidding summary for one order. The goods list reuses another bean's nested type, so that type
 * must stay Serializable or serializing this bean fails.
 */
public class BiddingNoticeBean implements Serializable {

    private List<GrabOrderDetailsBean.FhbOrderGoodsBean> fhbOrderGoods;
    private String business;
    private String deliveryProvince;
    private String deliveryCity;
    private String deliveryDistrict;
    private String consigneProvince;
    private String consigneCity;
    private String consigneDistrict;
    private String consigneAddress;
    /**
     * biddersSum and averagePrice are primitives that default to 0. A missing count therefore
     * reads the same as zero bidders.
     */
    private int biddersSum;
    private double averagePrice;
    /**
     * surplusTime is a primitive long, so a missing value reads as 0 rather than null.
     */
    private long surplusTime;
    /**
     * The marks list stays null, not empty, unless filled.
     */
    private List<String> marks;

    public List<GrabOrderDetailsBean.FhbOrderGoodsBean> getFhbOrderGoods() {
        return fhbOrderGoods;
    }

    public String getBusiness() {
        return business;
    }

    public String getDeliveryProvince() {
        return deliveryProvince;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public String getDeliveryDistrict() {
        return deliveryDistrict;
    }

    public String getConsigneProvince() {
        return consigneProvince;
    }

    public String getConsigneCity() {
        return consigneCity;
    }

    public String getConsigneDistrict() {
        return consigneDistrict;
    }

    public String getConsigneAddress() {
        return consigneAddress;
    }

    public int getBiddersSum() {
        return biddersSum;
    }

    public double getAveragePrice() {
        return averagePrice;
    }

    public long getSurplusTime() {
        return surplusTime;
    }

    public List<String> getMarks() {
        return marks;
    }
}

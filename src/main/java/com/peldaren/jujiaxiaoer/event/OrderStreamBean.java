package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One money movement tied to an order.
 */
public class OrderStreamBean implements Serializable {

    private String consigneeName;
    private String consigneePhone;
    private String code;
    /**
     * foundTime is a boxed Long and is null when absent.
     */
    private Long foundTime;
    private int inOut;
    /**
     * money is a BigDecimal that may be null. It keeps exact decimal amounts, unlike the doubles
     * used in other beans.
     */
    private BigDecimal money;
    private String orderType;
    private String costName;
    private String costNo;

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getCode() {
        return code;
    }

    public Long getFoundTime() {
        return foundTime;
    }

    public int getInOut() {
        return inOut;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getCostName() {
        return costName;
    }

    public String getCostNo() {
        return costNo;
    }
}

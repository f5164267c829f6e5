package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Full order details. money and the collection costs are doubles, while BalanceInfoBean keeps its
 * money as text, so the two sets of amounts need different handling.
 */
public class DotOrderInfoBean implements Serializable {

    private String serviceState;
    private String userName;
    private String phone;
    private String orderNo;
    private String verificationType;
    private String service;
    private double money;
    private String consigneName;
    private String consignePhone;
    private String consigneProvince;
    private String consigneCity;
    private String consigneDistrict;
    private String consigneAddress;
    /**
     * elevator and floor are ints that default to 0, so floor 0 and a missing floor look alike.
     */
    private int elevator;
    private int floor;
    /**
     * appoint is a primitive long, so a missing appointment reads as 0, not null.
     */
    private long appoint;
    private String timeInterval;
    private String appointMemo;
    private String memo;
    /**
     * Each list stays null unless filled, so check it before iterating. Its element beans must be
     * Serializable for this bean to serialize.
     */
    private List<DotOrderInfoGoodsBean> orderProductList;
    private List<DotOrderInfoPaymentBean> chServiceCollectionCostList;
    private String boolCollection;
    private double totalVolume;
    private double totalWeight;
    private int totalPackage;
    private String signPicture;
    private List<BalanceInfoBean> balanceInfo;

    public String getServiceState() {
        return serviceState;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getVerificationType() {
        return verificationType;
    }

    public String getService() {
        return service;
    }

    public double getMoney() {
        return money;
    }

    public String getConsigneName() {
        return consigneName;
    }

    public String getConsignePhone() {
        return consignePhone;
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

    public int getElevator() {
        return elevator;
    }

    public int getFloor() {
        return floor;
    }

    public long getAppoint() {
        return appoint;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public String getAppointMemo() {
        return appointMemo;
    }

    public String getMemo() {
        return memo;
    }

    public List<DotOrderInfoGoodsBean> getOrderProductList() {
        return orderProductList;
    }

    public List<DotOrderInfoPaymentBean> getChServiceCollectionCostList() {
        return chServiceCollectionCostList;
    }

    public String getBoolCollection() {
        return boolCollection;
    }

    public double getTotalVolume() {
        return totalVolume;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public int getTotalPackage() {
        return totalPackage;
    }

    public String getSignPicture() {
        return signPicture;
    }

    public List<BalanceInfoBean> getBalanceInfo() {
        return balanceInfo;
    }
}

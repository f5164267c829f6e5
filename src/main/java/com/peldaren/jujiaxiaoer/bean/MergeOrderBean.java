package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Order row that can be selected singly or all at once. choose and allChoose are the only fields
 * this class lets callers change after loading.
 */
public class MergeOrderBean implements Serializable {

    private boolean choose;
    private boolean allChoose;
    private String id;
    private String orderId;
    private boolean showTime;
    private int orderNum;
    /**
     * start is a nullable Long, while opTime is a primitive long. A missing start is null, but a
     * missing opTime is 0.
     */
    private Long start;
    private String operatorName;
    private String operatorService;
    private String serviceState;
    private String service;
    private int totalPackage;
    private String orderNo;
    private double totalVolume;
    private double totalWeight;
    /**
     * cargoPrice is a double here but a string in DotOrderBean, so the two order beans cannot
     * share price handling.
     */
    private double cargoPrice;
    private String pickUpPhone;
    private String pickUpName;
    private String pickUpProvince;
    private String pickUpCity;
    private String pickUpDistrict;
    private String pickUpAddress;
    private String consigneName;
    private String consignePhone;
    private String consigneProvince;
    private String consigneCity;
    private String consigneDistrict;
    private String consigneAddress;
    private String timeInterval;
    /**
     * boolCollection, isVerifity and verifitySource are strings, not booleans, so compare their
     * text.
     */
    private String boolCollection;
    /**
     * firstOrder and type are ints that read 0 when absent.
     */
    private int firstOrder;
    private int type;
    private long opTime;
    /**
     * Holds the local OptionsBean subtype, which adds no members to the type it extends.
     */
    private List<MergeOrderBean.OptionsBean> options;
    private String serviceNo;
    private String orderSourceRealCode;
    private String verifitySource;
    private String isVerifity;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isAllChoose() {
        return allChoose;
    }

    public void setAllChoose(boolean allChoose) {
        this.allChoose = allChoose;
    }

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public Long getStart() {
        return start;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorService() {
        return operatorService;
    }

    public String getServiceState() {
        return serviceState;
    }

    public String getService() {
        return service;
    }

    public int getTotalPackage() {
        return totalPackage;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getTotalVolume() {
        return totalVolume;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public double getCargoPrice() {
        return cargoPrice;
    }

    public String getPickUpPhone() {
        return pickUpPhone;
    }

    public String getPickUpName() {
        return pickUpName;
    }

    public String getPickUpProvince() {
        return pickUpProvince;
    }

    public String getPickUpCity() {
        return pickUpCity;
    }

    public String getPickUpDistrict() {
        return pickUpDistrict;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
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

    public String getTimeInterval() {
        return timeInterval;
    }

    public String getBoolCollection() {
        return boolCollection;
    }

    public int getFirstOrder() {
        return firstOrder;
    }

    public int getType() {
        return type;
    }

    public long getOpTime() {
        return opTime;
    }

    public List<MergeOrderBean.OptionsBean> getOptions() {
        return options;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public String getOrderSourceRealCode() {
        return orderSourceRealCode;
    }

    public String getVerifitySource() {
        return verifitySource;
    }

    public String getIsVerifity() {
        return isVerifity;
    }

    /**
     * An option row (id, name, mark): the same shape as MergeOrderInfoBean.OptionsBean, whose
     * members it takes.
     */
    public static class OptionsBean extends MergeOrderInfoBean.OptionsBean {
    }
}

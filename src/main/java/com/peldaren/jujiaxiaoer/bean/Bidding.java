/*
 * Models one bidding order as mutable properties. These cover a bidder's avatar resource id, name
 * and tag, a list of image addresses, timing and price summaries, delivery and consignee addresses
 * split into province, city, district and street, the order source and id, three boolean flags
 * about the order issuer, an order sign, the requested service, and three bid amounts. The only
 * constructor takes the avatar, name and tag, and every other field is filled through setters.
 * Amounts and counts are kept as strings, so nothing here parses or checks them.
 */
package com.peldaren.jujiaxiaoer.bean;

import java.util.ArrayList;
import java.util.List;

public class Bidding {
    /**
     * An int resource id, which reads as 0 until the constructor sets it.
     */
    private int photoResId;//头像资源ID
    private String name;//姓名
    private String sign;//标签
    /**
     * The list is created empty at construction, so getImgAddress returns a non-null list unless
     * setImgAddress is later given null.
     */
    private List<String> imgAddress = new ArrayList<String>();//图片地址

    /**
     * The remaining time, the number of bidders and the average price are all stored as display
     * strings. Arithmetic on them needs parsing elsewhere, and a null value means the field was
     * never set.
     */
    private String surplusBiddersTime;//剩余时间
    private String biddersSum;//多少人竞标
    private String averagePrice;//平均价格

    private String deliveryAddress;//业务员地址
    private String consigneAddress;//收货人地址

    private String deliveryStreet;//业务员街道
    private String deliveryCity;//业务员城市
    private String deliveryProvince;//业务员省份
    private String deliveryDistrict;//业务员区
    private String consigneDistrict;//收货人区
    private String consigneStreet;//收货人街道
    private String consigneCity;//收货人市
    private String consigneProvince;//收货人省

    private String orderSource;//竞标单来源
    private String totalPackage;

    private String business;//竞标人的经营项目
    private String orderId;//竞标单ID
    private String proposalOffer;

    /**
     * The three issuer flags default to false. Their accessors are named isIsVerify,
     * isIsReceivables and isIsPaymentLogistics, keeping the "is" prefix from the field names.
     */
    private boolean isVerify;//发单人的认证
    private boolean isReceivables;//发单人的收款账号
    private boolean isPaymentLogistics;//发单人的配送单
    private int orderSign;//大厅订单
    private String service;//要求服务

    private String transportFee;//竞标配送费
    private String advanceFee;//竞标预付款
    private String biddingPrice;//竞标起步价


    public String getTotalPackage() {
        return totalPackage;
    }

    public void setTotalPackage(String totalPackage) {
        this.totalPackage = totalPackage;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getConsigneStreet() {
        return consigneStreet;
    }

    public void setConsigneStreet(String consigneStreet) {
        this.consigneStreet = consigneStreet;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    /**
     * The accessor name doubles the "is" prefix because it is built from the field name
     * isPaymentLogistics. Renaming it changes the property name seen by anything that looks
     * accessors up by name.
     */
    public boolean isIsPaymentLogistics() {
        return isPaymentLogistics;
    }

    public void setIsPaymentLogistics(boolean isPaymentLogistics) {
        this.isPaymentLogistics = isPaymentLogistics;
    }

    public int getOrderSign() {
        return orderSign;
    }

    public void setOrderSign(int orderSign) {
        this.orderSign = orderSign;
    }

    public String getDeliveryDistrict() {
        return deliveryDistrict;
    }

    public void setDeliveryDistrict(String deliveryDistrict) {
        this.deliveryDistrict = deliveryDistrict;
    }

    public boolean isIsReceivables() {
        return isReceivables;
    }

    public void setIsReceivables(boolean isReceivables) {
        this.isReceivables = isReceivables;
    }

    public String getConsigneDistrict() {
        return consigneDistrict;
    }

    public void setConsigneDistrict(String consigneDistrict) {
        this.consigneDistrict = consigneDistrict;
    }

    public String getDeliveryProvince() {
        return deliveryProvince;
    }

    public void setDeliveryProvince(String deliveryProvince) {
        this.deliveryProvince = deliveryProvince;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getProposalOffer() {
        return proposalOffer;
    }

    public void setProposalOffer(String proposalOffer) {
        this.proposalOffer = proposalOffer;
    }

    public String getAdvanceFee() {
        return advanceFee;
    }

    public void setAdvanceFee(String advanceFee) {
        this.advanceFee = advanceFee;
    }

    public String getDeliveryStreet() {
        return deliveryStreet;
    }

    public void setDeliveryStreet(String deliveryStreet) {
        this.deliveryStreet = deliveryStreet;
    }

    public boolean isIsVerify() {
        return isVerify;
    }

    public void setIsVerify(boolean isVerify) {
        this.isVerify = isVerify;
    }

    public String getBiddingPrice() {
        return biddingPrice;
    }

    public void setBiddingPrice(String biddingPrice) {
        this.biddingPrice = biddingPrice;
    }

    public String getConsigneCity() {
        return consigneCity;
    }

    public void setConsigneCity(String consigneCity) {
        this.consigneCity = consigneCity;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getTransportFee() {
        return transportFee;
    }

    public void setTransportFee(String transportFee) {
        this.transportFee = transportFee;
    }

    public String getConsigneProvince() {
        return consigneProvince;
    }

    public void setConsigneProvince(String consigneProvince) {
        this.consigneProvince = consigneProvince;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public void setDeliveryCity(String deliveryCity) {
        this.deliveryCity = deliveryCity;
    }

    public String getConsigneAddress() {
        return consigneAddress;
    }

    public void setConsigneAddress(String consigneAddress) {
        this.consigneAddress = consigneAddress;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }



    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getBiddersSum() {
        return biddersSum;
    }

    public void setBiddersSum(String biddersSum) {
        this.biddersSum = biddersSum;
    }

    public String getSurplusBiddersTime() {
        return surplusBiddersTime;
    }

    public void setSurplusBiddersTime(String surplusBiddersTime) {
        this.surplusBiddersTime = surplusBiddersTime;
    }


    /**
     * Returns the stored list itself, not a copy. Adding or removing entries through the result
     * changes this bean's image addresses directly.
     */
    public List<String> getImgAddress() {
        return imgAddress;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here. Passing null makes getImgAddress return null.
     */
    public void setImgAddress(List<String> imgAddress) {
        this.imgAddress = imgAddress;
    }

    public int getPhotoResId() {
        return photoResId;
    }

    public void setPhotoResId(int photoResId) {
        this.photoResId = photoResId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * The only constructor, so every Bidding must be built with an avatar resource id, a name and
     * a tag. All other string fields start as null, the booleans as false, orderSign as 0 and
     * imgAddress as an empty list.
     */
    public Bidding(int photoResId, String name, String sign) {
        this.photoResId = photoResId;
        this.name = name;
        this.sign = sign;
    }
}

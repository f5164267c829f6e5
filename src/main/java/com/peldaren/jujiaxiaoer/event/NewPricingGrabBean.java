/*
 * Holds one order as shown in a bidding or grab listing: customer and delivery addresses, goods,
 * prices, bid state, remaining time and marks, plus a type flag. It is a plain Serializable
 * carrier in which each getter and setter returns or stores its field unchanged, and nothing is
 * computed from other fields. The (type, id) constructor fills only those two fields. Every other
 * field keeps its default: strings and Object fields are null, numbers are 0 and the two lists are
 * empty. Because the class implements Serializable, every object reachable from its fields must
 * itself be serializable for writing it out to succeed. That includes the list elements and
 * whatever is stored in the Object-typed fields.
 */
package com.peldaren.jujiaxiaoer.event;

import com.peldaren.jujiaxiaoer.bean.GrabOrderDetailsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewPricingGrabBean implements Serializable {

    /**
     * 1 抢单 2详情
     */
    private int type ;

    /**
     * These Object-typed fields accept any value, so readers must check the runtime type before
     * casting. A null here is both the default and what an absent value leaves behind.
     */
    private Object appointName;
    private Object appointPhone;
    private Object appointTime;
    /**
     * averagePrice, price and wokerPrice are held as text while myPrice is a double, so comparing
     * them means parsing first, for example turning "12.50" into 12.5.
     */
    private String averagePrice;
    private String bidState;
    private Object biddersImg;
    /**
     * A count held as a String, unlike goodsSum and totalPackage, which are ints.
     */
    private String biddersSum;
    private Object biddingPrice;
    private String business;
    private String businessNo;
    private String consigneeAddress;
    private String consigneeCity;
    private String consigneeCityNo;
    private String consigneeDistrict;
    private String consigneeDistrictNo;
    private String consigneeName;
    private String consigneePhone;
    private String consigneeProvince;
    private String consigneeProvinceNo;
    private String deliveryAddress;
    private String deliveryCity;
    private String deliveryDistrict;
    private String deliveryProvince;
    /**
     * Held as text, while the other time values in this bean (predictDevliveryDate, surplusTime)
     * are longs. No conversion between the two forms happens in this class.
     */
    private String foundTime;
    private String goodsName;
    private int goodsSum;
    private String id;
    private String imgAddress;
    /**
     * isCollect and isArriva are int flags, not booleans, so their getters return numbers and
     * their setters enforce no range.
     */
    private int isCollect;
    private double myPrice;
    private String orderNo;
    private String orderSource;
    private String orderState;
    private int orderWay;
    /**
     * A raw long with no unit applied here, and it is 0 when unset.
     */
    private long predictDevliveryDate;
    private String price;
    private Object serveState;
    private String service;
    private String serviceNo;

    private Object signTime;
    /**
     * This class never decrements it; it changes only through setSurplusTime. A value read later
     * is therefore the one last set, not a live remainder.
     */
    private long surplusTime;
    private int totalPackage;
    private String wokerPrice;


    private int isArriva;
    /**
     * Both lists start empty, so their getters return a usable list on a fresh bean. Calling a
     * setter with null replaces that list and makes the getter return null.
     */
    private List<String> marks=new ArrayList<>();
    /**
     * The elements reuse a nested type from GrabOrderDetailsBean, so the shape of the goods
     * entries here follows that class.
     */
    private List<GrabOrderDetailsBean.FhbOrderGoodsBean> fhbOrderGoods=new ArrayList<>();

    /**
     * Declared explicitly because adding the two-argument constructor removes Java's implicit
     * no-argument one.
     */
    public NewPricingGrabBean() {
    }

    public NewPricingGrabBean(int type, String id) {
        this.type = type;
        this.id = id;
    }

    /**
     * Returns 0 on a bean made with the no-argument constructor until setType is called, and 0 is
     * neither of the two documented codes.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrderWay() {
        return orderWay;
    }

    public void setOrderWay(int orderWay) {
        this.orderWay = orderWay;
    }

    public String getWokerPrice() {
        return wokerPrice;
    }

    public void setWokerPrice(String wokerPrice) {
        this.wokerPrice = wokerPrice;
    }

    public long getPredictDevliveryDate() {
        return predictDevliveryDate;
    }

    public void setPredictDevliveryDate(long predictDevliveryDate) {
        this.predictDevliveryDate = predictDevliveryDate;
    }

    public int getIsArriva() {
        return isArriva;
    }

    public void setIsArriva(int isArriva) {
        this.isArriva = isArriva;
    }

    /**
     * Returns the live list, so a caller that adds goods changes this bean directly, and the same
     * holds for getMarks.
     */
    public List<GrabOrderDetailsBean.FhbOrderGoodsBean> getFhbOrderGoods() {
        return fhbOrderGoods;
    }

    /**
     * Stores the given list by reference without copying it, so later changes to that list show
     * through this bean.
     */
    public void setFhbOrderGoods(List<GrabOrderDetailsBean.FhbOrderGoodsBean> fhbOrderGoods) {
        this.fhbOrderGoods = fhbOrderGoods;
    }

    public String getBidState() {
        return bidState;
    }

    public void setBidState(String bidState) {
        this.bidState = bidState;
    }

    public int getTotalPackage() {
        return totalPackage;
    }

    public void setTotalPackage(int totalPackage) {
        this.totalPackage = totalPackage;
    }

    public List<String> getMarks() {
        return marks;
    }

    public void setMarks(List<String> marks) {
        this.marks = marks;
    }


    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public int getGoodsSum() {
        return goodsSum;
    }

    public void setGoodsSum(int goodsSum) {
        this.goodsSum = goodsSum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public String getConsigneeProvince() {
        return consigneeProvince;
    }

    public void setConsigneeProvince(String consigneeProvince) {
        this.consigneeProvince = consigneeProvince;
    }

    public String getConsigneeProvinceNo() {
        return consigneeProvinceNo;
    }

    public void setConsigneeProvinceNo(String consigneeProvinceNo) {
        this.consigneeProvinceNo = consigneeProvinceNo;
    }

    public String getConsigneeCity() {
        return consigneeCity;
    }

    public void setConsigneeCity(String consigneeCity) {
        this.consigneeCity = consigneeCity;
    }

    public String getConsigneeCityNo() {
        return consigneeCityNo;
    }

    public void setConsigneeCityNo(String consigneeCityNo) {
        this.consigneeCityNo = consigneeCityNo;
    }

    public String getConsigneeDistrict() {
        return consigneeDistrict;
    }

    public void setConsigneeDistrict(String consigneeDistrict) {
        this.consigneeDistrict = consigneeDistrict;
    }

    public String getConsigneeDistrictNo() {
        return consigneeDistrictNo;
    }

    public void setConsigneeDistrictNo(String consigneeDistrictNo) {
        this.consigneeDistrictNo = consigneeDistrictNo;
    }

    public String getBiddersSum() {
        return biddersSum;
    }

    public void setBiddersSum(String biddersSum) {
        this.biddersSum = biddersSum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFoundTime() {
        return foundTime;
    }

    public void setFoundTime(String foundTime) {
        this.foundTime = foundTime;
    }

    /**
     * Returns whatever was stored, typed only as Object. A caller expecting a number must check
     * with instanceof before casting, or the cast throws a ClassCastException.
     */
    public Object getBiddingPrice() {
        return biddingPrice;
    }

    public void setBiddingPrice(Object biddingPrice) {
        this.biddingPrice = biddingPrice;
    }

    public Object getBiddersImg() {
        return biddersImg;
    }

    public void setBiddersImg(Object biddersImg) {
        this.biddersImg = biddersImg;
    }

    public String getImgAddress() {
        return imgAddress;
    }

    public void setImgAddress(String imgAddress) {
        this.imgAddress = imgAddress;
    }

    public Object getServeState() {
        return serveState;
    }

    public void setServeState(Object serveState) {
        this.serveState = serveState;
    }

    public Object getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(Object appointTime) {
        this.appointTime = appointTime;
    }

    public Object getAppointName() {
        return appointName;
    }

    public void setAppointName(Object appointName) {
        this.appointName = appointName;
    }

    public Object getAppointPhone() {
        return appointPhone;
    }

    public void setAppointPhone(Object appointPhone) {
        this.appointPhone = appointPhone;
    }

    public Object getSignTime() {
        return signTime;
    }

    public void setSignTime(Object signTime) {
        this.signTime = signTime;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public double getMyPrice() {
        return myPrice;
    }

    public void setMyPrice(double myPrice) {
        this.myPrice = myPrice;
    }

    public long getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(long surplusTime) {
        this.surplusTime = surplusTime;
    }

    public String getDeliveryProvince() {
        return deliveryProvince;
    }

    public void setDeliveryProvince(String deliveryProvince) {
        this.deliveryProvince = deliveryProvince;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public void setDeliveryCity(String deliveryCity) {
        this.deliveryCity = deliveryCity;
    }

    public String getDeliveryDistrict() {
        return deliveryDistrict;
    }

    public void setDeliveryDistrict(String deliveryDistrict) {
        this.deliveryDistrict = deliveryDistrict;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }


}

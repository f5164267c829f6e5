/*
 * Serializable holder for one order open to bidding. It carries order identity and state, business
 * and service codes, consignee and delivery addresses, and a goods list of
 * GrabOrderDetailsBean.FhbOrderGoodsBean. It also carries bidding data: bidder count, prices,
 * average price, the caller's last price and remaining time. The (type, id) constructor fills only
 * those two fields; everything else arrives through setters. Several fields are declared as Object
 * and keep whatever value they are given. Both lists start empty, so their getters return non-null
 * on a new instance unless a setter replaces the list.
 */
package com.peldaren.jujiaxiaoer.event;

import com.peldaren.jujiaxiaoer.bean.GrabOrderDetailsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DotGrabBean implements Serializable {
    /**
     * Typed as Object, so these hold any value supplied and their getters return it uncast. A
     * caller must check the runtime type before treating a value as text, a number or a time.
     */
    private Object appointName,
            appointPhone,
            appointTime,
            biddersImg,
            biddingPrice,
            serveState,
            signTime;

    /**
     * Codes and names are independent strings, and nothing keeps businessNo in step with business
     * or serviceNo with service.
     */
    private String business;
    private String businessNo;
    private String service;
    private String serviceNo;

    /**
     * Starts as an empty list, so a fresh bean's getter returns non-null. setFhbOrderGoods keeps
     * the reference it is given, null included.
     */
    private List<GrabOrderDetailsBean.FhbOrderGoodsBean> fhbOrderGoods = new ArrayList<>();

    /**
     * Defaults to 0 under the no-arg constructor. Besides id, it is the only field the two-arg
     * constructor sets.
     */
    private int type;

    private int orderWay;
    /**
     * 取货老板付给物流的价格
     */
    private String wokerPrice;

    /**
     * Primitive long, so it reads 0 until set; no unit is fixed here.
     */
    private long predictDevliveryDate;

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

    /**
     * The consignee fields use the spelling "consigne", and their accessors match it
     * (getConsigneName, getConsigneCityNo). Unlike the delivery side, the consignee side has code
     * fields ("No") for province, city and district.
     */
    private String consigneAddress;
    private String consigneCity;
    private String consigneCityNo;
    private String consigneDistrict;
    private String consigneDistrictNo;
    private String consigneProvince;
    private String consigneProvinceNo;
    private String deliveryAddress;
    private String deliveryCity;
    private String deliveryDistrict;
    private String deliveryProvince;
    private String consigneName;
    private String consignePhone;
    /**
     * Int flag that defaults to 0 and accepts any value.
     */
    private int isCollect;

    public int getIsArriva() {
        return isArriva;
    }

    public void setIsArriva(int isArriva) {
        this.isArriva = isArriva;
    }

    /**
     * Declared after its accessors; field position has no effect in Java.
     */
    private int isArriva;

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this bean.
     */
    public List<GrabOrderDetailsBean.FhbOrderGoodsBean> getFhbOrderGoods() {
        return fhbOrderGoods;
    }

    public void setFhbOrderGoods(List<GrabOrderDetailsBean.FhbOrderGoodsBean> fhbOrderGoods) {
        this.fhbOrderGoods = fhbOrderGoods;
    }

    public String getConsigneName() {
        return consigneName;
    }

    public void setConsigneName(String consigneName) {
        this.consigneName = consigneName;
    }

    public String getConsignePhone() {
        return consignePhone;
    }

    public void setConsignePhone(String consignePhone) {
        this.consignePhone = consignePhone;
    }

    public String getConsigneAddress() {
        return consigneAddress;
    }

    public void setConsigneAddress(String consigneAddress) {
        this.consigneAddress = consigneAddress;
    }

    public String getConsigneProvince() {
        return consigneProvince;
    }

    public void setConsigneProvince(String consigneProvince) {
        this.consigneProvince = consigneProvince;
    }

    public String getConsigneProvinceNo() {
        return consigneProvinceNo;
    }

    public void setConsigneProvinceNo(String consigneProvinceNo) {
        this.consigneProvinceNo = consigneProvinceNo;
    }

    public String getConsigneCity() {
        return consigneCity;
    }

    public void setConsigneCity(String consigneCity) {
        this.consigneCity = consigneCity;
    }

    public String getConsigneCityNo() {
        return consigneCityNo;
    }

    public void setConsigneCityNo(String consigneCityNo) {
        this.consigneCityNo = consigneCityNo;
    }

    public String getConsigneDistrict() {
        return consigneDistrict;
    }

    public void setConsigneDistrict(String consigneDistrict) {
        this.consigneDistrict = consigneDistrict;
    }

    public String getConsigneDistrictNo() {
        return consigneDistrictNo;
    }

    public void setConsigneDistrictNo(String consigneDistrictNo) {
        this.consigneDistrictNo = consigneDistrictNo;
    }

    public String getBidState() {
        return bidState;
    }

    public void setBidState(String bidState) {
        this.bidState = bidState;
    }

    /**
     * 包裹数
     */
    private int totalPackage;
    //牌子
    private List<String> marks = new ArrayList<>();

    /**
     * Read and written by getBidState and setBidState above; it stays null until set.
     */
    private String bidState;

    /**
     * Field initialisers run before this body, so fhbOrderGoods and marks are already empty lists.
     * Every other field keeps its default: null, 0 or 0.0.
     */
    public DotGrabBean(int type, String id) {
        this.type = type;
        this.id = id;
    }

    /**
     * Needed as a separate constructor because declaring the two-arg one removes Java's implicit
     * no-arg constructor. It leaves every field at its default.
     */
    public DotGrabBean() {

    }

    public int getTotalPackage() {
        return totalPackage;
    }

    public void setTotalPackage(int totalPackage) {
        this.totalPackage = totalPackage;
    }

    /**
     * Returns the live list, which is empty by default. setMarks replaces the reference without
     * copying it.
     */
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

    private String orderNo;
    private String orderState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Declared after its accessors; that has no effect on behaviour.
     */
    private String id;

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

    /**
     * goodsSum is an int default 0 and is not tied to the size of fhbOrderGoods.
     */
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

    /**
     * Held as a String, so no numeric parsing happens here.
     */
    public String getBiddersSum() {
        return biddersSum;
    }

    public void setBiddersSum(String biddersSum) {
        this.biddersSum = biddersSum;
    }

    /**
     * price is a String in this class, so a caller must parse it before doing arithmetic.
     */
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
     * Price-like values use three types: biddingPrice is Object, averagePrice is String and
     * myPrice is double. Comparing them needs conversion by the caller.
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

    private String orderSource;             //来源

    private String goodsName;               //货名

    private int goodsSum;                   //货总

    private String biddersSum;

    /**
     * foundTime and price share one declaration, and both are strings.
     */
    private String foundTime,               //接受时间
            price;                  //运费

    private String imgAddress;

    /**
     * 理论平均价格
     */

    private String averagePrice;
    /**
     * 我上次价格
     */

    private double myPrice;
    /**
     * 剩余时间
     */

    private long surplusTime;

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

    /**
     * Defaults to 0.0, which cannot be told apart from a stored price of 0.
     */
    public double getMyPrice() {
        return myPrice;
    }

    public void setMyPrice(double myPrice) {
        this.myPrice = myPrice;
    }

    /**
     * Returns the value last set; nothing in this class counts it down over time.
     */
    public long getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(long surplusTime) {
        this.surplusTime = surplusTime;
    }
}

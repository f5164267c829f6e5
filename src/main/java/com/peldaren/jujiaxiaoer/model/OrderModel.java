/*
 * Represents one order record as a Serializable bean; nearly every accessor copies its field in or
 * out unchanged. A few getters turn null into zero: getAging and getTotalBalse return 0, and
 * getOpTime returns 0L. getTotalWeight and getTotalVolume return a new BigDecimal zero. In each of
 * these cases the stored field stays null. The three nested models (OrderInfoModel,
 * CareOfOrderModel, AppointOrderModel) are independent references set through their own setters.
 * Money fields use BigDecimal, and buttonType and dispatch start with explicit values of 0 and
 * false.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 源订单类，订单列表页面
 */
public class OrderModel implements Serializable {


    /**
     * 是否是首单
     */
    private int firstOrder;
    /**
     * 源订单标识(如 京东)
     */
    private String scmOrderNo;

    /**
     * isSCM is an int held beside scmOrderNo, but nothing here links the two, so setting one never
     * changes the other.
     */
    private int isSCM;
    /**
     * 到达时间
     */
    private long arrangedEndTime;
    /**
     * 收货人名称
     */
    private String deliveryContacts;
    /**
     * 服务费
     */
    private BigDecimal serviceMoney;
    /**
     * 是否到达
     */
    private int isArriva;
    /**
     * 预约到达时间
     */
    private long appointArrivalTime;
    /**
     * 费用表费用总计
     */
    private BigDecimal totalFee;

    /**
     * 订单标签
     */
    private String orderSign;

    /**
     * 总共件数
     */
    private Integer totalPackage;


    /**
     * 省
     */
    private String consigneeProvince;

    /**
     * 市
     */
    private String consigneeCity;

    /**
     * 区
     */
    private String consigneeDistrict;

    /**
     * 星级
     */
    private float stars;

    /**
     * Y 订单作废， 不做处理
     */
    private String isCancel;

    /**
     * 师傅接单时间
     */
    private Long workerFoundtime;

    /**
     * 取请求到达时间
     */
    private Long arrangedStartTime;

    /**
     * 按钮状态
     */
    private int buttonType = 0;

    /**
     * These fields have no checks. The Integer and Long ones can be null until set, and only some
     * of their getters substitute zero.
     */
    private String infoId;
    /**
     * The explicit false equals Java's default, so a new instance reads false until
     * setDispatch(true) is called.
     */
    private boolean dispatch = false;//是否点击了拒绝接单
    private BigDecimal cargoPrice;//货物价值
    /**
     * aging is a boxed Integer and can be stored as null; getAging hides that from callers by
     * returning 0.
     */
    private Integer aging;
    private String atPresent;
    private String freezeType;
    private String freezeMemo;
    private String serviceMode;
    private String province;
    private String city;
    private String district;
    private String street;
    private String consigneeName;
    private String consigneePhone;
    private String deliveryPhone;
    private Integer totalBalse;
    /**
     * opTime may be null, but getOpTime never returns null. workerFoundtime and arrangedStartTime
     * get no such default.
     */
    private Long opTime;
    /**
     * Each nested model is null until its setter runs. A record may carry none, some or all of
     * them, so callers must null-check each before reading through it.
     */
    private OrderInfoModel orderInfoModel;
    private CareOfOrderModel careOfOrderModel;
    private AppointOrderModel appointOrderModel;
    private String serviceTypeCode;
    private String assignWorkerId;//派单的师傅id
    private String id;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 详细地址
     */
    private String consigneeAddress;
    /**
     * 客户名称
     */
    private String business;   //business 客户名称
    /**
     * 订单类型
     */
    private String service;      //service 下单类型
    /*业务管家单号*/
    private String businessNo;
    private String serviceNo;
    /**
     * 收货地址
     */
    private String deliveryAddress;
    /**
     * totalWeight and totalVolume may be null. Their getters return a fresh zero instead, so
     * arithmetic on the returned values never meets null.
     */
    private BigDecimal totalWeight;
    private BigDecimal totalVolume;
    /**
     * 订单状态
     */
    private String orderState;
    private String orderSource;
    private String outOrderNo;
    /**
     * 超时状态
     */
    private String timeout;
    private String orderTurnInfoId;

    /**
     * 代收标识
     */
    private String boolCollection;

    /**
     * 代收金额
     */
    private BigDecimal collectionMoney;

    public int getFirstOrder() {
        return firstOrder;
    }

    public void setFirstOrder(int firstOrder) {
        this.firstOrder = firstOrder;
    }

    public String getScmOrderNo() {
        return scmOrderNo;
    }

    public void setScmOrderNo(String scmOrderNo) {
        this.scmOrderNo = scmOrderNo;
    }

    public int getIsSCM() {
        return isSCM;
    }

    public void setIsSCM(int isSCM) {
        this.isSCM = isSCM;
    }

    public long getArrangedEndTime() {
        return arrangedEndTime;
    }

    public void setArrangedEndTime(long arrangedEndTime) {
        this.arrangedEndTime = arrangedEndTime;
    }

    public String getDeliveryContacts() {
        return deliveryContacts;
    }

    public void setDeliveryContacts(String deliveryContacts) {
        this.deliveryContacts = deliveryContacts;
    }

    public BigDecimal getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(BigDecimal serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    /**
     * Returns the int flag under an is-prefixed name. JavaBeans treats is-prefixed readers as
     * boolean-only, so code needing this value should call the method directly rather than rely on
     * bean property lookup.
     */
    public int isArriva() {
        return isArriva;
    }

    /**
     * Assigns without this. because the parameter is named arriva, so it does not shadow the
     * field.
     */
    public void setArriva(int arriva) {
        isArriva = arriva;
    }

    public long getAppointArrivalTime() {
        return appointArrivalTime;
    }

    public void setAppointArrivalTime(long appointArrivalTime) {
        this.appointArrivalTime = appointArrivalTime;
    }

    public BigDecimal getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }

    public String getOrderSign() {
        return orderSign;
    }

    public void setOrderSign(String orderSign) {
        this.orderSign = orderSign;
    }

    public Integer getTotalPackage() {
        return totalPackage;
    }

    public void setTotalPackage(Integer totalPackage) {
        this.totalPackage = totalPackage;
    }

    public String getConsigneeProvince() {
        return consigneeProvince;
    }

    public void setConsigneeProvince(String consigneeProvince) {
        this.consigneeProvince = consigneeProvince;
    }

    public String getConsigneeCity() {
        return consigneeCity;
    }

    public void setConsigneeCity(String consigneeCity) {
        this.consigneeCity = consigneeCity;
    }

    public String getConsigneeDistrict() {
        return consigneeDistrict;
    }

    public void setConsigneeDistrict(String consigneeDistrict) {
        this.consigneeDistrict = consigneeDistrict;
    }

    public float getStars() {
        return stars;
    }

    public void setStars(float stars) {
        this.stars = stars;
    }

    public String getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(String isCancel) {
        this.isCancel = isCancel;
    }

    /**
     * Returns the raw Long with no default, unlike getOpTime. Unboxing it into a long throws
     * NullPointerException when no time was set.
     */
    public Long getWorkerFoundtime() {
        return workerFoundtime;
    }

    public void setWorkerFoundtime(Long workerFoundtime) {
        this.workerFoundtime = workerFoundtime;
    }

    /**
     * arrangedStartTime is a Long while arrangedEndTime is a primitive long. An unset start time
     * reads null, but an unset end time reads 0.
     */
    public Long getArrangedStartTime() {
        return arrangedStartTime;
    }

    public void setArrangedStartTime(Long arrangedStartTime) {
        this.arrangedStartTime = arrangedStartTime;
    }

    /**
     * buttonType is changed only through setButtonType. Nothing here derives it from orderState or
     * any other field.
     */
    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public boolean isDispatch() {
        return dispatch;
    }

    public void setDispatch(boolean dispatch) {
        this.dispatch = dispatch;
    }

    public BigDecimal getCargoPrice() {
        return cargoPrice;
    }

    public void setCargoPrice(BigDecimal cargoPrice) {
        this.cargoPrice = cargoPrice;
    }

    public Integer getAging() {
        // Substitutes 0 for a null aging, so callers can unbox straight to int. For example, new
        // OrderModel().getAging() gives 0, and after setAging(48) it gives 48. A stored 0 and an
        // unset value read the same.
        if (aging == null) return 0;
        return aging;
    }

    public void setAging(Integer aging) {
        this.aging = aging;
    }

    public String getAtPresent() {
        return atPresent;
    }

    public void setAtPresent(String atPresent) {
        this.atPresent = atPresent;
    }

    public String getFreezeType() {
        return freezeType;
    }

    public void setFreezeType(String freezeType) {
        this.freezeType = freezeType;
    }

    public String getFreezeMemo() {
        return freezeMemo;
    }

    public void setFreezeMemo(String freezeMemo) {
        this.freezeMemo = freezeMemo;
    }

    public String getServiceMode() {
        return serviceMode;
    }

    public void setServiceMode(String serviceMode) {
        this.serviceMode = serviceMode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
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

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public Integer getTotalBalse() {
        // Follows the same null-to-zero rule as getAging: an unset totalBalse reads as 0.
        if (totalBalse == null) return 0;
        return totalBalse;
    }

    public void setTotalBalse(Integer totalBalse) {
        this.totalBalse = totalBalse;
    }

    public Long getOpTime() {
        // Returns 0L when unset, so comparing or sorting orders by getOpTime() never hits null. An
        // order with no time sorts as if its time were 0.
        if (opTime == null) return 0L;
        return opTime;
    }

    public void setOpTime(Long opTime) {
        this.opTime = opTime;
    }

    public OrderInfoModel getOrderInfoModel() {
        return orderInfoModel;
    }

    public void setOrderInfoModel(OrderInfoModel orderInfoModel) {
        this.orderInfoModel = orderInfoModel;
    }

    public CareOfOrderModel getCareOfOrderModel() {
        return careOfOrderModel;
    }

    public void setCareOfOrderModel(CareOfOrderModel careOfOrderModel) {
        this.careOfOrderModel = careOfOrderModel;
    }

    public AppointOrderModel getAppointOrderModel() {
        return appointOrderModel;
    }

    public void setAppointOrderModel(AppointOrderModel appointOrderModel) {
        this.appointOrderModel = appointOrderModel;
    }

    public String getServiceTypeCode() {
        return serviceTypeCode;
    }

    public void setServiceTypeCode(String serviceTypeCode) {
        this.serviceTypeCode = serviceTypeCode;
    }

    public String getAssignWorkerId() {
        return assignWorkerId;
    }

    public void setAssignWorkerId(String assignWorkerId) {
        this.assignWorkerId = assignWorkerId;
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

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public BigDecimal getTotalWeight() {
        if (totalWeight == null) {
            // Creates a new zero on each call without storing it, so the field stays null and two
            // calls return equal but distinct objects. Compare results with compareTo, not ==.
            // Example: with totalWeight unset, getTotalWeight().add(new BigDecimal("1.5")) yields
            // 1.5.
            return new BigDecimal(0);
        }
        return totalWeight;
    }

    public void setTotalWeight(BigDecimal totalWeight) {
        this.totalWeight = totalWeight;
    }

    public BigDecimal getTotalVolume() {
        if (totalVolume == null) {
            // Follows the same rule as getTotalWeight: an unset volume reads as a new zero, and
            // the field itself stays null.
            return new BigDecimal(0);
        }
        return totalVolume;
    }

    public void setTotalVolume(BigDecimal totalVolume) {
        this.totalVolume = totalVolume;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getOrderTurnInfoId() {
        return orderTurnInfoId;
    }

    public void setOrderTurnInfoId(String orderTurnInfoId) {
        this.orderTurnInfoId = orderTurnInfoId;
    }

    public String getBoolCollection() {
        return boolCollection;
    }

    public void setBoolCollection(String boolCollection) {
        this.boolCollection = boolCollection;
    }

    /**
     * collectionMoney has no null default, unlike totalWeight. The same holds for serviceMoney,
     * totalFee and cargoPrice, so callers must check for null before doing arithmetic on them.
     */
    public BigDecimal getCollectionMoney() {
        return collectionMoney;
    }

    public void setCollectionMoney(BigDecimal collectionMoney) {
        this.collectionMoney = collectionMoney;
    }
}

/*
 * Serializable data holder for one dispatch order's display data. It holds order identity, sender
 * and consignee addresses with separate name and code fields, business and service codes, and
 * scheduled and actual times as long values. It also holds counts, volume, weight and money, plus
 * row state such as position, button state and selection flags. Members are private fields reached
 * through getters and setters. No method checks its input, and getTotalBalse is the only one that
 * changes a value on the way out, mapping an unset total to 0.
 */
package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * 派件订单展示信息
 *
 */
public class DispatchingBean implements Serializable {
    /**
     * Names and codes are kept in separate strings, for example deliveryCity and deliveryCityNo,
     * or deliveryProvince and deliveryProvinceNo. Setting one never updates its partner, so a
     * caller changing a location must set both. Any string not set stays null.
     */
    private String id,                  //订单Id
            orderNo,                //订单号
            orderType,
            deliveryAddress,        //详细地址
            deliveryCity,
            province,               //省区编号
            city,                   //市区编号
            district,               //区编号
            street,                 //街道编号
            deliveryCityNo,
            deliveryDistrict,
            deliveryDistrictNo,
            deliveryProvince,
            deliveryProvinceNo,
            consigneeCity,
            consigneeDistrict,
            consigneeProvince,      //收货人省份
            businessNo,             //业务编号
            business,               //业务名称
            service,                //服务类型
            serviceNo,              //服务类型编号
            productName,            //商品名称
            consigneeName,          //收货人姓名
            consigneePhone,         //收货人手机号码
            consigneeAddress,       //收货人地址
            deliveryContacts,        //发货人
            wblkone,                //箱编号1
            wblktwo,                //箱编号2
            orderSource,
            deliveryPhone;
    /**
     * These times are primitive longs, so an unset time reads as 0 rather than null. The code does
     * not fix their unit, so whoever fills them decides it.
     */
    private long arrangedStartTime, //派件完成开始时间
            arrangedEndTime,        //派件完成结束时间
            orderTime,          //订单派送时间
            signTime,               //签收时间
            operationTime;          //第一次操作时间，打开页面时为0
    /**
     * buttonType is explicitly set to 0, which is also its default. years, month and day are
     * stored apart from the long times, and nothing here derives them from operationTime or any
     * other field. A caller that changes one must keep the others in step itself.
     */
    private int position,           //订单position
            buttonType = 0,             //操作状态
             years,                 //操作时间年份
             month,                //操作时间月份
             day,                   //操作时间天数
            orderNum,               //订单内量货品数量
            firstOrder,             //首条订单
            isArriva;            //是否到达
    /**
     * Declared apart from the other long times but behaves the same: it defaults to 0 and holds
     * whatever the setter is given.
     */
    private long appointArrivalTime;    //预约到达时间
    /**
     * Doubles default to 0.0 and take any value, including negative ones, because the setters do
     * not check their input.
     */
    private double cargoPrice,
            price,              //价格
            totalVolume,            //总体积
            serviceMoney,
            totalWeight;            //总重量
    /**
     * Boxed Integer, so inside the bean "never set" (null) stays distinct from 0. getTotalBalse
     * hides that distinction from callers.
     */
    private Integer totalBalse;        //总余额
    /**
     * Flags default to false. The setters drop the "is" prefix (setChoose, setAllChoose,
     * setShowTime), following JavaBean naming for boolean properties.
     */
    private boolean isChoose,       //是否选中
            isAllChoose,        //是否全部选中
            isShowTime;         //是否显示时间轴
    /**
     * Stored as a String rather than a boolean, so any text is kept exactly as given; nothing here
     * parses it.
     */
    private String boolCollection;              //是否代收
    /**
     * opTime is independent of operationTime. Neither setter touches the other field.
     */
    private long opTime;
    private String checkText;
    /**
     * totalPackage is independent of orderNum. The two counts are never reconciled here.
     */
    private int totalPackage;

    /**
     * serviceMode, serviceModeName and serviceShowName are three free strings with nothing keeping
     * them consistent.
     */
    private String serviceMode;         //服务模式
    private String serviceModeName;
    private String serviceShowName;
    private String orderState;
    private String orderId;
    private String workerName;

    public String getOrderState() {
        return orderState;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public boolean isAllChoose() {
        return isAllChoose;
    }

    /**
     * Assigns straight to the field named isAllChoose; the parameter name differs only so that no
     * "this." is needed.
     */
    public void setAllChoose(boolean allChoose) {
        isAllChoose = allChoose;
    }

    /**
     * Primitive overload of setOperationTime. A long argument binds here, while a Long object
     * binds to the overload further down, which unboxes its argument.
     */
    public void setOperationTime(long operationTime) {
        this.operationTime = operationTime;
    }

    public boolean isShowTime() {
        return isShowTime;
    }

    public void setShowTime(boolean showTime) {
        isShowTime = showTime;
    }

    /**
     * getIsArriva and isArriva read the same int field, and setIsArriva and setArriva write it.
     * Either pair can be used and they always agree.
     */
    public int getIsArriva() {
        return isArriva;
    }

    public void setIsArriva(int isArriva) {
        this.isArriva = isArriva;
    }

    public int getFirstOrder() {
        return firstOrder;
    }

    public void setFirstOrder(int firstOrder) {
        this.firstOrder = firstOrder;
    }

    public String getBoolCollection() {
        return boolCollection;
    }

    public void setBoolCollection(String boolCollection) {
        this.boolCollection = boolCollection;
    }


    /**
     * Returns an int despite the "is" prefix, so it is not a boolean property accessor. It reads
     * the same field as getIsArriva.
     */
    public int isArriva() {
        return isArriva;
    }

    public void setArriva(int arriva) {
        isArriva = arriva;
    }

    public long getAppointArrivalTime() {
        return appointArrivalTime;
    }

    public void setAppointArrivalTime(long appointArrivalTime) {
        this.appointArrivalTime = appointArrivalTime;
    }

    public String getConsigneeCity() {
        return consigneeCity;
    }

    public void setConsigneeCity(String consigneeCity) {
        this.consigneeCity = consigneeCity;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public void setDeliveryCity(String deliveryCity) {
        this.deliveryCity = deliveryCity;
    }

    public String getDeliveryCityNo() {
        return deliveryCityNo;
    }

    public void setDeliveryCityNo(String deliveryCityNo) {
        this.deliveryCityNo = deliveryCityNo;
    }

    public String getDeliveryDistrict() {
        return deliveryDistrict;
    }

    public void setDeliveryDistrict(String deliveryDistrict) {
        this.deliveryDistrict = deliveryDistrict;
    }

    public String getDeliveryDistrictNo() {
        return deliveryDistrictNo;
    }

    public void setDeliveryDistrictNo(String deliveryDistrictNo) {
        this.deliveryDistrictNo = deliveryDistrictNo;
    }

    public String getDeliveryContacts() {
        return deliveryContacts;
    }

    public void setDeliveryContacts(String deliveryContacts) {
        this.deliveryContacts = deliveryContacts;
    }

    public String getDeliveryProvince() {
        return deliveryProvince;
    }

    public void setDeliveryProvince(String deliveryProvince) {
        this.deliveryProvince = deliveryProvince;
    }

    public String getDeliveryProvinceNo() {
        return deliveryProvinceNo;
    }

    public void setDeliveryProvinceNo(String deliveryProvinceNo) {
        this.deliveryProvinceNo = deliveryProvinceNo;
    }

    public String getConsigneeDistrict() {
        return consigneeDistrict;
    }

    public void setConsigneeDistrict(String consigneeDistrict) {
        this.consigneeDistrict = consigneeDistrict;
    }

    public String getConsigneeProvince() {
        return consigneeProvince;
    }

    public void setConsigneeProvince(String consigneeProvince) {
        this.consigneeProvince = consigneeProvince;
    }

    /**
     * Stored as given with no bounds check; the bean does not know the size of any list.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getButtonType() {
        return buttonType;
    }

    /**
     * Any int is accepted, and no other field changes with it.
     */
    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public String getCheckText() {
        return checkText;
    }

    public void setCheckText(String checkText) {
        this.checkText = checkText;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getServiceShowName() {
        return serviceShowName;
    }

    public void setServiceShowName(String serviceShowName) {
        this.serviceShowName = serviceShowName;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getServiceMode() {
        return serviceMode;
    }

    public void setServiceMode(String serviceMode) {
        this.serviceMode = serviceMode;
    }

    public String getServiceModeName() {
        return serviceModeName;
    }

    public void setServiceModeName(String serviceModeName) {
        this.serviceModeName = serviceModeName;
    }

    public String getWblkone() {
        return wblkone;
    }

    public void setWblkone(String wblkone) {
        this.wblkone = wblkone;
    }

    public String getWblktwo() {
        return wblktwo;
    }

    public void setWblktwo(String wblktwo) {
        this.wblktwo = wblktwo;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public long getArrangedStartTime() {
        return arrangedStartTime;
    }

    public void setArrangedStartTime(long arrangedStartTime) {
        this.arrangedStartTime = arrangedStartTime;
    }

    public long getArrangedEndTime() {
        return arrangedEndTime;
    }

    public void setArrangedEndTime(long arrangedEndTime) {
        this.arrangedEndTime = arrangedEndTime;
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

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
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

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Null maps to 0 so callers never unbox null. For example, unset gives 0, and after
     * setTotalBalse(25) the call gives 25.
     */
    public int getTotalBalse() {
        return totalBalse == null ? 0 : totalBalse;
    }

    /**
     * Accepts null, which puts the total back to its "unset" state that the getter reports as 0.
     */
    public void setTotalBalse(Integer totalBalse) {
        this.totalBalse = totalBalse;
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

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public double getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(double totalVolume) {
        this.totalVolume = totalVolume;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public int getTotalPackage() {
        return totalPackage;
    }

    public void setTotalPackage(int totalPackage) {
        this.totalPackage = totalPackage;
    }

    public double getServiceMoney() {
        return serviceMoney;
    }

    public double getCargoPrice() {
        return cargoPrice;
    }

    public void setServiceMoney(double serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public void setCargoPrice(double cargoPrice) {
        this.cargoPrice = cargoPrice;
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

    /**
     * Reads 0 until one of the two setters is called.
     */
    public long getOperationTime() {
        return operationTime;
    }

    /**
     * The Long is unboxed on assignment, so passing null throws NullPointerException. A non-null
     * value behaves like the primitive overload.
     */
    public void setOperationTime(Long operationTime) {
        this.operationTime = operationTime;
    }

    public long getOpTime() {
        return opTime;
    }

    public void setOpTime(long opTime) {
        this.opTime = opTime;
    }
}

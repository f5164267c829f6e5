/*
 * Holds one order's detail data as a plain Serializable bean. It has scalar fields for times,
 * contact strings and identifiers, three nested objects (OrderFreezes, OrderTurnInfoIng,
 * OrderInfoBeanReturn) and ten typed lists. Every accessor reads or writes its field directly,
 * with no validation, defaulting or copying. Callers therefore share the very list and object
 * instances they pass in or get back. No call order is required: unset references stay null, and
 * unset long or int fields read as 0.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单信息实体Model
 */
public class OrderInfoModel implements Serializable {

    private String placeOrderPicture;
    /**
     * 收货人预约时间
     */
    private long orderExpectServiceDate;
    /**
     * 电话
     */
    private String fhbMerchantPhone;
    /**
     * 名字
     */
    private String fhbMerchantName;

    /**
     * The accessors are spelled getmJdVerificationCode and setmJdVerificationCode, keeping the
     * field's lowercase first letter, so anything that matches properties by accessor name sees
     * that exact spelling. Rename the field and its accessors together.
     */
    private String mJdVerificationCode;
    /**
     * 下单时间
     */
    private long orderTime;

    /**
     * Nested objects are stored by reference. Under Java serialization, each non-null one must
     * itself be Serializable, or writing this object fails with NotSerializableException.
     */
    private OrderFreezes orderFreezes;

    /**
     * The numeric getters of OrderTurnInfoIng return 0 for unset values. A reader going through
     * getOrderTurnInfoIng() therefore needs a null check only on the object itself, not on its
     * counts or state.
     */
    private OrderTurnInfoIng orderTurnInfoIng;
    /**
     * 派单的师傅id
     */
    private String assignWorkerId;

    private OrderInfoBeanReturn orderData;

    /**
     * Every list field starts null, and its setter stores the caller's list as is. Code iterating
     * any list getter must handle null when that list was never set, and must expect changes made
     * elsewhere to the same list to show here.
     */
    private List<PrepaidAmount> prepaidAmount;//定金


    private List<OrderCost> costList;//实收款项

    private List<OrderGoods> goodsList;//商品详情

    private List<OrderNode> nodeList;//订单状态节点

    private List<OrderFollowUp> followUpList;//回访记录

    private List<OrderVerifiy> verifiyList;//核销记录

    private List<OrderAppointment> appointmentList;//预约记录

    private List<Property> propertyList;//服务属性

    /**
     * OrderSign.getFoundtime() turns a missing time into 0, so entries in this list can be
     * compared or sorted by time without null checks.
     */
    private List<OrderSign> sign;//交货结果

    private List<Evaluate> evaluates;//评价列表

    /**
     * appointArrivalTime, picUpTime and orderTime are primitive longs, so a value that was never
     * set reads back as 0 rather than null. Callers cannot tell "unset" from a stored 0.
     */
    private long appointArrivalTime;

    private String scmOrderNo;

    public String getScmOrderNo() {
        return scmOrderNo;
    }

    public void setScmOrderNo(String scmOrderNo) {
        this.scmOrderNo = scmOrderNo;
    }

    /**
     * The isArriva field is declared further down. Methods may use a field declared later, so its
     * placement has no effect. This getIsArriva/setIsArriva pair differs from OrderModel's
     * isArriva()/setArriva pair for the same field name.
     */
    public int getIsArriva() {
        return isArriva;
    }

    public void setIsArriva(int isArriva) {
        this.isArriva = isArriva;
    }

    private int isArriva;

    public long getAppointArrivalTime() {
        return appointArrivalTime;
    }

    public void setAppointArrivalTime(long appointArrivalTime) {
        this.appointArrivalTime = appointArrivalTime;
    }

    public long getPicUpTime() {
        return picUpTime;
    }

    public void setPicUpTime(long picUpTime) {
        this.picUpTime = picUpTime;
    }

    private long picUpTime;

    public String getPlaceOrderPicture() {
        return placeOrderPicture;
    }

    public void setPlaceOrderPicture(String placeOrderPicture) {
        this.placeOrderPicture = placeOrderPicture;
    }

    public long getOrderExpectServiceDate() {
        return orderExpectServiceDate;
    }

    public void setOrderExpectServiceDate(long orderExpectServiceDate) {
        this.orderExpectServiceDate = orderExpectServiceDate;
    }

    public String getFhbMerchantPhone() {
        return fhbMerchantPhone;
    }

    public void setFhbMerchantPhone(String fhbMerchantPhone) {
        this.fhbMerchantPhone = fhbMerchantPhone;
    }

    public String getFhbMerchantName() {
        return fhbMerchantName;
    }

    public void setFhbMerchantName(String fhbMerchantName) {
        this.fhbMerchantName = fhbMerchantName;
    }

    public String getmJdVerificationCode() {
        return mJdVerificationCode;
    }

    public void setmJdVerificationCode(String mJdVerificationCode) {
        this.mJdVerificationCode = mJdVerificationCode;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public OrderFreezes getOrderFreezes() {
        return orderFreezes;
    }

    public void setOrderFreezes(OrderFreezes orderFreezes) {
        this.orderFreezes = orderFreezes;
    }

    public OrderTurnInfoIng getOrderTurnInfoIng() {
        return orderTurnInfoIng;
    }

    public void setOrderTurnInfoIng(OrderTurnInfoIng orderTurnInfoIng) {
        this.orderTurnInfoIng = orderTurnInfoIng;
    }

    public String getAssignWorkerId() {
        return assignWorkerId;
    }

    public void setAssignWorkerId(String assignWorkerId) {
        this.assignWorkerId = assignWorkerId;
    }

    public OrderInfoBeanReturn getOrderData() {
        return orderData;
    }

    public void setOrderData(OrderInfoBeanReturn orderData) {
        this.orderData = orderData;
    }

    public List<OrderCost> getCostList() {
        return costList;
    }

    public void setCostList(List<OrderCost> costList) {
        this.costList = costList;
    }

    public List<PrepaidAmount> getPrepaidAmount() {
        return prepaidAmount;
    }

    public void setPrepaidAmount(List<PrepaidAmount> prepaidAmount) {
        this.prepaidAmount = prepaidAmount;
    }

    public List<OrderGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<OrderGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public List<OrderNode> getNodeList() {
        return nodeList;
    }

    public void setNodeList(List<OrderNode> nodeList) {
        this.nodeList = nodeList;
    }

    public List<OrderFollowUp> getFollowUpList() {
        return followUpList;
    }

    public void setFollowUpList(List<OrderFollowUp> followUpList) {
        this.followUpList = followUpList;
    }

    public List<OrderVerifiy> getVerifiyList() {
        return verifiyList;
    }

    public void setVerifiyList(List<OrderVerifiy> verifiyList) {
        this.verifiyList = verifiyList;
    }

    public List<OrderAppointment> getAppointmentList() {
        return appointmentList;
    }

    public void setAppointmentList(List<OrderAppointment> appointmentList) {
        this.appointmentList = appointmentList;
    }

    public List<Property> getPropertyList() {
        return propertyList;
    }

    public void setPropertyList(List<Property> propertyList) {
        this.propertyList = propertyList;
    }

    public List<OrderSign> getSign() {
        return sign;
    }

    public void setSign(List<OrderSign> sign) {
        this.sign = sign;
    }

    public List<Evaluate> getEvaluates() {
        return evaluates;
    }

    public void setEvaluates(List<Evaluate> evaluates) {
        this.evaluates = evaluates;
    }
}

/*
 * Carries one refund record as a mutable, Serializable bean. It holds the order and refund
 * amounts, the refund's memo, picture and state codes, and who created and last updated it. It
 * also holds optional appeal, arbitration and refund-arrival details. Each field has a plain
 * getter and setter with no checks, conversions or links between fields, so any rule between
 * amounts or states lives in the code that fills the bean. Instances can be serialized whole
 * because every field is a primitive or a String.
 */
package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

public class RefundManageDetailsBean implements Serializable {
    /**
     * Identity and order links; these String ids stay null until set, since the class has no
     * constructor that fills them.
     */
    private String id;
    private String orderId;
    private String userId;
    /**
     * Money is held as double, so sums and comparisons of orderAmount and refundAmount carry
     * binary rounding, and an unset amount reads as 0.0, which looks the same as a real zero.
     */
    private double orderAmount;
    private double refundAmount;
    private String refundSerNo;
    private String refundMemo;
    private String refundPic;
    /**
     * refundService, refundOrderState, state and procStatus are bare int codes with no constants
     * defined here; an unset one reads as 0, so 0 means either never set or a code the sender
     * chose.
     */
    private int refundService;
    private int refundOrderState;
    private String refundUserId;
    /**
     * foundDate is a long while updateDate is a String, so the creation and update times arrive in
     * different forms and need separate handling to compare or display.
     */
    private long foundDate;
    /**
     * Ids and display names are separate fields (founder and founderName, updater and
     * updaterName); setting one never changes the other.
     */
    private String founder;
    private int state;
    private int procStatus;
    private String updateDate;
    private String updaterName;
    private String updater;
    private String founderName;
    /**
     * Another bare int code, 0 when unset.
     */
    private int refundScheme;
    private String scmOrderId;

    /**
     * The appeal and arbitration groups are independent of the request fields: nothing here ties
     * arbitrationAmount to refundAmount or orderAmount, and an unset appealDate or arbitrationDate
     * reads as 0.
     */
    private String appealMemo;//申诉原因说明
    private String appealPic;//申诉凭据图片地址
    private long appealDate;//申诉时间
    private String appealUserName;//申诉人姓名
    private String appealUserId;//申诉人编号
    private String arbitrationMemo;
    private double arbitrationAmount;//裁决退款金额
    private String arbitrationPic;//裁决凭据
    private long arbitrationDate;//裁决时间
    private String arbitrationUserId;//裁决人编号
    private String arbitrationUserName;//裁决人姓名

    /**
     * The refund-arrival group keeps its own date, amount and state code beside the request
     * fields, so refundArriveAmount can differ from refundAmount and both values are retained.
     */
    private long refundArriveDate;
    private double refundArriveAmount;
    private int refundArriveOrderState;

    /**
     * Accessors for refundScheme and scmOrderId come first; all the others follow the order in
     * which the fields are declared.
     */
    public int getRefundScheme() {
        return refundScheme;
    }

    public void setRefundScheme(int refundScheme) {
        this.refundScheme = refundScheme;
    }

    public String getScmOrderId() {
        return scmOrderId;
    }

    public void setScmOrderId(String scmOrderId) {
        this.scmOrderId = scmOrderId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundSerNo() {
        return refundSerNo;
    }

    public void setRefundSerNo(String refundSerNo) {
        this.refundSerNo = refundSerNo;
    }

    public String getRefundMemo() {
        return refundMemo;
    }

    public void setRefundMemo(String refundMemo) {
        this.refundMemo = refundMemo;
    }

    public String getRefundPic() {
        return refundPic;
    }

    public void setRefundPic(String refundPic) {
        this.refundPic = refundPic;
    }

    public int getRefundService() {
        return refundService;
    }

    public void setRefundService(int refundService) {
        this.refundService = refundService;
    }

    public int getRefundOrderState() {
        return refundOrderState;
    }

    public void setRefundOrderState(int refundOrderState) {
        this.refundOrderState = refundOrderState;
    }

    public String getRefundUserId() {
        return refundUserId;
    }

    public void setRefundUserId(String refundUserId) {
        this.refundUserId = refundUserId;
    }

    /**
     * Returns the raw long as set, with no unit or time zone conversion.
     */
    public long getFoundDate() {
        return foundDate;
    }

    public void setFoundDate(long foundDate) {
        this.foundDate = foundDate;
    }

    public String getFounder() {
        return founder;
    }

    public void setFounder(String founder) {
        this.founder = founder;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProcStatus() {
        return procStatus;
    }

    public void setProcStatus(int procStatus) {
        this.procStatus = procStatus;
    }

    /**
     * Returns the exact String that was set, without parsing it.
     */
    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdaterName() {
        return updaterName;
    }

    public void setUpdaterName(String updaterName) {
        this.updaterName = updaterName;
    }

    public String getUpdater() {
        return updater;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public String getFounderName() {
        return founderName;
    }

    public void setFounderName(String founderName) {
        this.founderName = founderName;
    }

    public String getAppealMemo() {
        return appealMemo;
    }

    public void setAppealMemo(String appealMemo) {
        this.appealMemo = appealMemo;
    }

    public String getAppealPic() {
        return appealPic;
    }

    public void setAppealPic(String appealPic) {
        this.appealPic = appealPic;
    }

    public long getAppealDate() {
        return appealDate;
    }

    public void setAppealDate(long appealDate) {
        this.appealDate = appealDate;
    }

    public String getAppealUserName() {
        return appealUserName;
    }

    public void setAppealUserName(String appealUserName) {
        this.appealUserName = appealUserName;
    }

    public String getAppealUserId() {
        return appealUserId;
    }

    public void setAppealUserId(String appealUserId) {
        this.appealUserId = appealUserId;
    }

    public String getArbitrationMemo() {
        return arbitrationMemo;
    }

    public void setArbitrationMemo(String arbitrationMemo) {
        this.arbitrationMemo = arbitrationMemo;
    }

    public double getArbitrationAmount() {
        return arbitrationAmount;
    }

    public void setArbitrationAmount(double arbitrationAmount) {
        this.arbitrationAmount = arbitrationAmount;
    }

    public String getArbitrationPic() {
        return arbitrationPic;
    }

    public void setArbitrationPic(String arbitrationPic) {
        this.arbitrationPic = arbitrationPic;
    }

    public long getArbitrationDate() {
        return arbitrationDate;
    }

    public void setArbitrationDate(long arbitrationDate) {
        this.arbitrationDate = arbitrationDate;
    }

    public String getArbitrationUserId() {
        return arbitrationUserId;
    }

    public void setArbitrationUserId(String arbitrationUserId) {
        this.arbitrationUserId = arbitrationUserId;
    }

    public String getArbitrationUserName() {
        return arbitrationUserName;
    }

    public void setArbitrationUserName(String arbitrationUserName) {
        this.arbitrationUserName = arbitrationUserName;
    }

    public long getRefundArriveDate() {
        return refundArriveDate;
    }

    public void setRefundArriveDate(long refundArriveDate) {
        this.refundArriveDate = refundArriveDate;
    }

    public double getRefundArriveAmount() {
        return refundArriveAmount;
    }

    public void setRefundArriveAmount(double refundArriveAmount) {
        this.refundArriveAmount = refundArriveAmount;
    }

    public int getRefundArriveOrderState() {
        return refundArriveOrderState;
    }

    public void setRefundArriveOrderState(int refundArriveOrderState) {
        this.refundArriveOrderState = refundArriveOrderState;
    }
}

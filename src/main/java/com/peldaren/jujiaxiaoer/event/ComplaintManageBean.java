/*
 * Serializable holder for one complaint record tied to an order: order and service identifiers,
 * province, city and district codes with names, consignee contact details, complaint type and
 * amount, punishment fields and query fields. It has no logic, and each accessor reads or replaces
 * one field without checks. Many fields are typed Object, so their values and null-ness depend on
 * whoever fills the bean, and readers must test types before casting.
 */
package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

public class ComplaintManageBean implements Serializable {

    private String id;
    /**
     * orderId and orderNo are both Strings held separately; nothing here checks that they refer to
     * the same order.
     */
    private String orderId;
    private String orderNo;
    /**
     * complainCode, complainType and complainTypeName are separate Strings, and setting one does
     * not update the others, so code that changes the type must set the name too.
     */
    private String complainCode;
    /**
     * serviceNo and service pair a code with a name, again with no link between them enforced.
     */
    private String serviceNo;
    private String service;
    private String orderState;
    /**
     * Each region comes as a code and name pair (provinceNo/province, cityNo/city,
     * districtNo/district), stored independently, so nothing here keeps a code matching its name.
     */
    private String provinceNo;
    private String province;
    private String cityNo;
    private String city;
    private String districtNo;
    private String district;
    /**
     * Consignee name, phone and address are plain Strings with no format or length check.
     */
    private String consigneeName;
    private String consigneePhone;
    private String consigneeAddress;
    /**
     * abnormalType and objectType are Strings with no fixed set of values in this class.
     */
    private String abnormalType;
    private String objectType;
    private String complainType;
    private String complainTypeName;
    /**
     * A double, so decimal amounts may carry binary rounding; it defaults to 0.0 and accepts
     * negative values.
     */
    private double complainMoney;
    private String complainName;
    /**
     * complainTime, punishTime and punishDisposeTime are longs that default to zero when unset,
     * while startTime and endTime are Object and default to null.
     */
    private long complainTime;
    private Object startTime;
    private Object endTime;
    /**
     * objectId is Object while objectType is a String, so the type label and the id carry
     * different value types.
     */
    private Object objectId;
    /**
     * Explicitly starts at 0; setIsComplain accepts any int, and this class gives no meaning to
     * other values.
     */
    private int isComplain=0;
    /**
     * punishName and punishTime are set independently, so a name may be present with a zero time
     * or the reverse.
     */
    private String punishName;
    private long punishTime;
    /**
     * punishDisposeName is Object though punishName is a String, so the two name fields cannot be
     * handled alike.
     */
    private Object punishDisposeName;
    private long punishDisposeTime;
    /**
     * result, type, queryType and codeQueryType are all Object and null until set, with no typed
     * accessors.
     */
    private Object result;
    private Object type;
    private Object queryType;
    private Object codeQueryType;
    // 申诉表id
    private String shenSuId;

    public String getComplainTypeName() {
        return complainTypeName;
    }

    public void setComplainTypeName(String complainTypeName) {
        this.complainTypeName = complainTypeName;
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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getComplainCode() {
        return complainCode;
    }

    public void setComplainCode(String complainCode) {
        this.complainCode = complainCode;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getProvinceNo() {
        return provinceNo;
    }

    public void setProvinceNo(String provinceNo) {
        this.provinceNo = provinceNo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityNo() {
        return cityNo;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrictNo() {
        return districtNo;
    }

    public void setDistrictNo(String districtNo) {
        this.districtNo = districtNo;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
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

    public String getAbnormalType() {
        return abnormalType;
    }

    public void setAbnormalType(String abnormalType) {
        this.abnormalType = abnormalType;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getComplainType() {
        return complainType;
    }

    public void setComplainType(String complainType) {
        this.complainType = complainType;
    }

    public double getComplainMoney() {
        return complainMoney;
    }

    public void setComplainMoney(double complainMoney) {
        this.complainMoney = complainMoney;
    }

    public String getComplainName() {
        return complainName;
    }

    public void setComplainName(String complainName) {
        this.complainName = complainName;
    }

    public long getComplainTime() {
        return complainTime;
    }

    public void setComplainTime(long complainTime) {
        this.complainTime = complainTime;
    }

    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public Object getObjectId() {
        return objectId;
    }

    public void setObjectId(Object objectId) {
        this.objectId = objectId;
    }

    public int getIsComplain() {
        return isComplain;
    }

    public void setIsComplain(int isComplain) {
        this.isComplain = isComplain;
    }

    public String getPunishName() {
        return punishName;
    }

    public void setPunishName(String punishName) {
        this.punishName = punishName;
    }

    public long getPunishTime() {
        return punishTime;
    }

    public void setPunishTime(long punishTime) {
        this.punishTime = punishTime;
    }

    public Object getPunishDisposeName() {
        return punishDisposeName;
    }

    public void setPunishDisposeName(Object punishDisposeName) {
        this.punishDisposeName = punishDisposeName;
    }

    public long getPunishDisposeTime() {
        return punishDisposeTime;
    }

    public void setPunishDisposeTime(long punishDisposeTime) {
        this.punishDisposeTime = punishDisposeTime;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getQueryType() {
        return queryType;
    }

    public void setQueryType(Object queryType) {
        this.queryType = queryType;
    }

    public Object getCodeQueryType() {
        return codeQueryType;
    }

    public void setCodeQueryType(Object codeQueryType) {
        this.codeQueryType = codeQueryType;
    }

    /**
     * Kept separate from id; both are Strings and neither is derived from the other.
     */
    public String getShenSuId() {
        return shenSuId;
    }

    public void setShenSuId(String shenSuId) {
        this.shenSuId = shenSuId;
    }
}

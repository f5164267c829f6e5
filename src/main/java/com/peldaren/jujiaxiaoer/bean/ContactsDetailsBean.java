/*
 * Holds the details of one contact. These include an int type, a messaging account name, a group
 * id, the user id and a separate id, the name and head photo, the registered phone, province, city
 * and service text, and a set of int counters for complaints, messages, drawback orders, abnormal
 * orders, service orders, good evaluations, money and finished users. Values are only stored and
 * returned, and counters read as 0 until set.
 */
package com.peldaren.jujiaxiaoer.bean;

/**
 * 联系人详情
 */

public class ContactsDetailsBean {

    /**
     * type is an int with no meanings defined here. Code that branches on it must supply those
     * meanings itself.
     */
    private int type;
    private String easemobName;
    /**
     * teamId holds the group id and stays null for a contact that never had it set.
     */
    private String teamId;//群Id
    private String userId;
    private String name;
    private String headPhoto;
    /**
     * All the counters are ints set independently. No total or ratio is kept, so any derived
     * figure must be computed by the caller.
     */
    private int complainCount;
    private String registerPhone;
    private int messageCount;
    private int drawBackOrder;
    private String province;
    private String city;
    private String service;
    private int abnormalCount;
    private int serviceOrder;
    private int evalueGoods;
    /**
     * id and userId are separate fields, and neither is derived from the other.
     */
    private String id;
    private int moneyCount;
    /**
     * finishCont counts users with completed deals, and the field name is spelled "Cont".
     */
    private int finishCont;//成交用户数量

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public int getAbnormalCount() {
        return abnormalCount;
    }

    public void setAbnormalCount(int abnormalCount) {
        this.abnormalCount = abnormalCount;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getComplainCount() {
        return complainCount;
    }

    public void setComplainCount(int complainCount) {
        this.complainCount = complainCount;
    }

    public int getDrawBackOrder() {
        return drawBackOrder;
    }

    public void setDrawBackOrder(int drawBackOrder) {
        this.drawBackOrder = drawBackOrder;
    }

    public int getEvalueGoods() {
        return evalueGoods;
    }

    public void setEvalueGoods(int evalueGoods) {
        this.evalueGoods = evalueGoods;
    }

    public int getFinishCont() {
        return finishCont;
    }

    public void setFinishCont(int finishCont) {
        this.finishCont = finishCont;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getMoneyCount() {
        return moneyCount;
    }

    public void setMoneyCount(int moneyCount) {
        this.moneyCount = moneyCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRegisterPhone() {
        return registerPhone;
    }

    public void setRegisterPhone(String registerPhone) {
        this.registerPhone = registerPhone;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public int getServiceOrder() {
        return serviceOrder;
    }

    public void setServiceOrder(int serviceOrder) {
        this.serviceOrder = serviceOrder;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEasemobName() {
        return easemobName;
    }

    public void setEasemobName(String easemobName) {
        this.easemobName = easemobName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Serializable holder for one request record between a user and an operator: ids, state and type
 * codes, requester and request time, operator details, and update fields. Every accessor reads or
 * replaces a single field with no checks.
 */
package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

public class ContactBean implements Serializable {

    /**
     * id
     */
    private String id;
    //用户id
    private String userId;
    //操作人用户id
    private String opUserId;
    //状态
    private int state;
    //类型
    private int type;
    //申请时间
    private long foundertime;
    //申请人
    private String founder;
    //操作人服务
    private String opService;
    //操作人姓名
    private String opName;
    //操作人注册号码
    private String opRegisterPhone;
    //操作人头像
    private String opHeadPhoto;
    //更新时间
    private long updatetime;
    //更新人
    private long updater;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOpUserId() {
        return opUserId;
    }

    public void setOpUserId(String opUserId) {
        this.opUserId = opUserId;
    }

    /**
     * state and type are ints defaulting to 0; this class defines no values for them, so their
     * meaning lies with the code that sets and reads them.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Held in a long that is 0 when never set; updatetime works the same way.
     */
    public long getFoundertime() {
        return foundertime;
    }

    public void setFoundertime(long foundertime) {
        this.foundertime = foundertime;
    }

    /**
     * founder is a String while updater is a long, so the two person fields differ in type and
     * updater cannot be null.
     */
    public String getFounder() {
        return founder;
    }

    public void setFounder(String founder) {
        this.founder = founder;
    }

    public String getOpService() {
        return opService;
    }

    public void setOpService(String opService) {
        this.opService = opService;
    }

    public String getOpName() {
        return opName;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public String getOpRegisterPhone() {
        return opRegisterPhone;
    }

    public void setOpRegisterPhone(String opRegisterPhone) {
        this.opRegisterPhone = opRegisterPhone;
    }

    public String getOpHeadPhoto() {
        return opHeadPhoto;
    }

    public void setOpHeadPhoto(String opHeadPhoto) {
        this.opHeadPhoto = opHeadPhoto;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Defaults to 0 rather than null, so an unset updater cannot be told apart from a stored value
     * of 0.
     */
    public long getUpdater() {
        return updater;
    }

    public void setUpdater(long updater) {
        this.updater = updater;
    }
}

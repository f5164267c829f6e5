/*
 * Holds one record made of the op-prefixed strings (name, register phone, service, head photo,
 * user id), plus its own id and an int type. Each value is stored and returned unchanged. type is
 * 0 until set, and no allowed values are enforced.
 */
package com.peldaren.jujiaxiaoer.bean;

public class NewFriendsBean {
    private String opService;
    private String opRegisterPhone;
    private String opName;
    private String opHeadPhoto;
    /**
     * This record's own id, kept separate from opUserId; nothing here links or copies one to the
     * other.
     */
    private String id;
    private int type;
    private String opUserId;


    public String getOpName() {
        return opName;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOpService() {
        return opService;
    }

    public void setOpService(String opService) {
        this.opService = opService;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOpUserId() {
        return opUserId;
    }

    public void setOpUserId(String opUserId) {
        this.opUserId = opUserId;
    }
}

/*
 * Client user record that extends BaseModel with personal and account details: codes, phone, name,
 * a success count, a first character, two password strings, a head photo, a session id, money, a
 * user type, a check status and a profile-complete flag. Apart from getTypeName, which derives a
 * label from userType, every member is a plain field accessor.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * 客户端用户类，包含个人信息和商家信息
 */

public class CommonUserClient extends BaseModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable across builds as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 64610889834882408L;
    private String  userCode;
    private String  tel;
    private String  userName;
    private int  successsum;
    private String  firstCharacter;
    private String loginPw;
    private String pocketPw;
    private String headPhoto;
    private String sessionId;
    private double money;
    private int userType;
    private String checkStatus;
    private boolean isPerfectInfo;

    public String getFirstCharacter() {
        return firstCharacter;
    }

    public void setFirstCharacter(String firstCharacter) {
        this.firstCharacter = firstCharacter;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSuccesssum() {
        return successsum;
    }

    public void setSuccesssum(int successsum) {
        this.successsum = successsum;
    }

    public String getLoginPw() {
        return loginPw;
    }

    public void setLoginPw(String loginPw) {
        this.loginPw = loginPw;
    }

    public String getPocketPw() {
        return pocketPw;
    }

    public void setPocketPw(String pocketPw) {
        this.pocketPw = pocketPw;
    }

    /**
     * The accessors spell it Headphoto while the field is headPhoto; name-based mapping sees the
     * field spelling.
     */
    public String getHeadphoto() {
        return headPhoto;
    }

    public void setHeadphoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getTypeName() {
        // Only 1 gives "个人"; every other value, including the default 0, gives "商家".
        return userType == 1 ? "个人" : "商家";
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * The field is isPerfectInfo, but the accessors follow the boolean property pattern
     * isPerfectInfo and setPerfectInfo.
     */
    public boolean isPerfectInfo() {
        return isPerfectInfo;
    }

    public void setPerfectInfo(boolean perfectInfo) {
        isPerfectInfo = perfectInfo;
    }
}

/*
 * Holds one user's registration and login details as a serializable bean, and LoginModel.login and
 * RegisterModel.register both take it. Several getters replace a missing value with a default:
 * companyName, idCard, picData and skill read back as an empty string when null, and msfrate reads
 * back as "0.0" when null or empty. Callers therefore see these defaults rather than the stored
 * null, and containMustPrarm relies on the same getters to decide whether the required fields are
 * filled.
 */
package com.alibaba.sdk.android.msf.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 众包用户的注册信息
 */
public class MsfUserDTO implements Serializable {

    /**
     * Fixed at 1L, so serialized forms stay compatible across builds only while the field layout
     * stays compatible; changing this value makes previously serialized objects fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty string, but setName can still store null, and getName returns it
     * unchanged.
     */
    private String  name = "";
    private String  companyName = "";
    private String  mobile;
    private String  mobileCardId;
    private String  deviceId;
    private String  system;
    private Long    roleType;
    private Long    bizType;
    private Short   status;
    private Date    regTime;
    private Date    loginTime;
    private String  regIp;
    //身份证号
    private String  idCard;
    //图片url
    private String  picurl;
    //图片的base64编码
    private String  picData;

    private String	cityName;

    private String	citycode;

    //接单技能类型
    private String	skill;

    private String  identifyCode = null;

    /**
     * No default is given, so it starts at 0, and its setter accepts any int, negatives included.
     */
    private int     identifyCount;
    //接单积分,默认0.0
    private String  msfrate		= "0.0";
    
	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * 没有值时返回空串，防止空指针
     */
    public String getCompanyName() {
        if (companyName == null) {
            return "";
        }
        return companyName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobileCardId(String mobileCardId) {
        this.mobileCardId = mobileCardId;
    }

    public String getMobileCardId() {
        return mobileCardId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setRoleType(Long roleType) {
        this.roleType = roleType;
    }

    public Long getRoleType() {
        return roleType;
    }

    public void setBizType(Long bizType) {
        this.bizType = bizType;
    }

    public Long getBizType() {
        return bizType;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Short getStatus() {
        return status;
    }

    public void setRegTime(Date regTime) {
        this.regTime = regTime;
    }

    public Date getRegTime() {
        return regTime;
    }

    public void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }

    public Date getLoginTime() {
        return loginTime;
    }

    public void setRegIp(String regIp) {
        this.regIp = regIp;
    }

    public String getRegIp() {
        return regIp;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCard() {
        // Turning null into "" here means containMustPrarm never sees a null idCard, only an empty
        // one.
        if (idCard == null) {
            return "";
        }
        return idCard;
    }

    public String getIdentifyCode() {
        return identifyCode;
    }

    public void setIdentifyCode(String identifyCode) {
        this.identifyCode = identifyCode;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getPicData() {
        if (picData == null) {
            return "";
        }
        return picData;
    }

    public void setPicData(String picData) {
        this.picData = picData;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getSkill() {
        if (skill == null) {
            return "";
        }
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public int getIdentifyCount() {
        return identifyCount;
    }

    public void setIdentifyCount(int identifyCount) {
        this.identifyCount = identifyCount;
    }

    public String getMsfrate() {
        // Only null and "" fall back, and the text is not checked as a number: setMsfrate("") then
        // reading gives "0.0", setMsfrate("4.5") gives "4.5", and setMsfrate("abc") gives "abc".
        if (msfrate != null && !"".equals(msfrate)) {
            return msfrate;
        }
        return "0.0";
    }

    public void setMsfrate(String msfrate) {
        this.msfrate = msfrate;
    }

    /**
     * 判断必参是否存在
     */
    public boolean containMustPrarm() {
        // Name must be non-null and non-empty, and mobile only non-null. Because getIdCard turns
        // null into "", a missing idCard fails through the emptiness test. Example: name "A",
        // mobile "", idCard null returns false via idCard, while name "A", mobile "", idCard "X"
        // returns true.
        return this.getName() != null && this.getMobile() != null
                && !"".equals(this.getName())
                && this.getIdCard() != null
                && !"".equals(this.getIdCard());
    }
}

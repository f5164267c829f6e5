package com.alibaba.sdk.android.msf.dto;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One verification sent to the msf identify call (serialized by fastjson through its getters),
 * with the picked local pictures kept aside for upload.
 */
public class MsfIdentifyDTO implements Serializable {

    /**
     * Starts as an empty list, so getImgUrls returns null only after setImgUrls(null).
     */
    private List<String> imgUrls = new ArrayList<String>();
    private String identifyCode;
    /**
     * Boxed types stay null until set, so fastjson leaves them out of the JSON, unlike id, flag
     * and serviceType, which go out as 0.
     */
    private Double identifyLatitude;
    private Double identifyLongitude;
    private Long identifyUserMobile;
    private long id;
    private String deviceId;
    private String imgStr;
    private String ctime;
    private int flag;
    private String ttid;
    private String orderIds;
    private String outId;
    private String tpId;
    private int serviceType;
    private String identifySource;
    /**
     * Has no getter, so it never reaches the JSON; only pullLocalimgs and noJsonLocalimgs touch
     * it.
     */
    private List<File> localimgs;

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getIdentifyCode() {
        return identifyCode;
    }

    public void setIdentifyCode(String identifyCode) {
        this.identifyCode = identifyCode;
    }

    public Double getIdentifyLatitude() {
        return identifyLatitude;
    }

    public void setIdentifyLatitude(Double identifyLatitude) {
        this.identifyLatitude = identifyLatitude;
    }

    public Double getIdentifyLongitude() {
        return identifyLongitude;
    }

    public void setIdentifyLongitude(Double identifyLongitude) {
        this.identifyLongitude = identifyLongitude;
    }

    public Long getIdentifyUserMobile() {
        return identifyUserMobile;
    }

    public void setIdentifyUserMobile(Long identifyUserMobile) {
        this.identifyUserMobile = identifyUserMobile;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getImgStr() {
        return imgStr;
    }

    public void setImgStr(String imgStr) {
        this.imgStr = imgStr;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getTtid() {
        return ttid;
    }

    public void setTtid(String ttid) {
        this.ttid = ttid;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public String getTpId() {
        return tpId;
    }

    public void setTpId(String tpId) {
        this.tpId = tpId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getIdentifySource() {
        return identifySource;
    }

    public void setIdentifySource(String identifySource) {
        this.identifySource = identifySource;
    }

    /**
     * Keeps the picked local pictures for upload; not a bean property, so fastjson leaves
     * it out of the JSON sent to the server.
     */
    public void pullLocalimgs(List<File> localimgs) {
        this.localimgs = localimgs;
    }

    /**
     * The local pictures set by pullLocalimgs (empty when none), without the null
     * placeholders a picture grid may hold.
     */
    public List<File> noJsonLocalimgs() {
        // A new list on every call, so changes made by the caller do not reach localimgs.
        List<File> files = new ArrayList<File>();
        if (localimgs != null) {
            for (File file : localimgs) {
                // Grid slots with no picture are null and are dropped here.
                if (file != null) {
                    files.add(file);
                }
            }
        }
        return files;
    }
}

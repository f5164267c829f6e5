package com.alibaba.sdk.android.msf.plugin;

/**
 * What the verify screen hands back to the partner screen that opened it, as JSON under the
 * extra "ResultToPartner": the order context it was opened with and whether sign-in and
 * verification succeeded.
 */
public class ResultToPartner {

    private String imgpath;
    private String orderIds;
    private String outerId;
    /**
     * Reported as 0 when never set.
     */
    private int serviceType;
    /**
     * Both outcome flags default to false, so a result handed back before sign-in or verification
     * ends reports failure for that step.
     */
    private boolean siginsuccess;
    private String tpId;
    private boolean verifysuccess;

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public String getOuterId() {
        return outerId;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * fastjson reads the key "siginsuccess" from this getter, so renaming it changes the key the
     * partner screen reads.
     */
    public boolean isSiginsuccess() {
        return siginsuccess;
    }

    public void setSiginsuccess(boolean siginsuccess) {
        this.siginsuccess = siginsuccess;
    }

    public String getTpId() {
        return tpId;
    }

    public void setTpId(String tpId) {
        this.tpId = tpId;
    }

    public boolean isVerifysuccess() {
        return verifysuccess;
    }

    public void setVerifysuccess(boolean verifysuccess) {
        this.verifysuccess = verifysuccess;
    }
}

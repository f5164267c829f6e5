package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

public class WorkerInfoBean implements Serializable {

    private String serviceSettings;
    private boolean commitmentRequired;
    private int infoState;
    private int storageCav;
    private String area;
    private String registerPhone;
    private String province;
    private String sex;
    private String headPhoto;
    private int auditState;
    private String idCard;
    private String name;
    private String rejectMemo;
    private String city;
    private String userId;
    private IndexCountWorkerBean indexCountWorkerBean;
    private String idPhotoFront;
    private String idPhotoBack;
    private String idPhotoHold;
    private String invitationCode;

    public String getServiceSettings() {
        return serviceSettings;
    }

    public boolean isCommitmentRequired() {
        return commitmentRequired;
    }

    public int getInfoState() {
        return infoState;
    }

    public int getStorageCav() {
        return storageCav;
    }

    public String getArea() {
        return area;
    }

    public String getRegisterPhone() {
        return registerPhone;
    }

    public String getProvince() {
        return province;
    }

    public String getSex() {
        return sex;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public int getAuditState() {
        return auditState;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getName() {
        return name;
    }

    public String getRejectMemo() {
        return rejectMemo;
    }

    public String getCity() {
        return city;
    }

    public String getUserId() {
        return userId;
    }

    public IndexCountWorkerBean getIndexCountWorkerBean() {
        return indexCountWorkerBean;
    }

    public String getIdPhotoFront() {
        return idPhotoFront;
    }

    public String getIdPhotoBack() {
        return idPhotoBack;
    }

    public String getIdPhotoHold() {
        return idPhotoHold;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public static class IndexCountWorkerBean implements Serializable {

        private int complainCount;
        private int drawBackOrder;
        private int evalueGoods;
        private int finishCont;
        private double moneyCount;

        public int getComplainCount() {
            return complainCount;
        }

        public int getDrawBackOrder() {
            return drawBackOrder;
        }

        public int getEvalueGoods() {
            return evalueGoods;
        }

        public int getFinishCont() {
            return finishCont;
        }

        public double getMoneyCount() {
            return moneyCount;
        }
    }
}

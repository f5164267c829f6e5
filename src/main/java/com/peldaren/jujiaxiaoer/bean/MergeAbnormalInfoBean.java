package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * Merged view of one exception case. Each nested section (dispose, order, refund, confirm, scheme,
 * exception, appeal, arbitration) is a separate object. Each stays null unless filled, so check
 * each one before reading its fields.
 */
public class MergeAbnormalInfoBean implements Serializable {

    private DisposeBean dispose;
    private OrderBean order;
    private RefundBean refund;
    private ConfirmBean confirm;
    private SchemeBean scheme;
    private ExceptionBean exception;
    private AppealBean appeal;
    private ArbitrationBean arbitration;
    /**
     * The worker's open task on the case while it waits for the worker's answer to the handling
     * (null otherwise), and the form value that answers it with an appeal.
     */
    private String taskId;
    /**
     * operationCode and operationValue are read together with taskId. Both stay null unless
     * filled.
     */
    private String operationCode;
    private String operationValue;

    public String getTaskId() {
        return taskId;
    }

    public String getOperationCode() {
        return operationCode;
    }

    public String getOperationValue() {
        return operationValue;
    }

    public DisposeBean getDispose() {
        return dispose;
    }

    public OrderBean getOrder() {
        return order;
    }

    public RefundBean getRefund() {
        return refund;
    }

    public ConfirmBean getConfirm() {
        return confirm;
    }

    public SchemeBean getScheme() {
        return scheme;
    }

    public ExceptionBean getException() {
        return exception;
    }

    public AppealBean getAppeal() {
        return appeal;
    }

    public ArbitrationBean getArbitration() {
        return arbitration;
    }

    /**
     * Appeal section. dealDate is a Long and may be null, so unboxing it without a check throws.
     */
    public static class AppealBean implements Serializable {

        private Long dealDate;
        private String dealUserName;
        private String pic;
        private String schemeDesc;

        public Long getDealDate() {
            return dealDate;
        }

        public String getDealUserName() {
            return dealUserName;
        }

        public String getPic() {
            return pic;
        }

        public String getSchemeDesc() {
            return schemeDesc;
        }
    }

    /**
     * Arbitration section with the same shape: a nullable date, plus a memo, picture and handler
     * name.
     */
    public static class ArbitrationBean implements Serializable {

        private Long arbitrationDealDate;
        private String arbitrationMemo;
        private String arbitrationPic;
        private String arbitrationUserName;

        public Long getArbitrationDealDate() {
            return arbitrationDealDate;
        }

        public String getArbitrationMemo() {
            return arbitrationMemo;
        }

        public String getArbitrationPic() {
            return arbitrationPic;
        }

        public String getArbitrationUserName() {
            return arbitrationUserName;
        }
    }

    /**
     * Worker confirmation, holding only a nullable date and a name.
     */
    public static class ConfirmBean implements Serializable {

        private Long wokerDealDate;
        private String wokerUserName;

        public Long getWokerDealDate() {
            return wokerDealDate;
        }

        public String getWokerUserName() {
            return wokerUserName;
        }
    }

    /**
     * Handling section with mer-prefixed date, handler, picture and scheme text. The date is a
     * nullable Long.
     */
    public static class DisposeBean implements Serializable {

        private Long merDealDate;
        private String merDealUserName;
        private String merPic;
        private String merSchemeDesc;

        public Long getMerDealDate() {
            return merDealDate;
        }

        public String getMerDealUserName() {
            return merDealUserName;
        }

        public String getMerPic() {
            return merPic;
        }

        public String getMerSchemeDesc() {
            return merSchemeDesc;
        }
    }

    /**
     * Exception section. foundtime is a nullable Long here, unlike the primitive foundtime in
     * EaseChatHistoryBean.
     */
    public static class ExceptionBean implements Serializable {

        private String abnoramlSimpleName;
        private String abnormalPicture;
        private String abnormalRemark;
        private String abnormalTypeName;
        private String founderName;
        private Long foundtime;
        private String procInstId;

        public String getAbnoramlSimpleName() {
            return abnoramlSimpleName;
        }

        public String getAbnormalPicture() {
            return abnormalPicture;
        }

        public String getAbnormalRemark() {
            return abnormalRemark;
        }

        public String getAbnormalTypeName() {
            return abnormalTypeName;
        }

        public String getFounderName() {
            return founderName;
        }

        public Long getFoundtime() {
            return foundtime;
        }

        public String getProcInstId() {
            return procInstId;
        }
    }

    /**
     * Order section. Every field is a string, orderState included, so compare it as text.
     */
    public static class OrderBean implements Serializable {

        private String city;
        private String consigneeAddress;
        private String consigneeName;
        private String consigneePhone;
        private String district;
        private String orderNo;
        private String orderState;
        private String province;

        public String getCity() {
            return city;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getDistrict() {
            return district;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderState() {
            return orderState;
        }

        public String getProvince() {
            return province;
        }
    }

    /**
     * refundAmount is a primitive double, so a missing refund reads as 0.0.
     */
    public static class RefundBean implements Serializable {

        private double refundAmount;

        public double getRefundAmount() {
            return refundAmount;
        }
    }

    /**
     * Holds only the handling scheme name.
     */
    public static class SchemeBean implements Serializable {

        private String handleSchemeName;

        public String getHandleSchemeName() {
            return handleSchemeName;
        }
    }
}

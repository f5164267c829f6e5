/*
 * Holds one abnormal-case record as plain fields: strings, int codes, long values and a list of
 * DealStepsBean steps, each step a string paired with a long. There is no logic here. Each getter
 * returns its field as stored and each setter overwrites it, so outside code fills and reads the
 * bean. Unset String fields stay null and unset int and long fields stay 0. dealSteps alone starts
 * as a non-null empty list.
 */
package com.peldaren.jujiaxiaoer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Does not implement Serializable, unlike ReservationSubmitBean, so writing it with
 * ObjectOutputStream throws NotSerializableException.
 */
public class AbnormalDetailsBean {

    /**
     * message through serviceNo are plain strings with no format checks. Null means the value was
     * never set or was set to null.
     */
    private String message;
    private String nextStep;
    private String abnormalNodesState;
    private String serviceNo;
    /**
     * Starts as an empty ArrayList so a fresh bean can be iterated or appended to without a null
     * check. This holds only until setDealSteps stores another reference.
     */
    private List<AbnormalDetailsBean.DealStepsBean> dealSteps = new ArrayList<>();

    private String abnormalSerNo;
    /**
     * The int fields here and below default to 0, so a stored 0 cannot be told apart from a value
     * that was never set.
     */
    private int abnormalState;
    private String abnormalType;
    private int procState;
    private String abnormalCode;
    /**
     * abnormalCode is a String, unlike the int state codes, so leading zeros or letters are kept
     * exactly as given.
     */
    private String abnormalMemo;
    /**
     * abnormalPicture, trunkPicture, merPic, wokerPic and arbitrationPic are each a single String,
     * and the bean does no splitting or joining of their content.
     */
    private String abnormalPicture;
    private String id;
    private String orderId;
    private String trunkPicture;
    private String abnormalPacks;
    /**
     * Kept as an int rather than a boolean, so values other than 0 and 1 pass through unchanged.
     */
    private int isPickUp;
    private String businessName;
    private String orderStatus;
    private String scmOrderId;
    private String merSchemeMemo;
    /**
     * merScheme and workerScheme are int codes, while merSchemeMemo and merSchemeDesc are separate
     * strings; nothing here keeps a code and its text in step.
     */
    private int merScheme;
    /**
     * The long fields are stored exactly as given. No unit or range is enforced, and 0 is both the
     * default and an accepted value.
     */
    private long arbitrationApplyDate;
    private long arbitrationDealDate;
    private int arbitrationState;
    private String founderName;
    private String founder;
    private String merDealUserName;
    private long merDealDate;
    private String merDealUserId;
    private String merSchemeDesc;
    private String merPic;
    /**
     * arbitrationProposer is an int, while the arbitration user is held as separate id and name
     * strings.
     */
    private int arbitrationProposer;
    private String arbitrationUserName;
    private long merCheckDate;
    private String merCheckUserName;
    private String arbitrationPic;
    private int workerScheme;
    private String merCheckUserId;
    /**
     * wokerDealDate, wokerMemo, wokerPic, wokerUserName and wokerUserId use the woker spelling in
     * both field and accessor names, while workerScheme uses worker, so a search for one spelling
     * misses the other.
     */
    private long wokerDealDate;
    private long foundDate;
    private String wokerMemo;
    private String wokerPic;
    private String wokerUserName;
    private String arbitrationUserId;
    private String wokerUserId;
    private String arbitrationMemo;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }


    public String getAbnormalNodesState() {
        return abnormalNodesState;
    }

    public void setAbnormalNodesState(String abnormalNodesState) {
        this.abnormalNodesState = abnormalNodesState;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }


    /**
     * Returns the live list, not a copy, so adding or removing steps through the result changes
     * this bean.
     */
    public List<AbnormalDetailsBean.DealStepsBean> getDealSteps() {
        return dealSteps;
    }

    /**
     * Stores the given reference as is, so the bean and the caller share one list. Passing null
     * makes getDealSteps return null afterwards.
     */
    public void setDealSteps(List<AbnormalDetailsBean.DealStepsBean> dealSteps) {
        this.dealSteps = dealSteps;
    }

    public String getAbnormalSerNo() {
        return abnormalSerNo;
    }

    public void setAbnormalSerNo(String abnormalSerNo) {
        this.abnormalSerNo = abnormalSerNo;
    }

    /**
     * Any int is accepted; no set of allowed states is checked here.
     */
    public int getAbnormalState() {
        return abnormalState;
    }

    public void setAbnormalState(int abnormalState) {
        this.abnormalState = abnormalState;
    }

    public String getAbnormalType() {
        return abnormalType;
    }

    public void setAbnormalType(String abnormalType) {
        this.abnormalType = abnormalType;
    }

    public int getProcState() {
        return procState;
    }

    public void setProcState(int procState) {
        this.procState = procState;
    }

    public String getAbnormalCode() {
        return abnormalCode;
    }

    public void setAbnormalCode(String abnormalCode) {
        this.abnormalCode = abnormalCode;
    }

    public String getAbnormalMemo() {
        return abnormalMemo;
    }

    public void setAbnormalMemo(String abnormalMemo) {
        this.abnormalMemo = abnormalMemo;
    }

    public String getAbnormalPicture() {
        return abnormalPicture;
    }

    public void setAbnormalPicture(String abnormalPicture) {
        this.abnormalPicture = abnormalPicture;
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

    public String getTrunkPicture() {
        return trunkPicture;
    }

    public void setTrunkPicture(String trunkPicture) {
        this.trunkPicture = trunkPicture;
    }

    public String getAbnormalPacks() {
        return abnormalPacks;
    }

    public void setAbnormalPacks(String abnormalPacks) {
        this.abnormalPacks = abnormalPacks;
    }

    public int getIsPickUp() {
        return isPickUp;
    }

    public void setIsPickUp(int isPickUp) {
        this.isPickUp = isPickUp;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getScmOrderId() {
        return scmOrderId;
    }

    public void setScmOrderId(String scmOrderId) {
        this.scmOrderId = scmOrderId;
    }

    public String getMerSchemeMemo() {
        return merSchemeMemo;
    }

    public void setMerSchemeMemo(String merSchemeMemo) {
        this.merSchemeMemo = merSchemeMemo;
    }

    public int getMerScheme() {
        return merScheme;
    }

    public void setMerScheme(int merScheme) {
        this.merScheme = merScheme;
    }

    /**
     * The apply and deal dates are independent fields, and nothing here keeps the deal date at or
     * after the apply date.
     */
    public long getArbitrationApplyDate() {
        return arbitrationApplyDate;
    }

    public void setArbitrationApplyDate(long arbitrationApplyDate) {
        this.arbitrationApplyDate = arbitrationApplyDate;
    }

    public long getArbitrationDealDate() {
        return arbitrationDealDate;
    }

    public void setArbitrationDealDate(long arbitrationDealDate) {
        this.arbitrationDealDate = arbitrationDealDate;
    }

    public int getArbitrationState() {
        return arbitrationState;
    }

    public void setArbitrationState(int arbitrationState) {
        this.arbitrationState = arbitrationState;
    }

    public String getFounderName() {
        return founderName;
    }

    public void setFounderName(String founderName) {
        this.founderName = founderName;
    }

    public String getFounder() {
        return founder;
    }

    public void setFounder(String founder) {
        this.founder = founder;
    }

    public String getMerDealUserName() {
        return merDealUserName;
    }

    public void setMerDealUserName(String merDealUserName) {
        this.merDealUserName = merDealUserName;
    }

    public long getMerDealDate() {
        return merDealDate;
    }

    public void setMerDealDate(long merDealDate) {
        this.merDealDate = merDealDate;
    }

    public String getMerDealUserId() {
        return merDealUserId;
    }

    public void setMerDealUserId(String merDealUserId) {
        this.merDealUserId = merDealUserId;
    }

    public String getMerSchemeDesc() {
        return merSchemeDesc;
    }

    public void setMerSchemeDesc(String merSchemeDesc) {
        this.merSchemeDesc = merSchemeDesc;
    }

    public String getMerPic() {
        return merPic;
    }

    public void setMerPic(String merPic) {
        this.merPic = merPic;
    }

    public int getArbitrationProposer() {
        return arbitrationProposer;
    }

    public void setArbitrationProposer(int arbitrationProposer) {
        this.arbitrationProposer = arbitrationProposer;
    }

    public String getArbitrationUserName() {
        return arbitrationUserName;
    }

    public void setArbitrationUserName(String arbitrationUserName) {
        this.arbitrationUserName = arbitrationUserName;
    }

    public long getMerCheckDate() {
        return merCheckDate;
    }

    public void setMerCheckDate(long merCheckDate) {
        this.merCheckDate = merCheckDate;
    }

    public String getMerCheckUserName() {
        return merCheckUserName;
    }

    public void setMerCheckUserName(String merCheckUserName) {
        this.merCheckUserName = merCheckUserName;
    }

    public String getArbitrationPic() {
        return arbitrationPic;
    }

    public void setArbitrationPic(String arbitrationPic) {
        this.arbitrationPic = arbitrationPic;
    }

    public int getWorkerScheme() {
        return workerScheme;
    }

    public void setWorkerScheme(int workerScheme) {
        this.workerScheme = workerScheme;
    }

    public String getMerCheckUserId() {
        return merCheckUserId;
    }

    public void setMerCheckUserId(String merCheckUserId) {
        this.merCheckUserId = merCheckUserId;
    }

    public long getWokerDealDate() {
        return wokerDealDate;
    }

    public void setWokerDealDate(long wokerDealDate) {
        this.wokerDealDate = wokerDealDate;
    }

    public long getFoundDate() {
        return foundDate;
    }

    public void setFoundDate(long foundDate) {
        this.foundDate = foundDate;
    }

    public String getWokerMemo() {
        return wokerMemo;
    }

    public void setWokerMemo(String wokerMemo) {
        this.wokerMemo = wokerMemo;
    }

    public String getWokerPic() {
        return wokerPic;
    }

    public void setWokerPic(String wokerPic) {
        this.wokerPic = wokerPic;
    }

    public String getWokerUserName() {
        return wokerUserName;
    }

    public void setWokerUserName(String wokerUserName) {
        this.wokerUserName = wokerUserName;
    }

    public String getArbitrationUserId() {
        return arbitrationUserId;
    }

    public void setArbitrationUserId(String arbitrationUserId) {
        this.arbitrationUserId = arbitrationUserId;
    }

    public String getWokerUserId() {
        return wokerUserId;
    }

    public void setWokerUserId(String wokerUserId) {
        this.wokerUserId = wokerUserId;
    }

    public String getArbitrationMemo() {
        return arbitrationMemo;
    }

    public void setArbitrationMemo(String arbitrationMemo) {
        this.arbitrationMemo = arbitrationMemo;
    }

    /**
     * Static nested class, so a step can be created without an enclosing AbnormalDetailsBean and
     * then added to dealSteps.
     */
    public static class DealStepsBean {

        private String dealStep;
        /**
         * Named foundtime in lower case, unlike foundDate on the outer bean, so the two accessors
         * are getFoundtime and getFoundDate.
         */
        private long foundtime;

        public String getDealStep() {
            return dealStep;
        }

        /**
         * The step text is stored unchecked, and null is allowed.
         */
        public void setDealStep(String dealStep) {
            this.dealStep = dealStep;
        }

        public long getFoundtime() {
            return foundtime;
        }

        public void setFoundtime(long foundtime) {
            this.foundtime = foundtime;
        }
    }
}

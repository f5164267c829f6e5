/*
 * Holds the service-promise settings tied to a workerId as a Serializable bean. Each item is
 * stored as a pair of a text field and a matching Code field, covering basic subject and
 * commitment, over-mileage cost, carry, storage, uniform service, and four further subject items.
 * Every value is a String, including the cost fields, so nothing here parses or totals them.
 * Setters store exactly what they are given and never touch the paired field, so a caller that
 * changes a text must set its code as well.
 */
package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

public class ServicePromiseDetailBean implements Serializable {
    /**
     * id and workerId are stored independently, and both stay null until set because the class has
     * no constructor.
     */
    private String id;
    private String workerId;
    private String basicSubject;
    private String basicSubjectCode;
    private String basicCommitment;
    private String basicCommitmentCode;
    /**
     * Although it names a cost, this is a String, so the caller must parse any amount, and an
     * empty or non-numeric value is stored unchanged.
     */
    private String coastForOvermile;//跨里程费
    private String coastForOvermileCode;
    private String freeForCarry;
    private String freeForCarryCode;
    private String freeForStorage;//仓储费用
    private String freeForStorageCode;
    private String serviceOnUniform;
    private String serviceOnUniformCode;

    /**
     * The subject group repeats the text-and-code pattern; carrSubject and carrySubjectCode are
     * spelled differently and their accessors keep those spellings, so anything that maps
     * properties by name sees two different stems.
     */
    private String carrSubject;//搬运项
    private String carrySubjectCode;
    private String overmileSubject;//跨里程计费规则
    private String overmileSubjectCode;
    private String storageSubject;//仓储计费规则
    private String storageSubjectCode;
    private String uniformSubject;//制服服务
    private String uniformSubjectCode;

    /**
     * Accessors are ordered alphabetically by property rather than by field order, so
     * basicCommitment comes before basicSubject and getId sits between the Free and Overmile
     * items.
     */
    public String getBasicCommitment() {
        return basicCommitment;
    }

    public void setBasicCommitment(String basicCommitment) {
        this.basicCommitment = basicCommitment;
    }

    public String getBasicCommitmentCode() {
        return basicCommitmentCode;
    }

    public void setBasicCommitmentCode(String basicCommitmentCode) {
        this.basicCommitmentCode = basicCommitmentCode;
    }

    public String getBasicSubject() {
        return basicSubject;
    }

    public void setBasicSubject(String basicSubject) {
        this.basicSubject = basicSubject;
    }

    public String getBasicSubjectCode() {
        return basicSubjectCode;
    }

    public void setBasicSubjectCode(String basicSubjectCode) {
        this.basicSubjectCode = basicSubjectCode;
    }

    /**
     * Its code partner is read with getCarrySubjectCode, not getCarrSubjectCode.
     */
    public String getCarrSubject() {
        return carrSubject;
    }

    public void setCarrSubject(String carrSubject) {
        this.carrSubject = carrSubject;
    }

    public String getCarrySubjectCode() {
        return carrySubjectCode;
    }

    public void setCarrySubjectCode(String carrySubjectCode) {
        this.carrySubjectCode = carrySubjectCode;
    }

    /**
     * Returns the cost text exactly as set, with no number formatting.
     */
    public String getCoastForOvermile() {
        return coastForOvermile;
    }

    public void setCoastForOvermile(String coastForOvermile) {
        this.coastForOvermile = coastForOvermile;
    }

    public String getCoastForOvermileCode() {
        return coastForOvermileCode;
    }

    public void setCoastForOvermileCode(String coastForOvermileCode) {
        this.coastForOvermileCode = coastForOvermileCode;
    }

    public String getFreeForCarry() {
        return freeForCarry;
    }

    public void setFreeForCarry(String freeForCarry) {
        this.freeForCarry = freeForCarry;
    }

    public String getFreeForCarryCode() {
        return freeForCarryCode;
    }

    public void setFreeForCarryCode(String freeForCarryCode) {
        this.freeForCarryCode = freeForCarryCode;
    }

    public String getFreeForStorage() {
        return freeForStorage;
    }

    public void setFreeForStorage(String freeForStorage) {
        this.freeForStorage = freeForStorage;
    }

    public String getFreeForStorageCode() {
        return freeForStorageCode;
    }

    public void setFreeForStorageCode(String freeForStorageCode) {
        this.freeForStorageCode = freeForStorageCode;
    }

    /**
     * Returns the bean's own id, which is separate from workerId.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOvermileSubject() {
        return overmileSubject;
    }

    public void setOvermileSubject(String overmileSubject) {
        this.overmileSubject = overmileSubject;
    }

    public String getOvermileSubjectCode() {
        return overmileSubjectCode;
    }

    public void setOvermileSubjectCode(String overmileSubjectCode) {
        this.overmileSubjectCode = overmileSubjectCode;
    }

    public String getServiceOnUniform() {
        return serviceOnUniform;
    }

    public void setServiceOnUniform(String serviceOnUniform) {
        this.serviceOnUniform = serviceOnUniform;
    }

    public String getServiceOnUniformCode() {
        return serviceOnUniformCode;
    }

    public void setServiceOnUniformCode(String serviceOnUniformCode) {
        this.serviceOnUniformCode = serviceOnUniformCode;
    }

    public String getStorageSubject() {
        return storageSubject;
    }

    public void setStorageSubject(String storageSubject) {
        this.storageSubject = storageSubject;
    }

    public String getStorageSubjectCode() {
        return storageSubjectCode;
    }

    public void setStorageSubjectCode(String storageSubjectCode) {
        this.storageSubjectCode = storageSubjectCode;
    }

    public String getUniformSubject() {
        return uniformSubject;
    }

    public void setUniformSubject(String uniformSubject) {
        this.uniformSubject = uniformSubject;
    }

    public String getUniformSubjectCode() {
        return uniformSubjectCode;
    }

    public void setUniformSubjectCode(String uniformSubjectCode) {
        this.uniformSubjectCode = uniformSubjectCode;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }
}

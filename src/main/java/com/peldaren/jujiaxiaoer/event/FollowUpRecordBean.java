/*
 * Carries one follow-up record as plain fields, each with a getter and a setter, with no
 * validation and no derived values. It links to other data only through text identifiers
 * (objectId, objectType, orderId), so resolving them is left to the caller. The two time fields
 * are raw longs that default to 0 when unset.
 */
package com.peldaren.jujiaxiaoer.event;

public class FollowUpRecordBean {

    private String followContent;
    /**
     * Held as one String rather than a list, and this class does no splitting or parsing of it.
     */
    private String followPicture;
    private String followType;
    private String founder;
    private String founderName;
    private long foundtime;
    private String id;
    /**
     * A raw long like foundtime. It reads 0 when never set, since no constructor or setter
     * supplies another default.
     */
    private long nextTime;
    private String objectId;
    private String objectType;
    private String orderId;
    /**
     * Kept under its name as it stands. It is an opaque String with no parsing or checks in this
     * class.
     */
    private String threenofinish;

    public String getFollowContent() {
        return followContent;
    }

    public void setFollowContent(String followContent) {
        this.followContent = followContent;
    }

    public String getFollowPicture() {
        return followPicture;
    }

    public void setFollowPicture(String followPicture) {
        this.followPicture = followPicture;
    }

    public String getFollowType() {
        return followType;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public String getFounder() {
        return founder;
    }

    public void setFounder(String founder) {
        this.founder = founder;
    }

    public String getFounderName() {
        return founderName;
    }

    public void setFounderName(String founderName) {
        this.founderName = founderName;
    }

    public long getFoundtime() {
        return foundtime;
    }

    public void setFoundtime(long foundtime) {
        this.foundtime = foundtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getNextTime() {
        return nextTime;
    }

    public void setNextTime(long nextTime) {
        this.nextTime = nextTime;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getThreenofinish() {
        return threenofinish;
    }

    public void setThreenofinish(String threenofinish) {
        this.threenofinish = threenofinish;
    }
}

/*
 * Serializable holder for one content record: identifiers, title, photo, description, text
 * content, counters, category levels, and creator, updater, releaser and start/end fields. Every
 * method is a plain getter or setter with no validation, so any combination of values can be
 * stored. Several fields are typed Object rather than a specific type, so what they hold is set by
 * whoever fills the bean. Two flags, title display and collection, start false and change only
 * through their setters.
 */
package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

public class CollegeHighQualityBean implements Serializable {

    private String id;
    private String code;
    private String titlePhoto;
    private String describes;
    private String title;
    private String state;
    /**
     * Declared as Object like several other fields here, so callers must check the runtime type
     * before casting; no getter converts it.
     */
    private Object product;
    private Object productNo;
    /**
     * levelOne and levelOneNo are Strings while levelTwo and levelTwoNo are Object, so code
     * handling both levels cannot treat them the same way.
     */
    private String levelOne;
    private String levelOneNo;
    private Object levelTwo;
    private Object levelTwoNo;
    /**
     * startTime is a long but endTime is an Object, so the end value may be null or any type while
     * the start defaults to zero.
     */
    private long startTime;
    private Object endTime;
    /**
     * Counters are ints that start at zero; nothing here increments them or prevents negative
     * values.
     */
    private int readingNum;
    private int agreeNum;
    /**
     * This class does not sort by this value; it only stores it.
     */
    private int orderBy;
    private String foundName;
    private Object founder;
    /**
     * foundtime and releasetime are longs defaulting to zero, while updatetime is an Object, so
     * the three time fields need different handling when read.
     */
    private long foundtime;
    private Object updaterName;
    private Object updater;
    private Object updatetime;
    /**
     * The release fields mix types: releasetime is a long, releaseName a String and releaser an
     * Object.
     */
    private long releasetime;
    private String releaseName;
    private Object releaser;
    /**
     * The start and end name and id fields are all Object, so each defaults to null and carries no
     * fixed type.
     */
    private Object startName;
    private Object startId;
    private Object endName;
    private Object endId;
    /**
     * Held as one String with no length limit or format check.
     */
    private String content;
    // 是否显示标题
    private boolean isShowTitle=false;
    // 是否收藏
    private boolean boolCollection=false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitlePhoto() {
        return titlePhoto;
    }

    public void setTitlePhoto(String titlePhoto) {
        this.titlePhoto = titlePhoto;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Object getProduct() {
        return product;
    }

    public void setProduct(Object product) {
        this.product = product;
    }

    public Object getProductNo() {
        return productNo;
    }

    public void setProductNo(Object productNo) {
        this.productNo = productNo;
    }

    public String getLevelOne() {
        return levelOne;
    }

    public void setLevelOne(String levelOne) {
        this.levelOne = levelOne;
    }

    public String getLevelOneNo() {
        return levelOneNo;
    }

    public void setLevelOneNo(String levelOneNo) {
        this.levelOneNo = levelOneNo;
    }

    public Object getLevelTwo() {
        return levelTwo;
    }

    public void setLevelTwo(Object levelTwo) {
        this.levelTwo = levelTwo;
    }

    public Object getLevelTwoNo() {
        return levelTwoNo;
    }

    public void setLevelTwoNo(Object levelTwoNo) {
        this.levelTwoNo = levelTwoNo;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public int getReadingNum() {
        return readingNum;
    }

    public void setReadingNum(int readingNum) {
        this.readingNum = readingNum;
    }

    public int getAgreeNum() {
        return agreeNum;
    }

    public void setAgreeNum(int agreeNum) {
        this.agreeNum = agreeNum;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public String getFoundName() {
        return foundName;
    }

    public void setFoundName(String foundName) {
        this.foundName = foundName;
    }

    public Object getFounder() {
        return founder;
    }

    public void setFounder(Object founder) {
        this.founder = founder;
    }

    public long getFoundtime() {
        return foundtime;
    }

    public void setFoundtime(long foundtime) {
        this.foundtime = foundtime;
    }

    public Object getUpdaterName() {
        return updaterName;
    }

    public void setUpdaterName(Object updaterName) {
        this.updaterName = updaterName;
    }

    public Object getUpdater() {
        return updater;
    }

    public void setUpdater(Object updater) {
        this.updater = updater;
    }

    public Object getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Object updatetime) {
        this.updatetime = updatetime;
    }

    public long getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(long releasetime) {
        this.releasetime = releasetime;
    }

    public String getReleaseName() {
        return releaseName;
    }

    public void setReleaseName(String releaseName) {
        this.releaseName = releaseName;
    }

    public Object getReleaser() {
        return releaser;
    }

    public void setReleaser(Object releaser) {
        this.releaser = releaser;
    }

    public Object getStartName() {
        return startName;
    }

    public void setStartName(Object startName) {
        this.startName = startName;
    }

    public Object getStartId() {
        return startId;
    }

    public void setStartId(Object startId) {
        this.startId = startId;
    }

    public Object getEndName() {
        return endName;
    }

    public void setEndName(Object endName) {
        this.endName = endName;
    }

    public Object getEndId() {
        return endId;
    }

    public void setEndId(Object endId) {
        this.endId = endId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Reads the isShowTitle field through a get-prefixed accessor rather than an is-prefixed one;
     * setShowTitle writes the same field directly.
     */
    public boolean getShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.isShowTitle = showTitle;
    }

    /**
     * Defaults to false for every new instance; this getter returns the stored value unchanged.
     */
    public boolean getBoolCollection() {
        return boolCollection;
    }

    public void setBoolCollection(boolean boolCollection) {
        this.boolCollection = boolCollection;
    }
}

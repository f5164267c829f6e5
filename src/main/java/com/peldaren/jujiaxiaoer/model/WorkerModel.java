package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * Selectable worker row; most fields have setters, but phone, id and unfinishedOrderNum are
 * read-only from Java.
 */
public class WorkerModel implements Serializable {

    /**
     * checked starts false until setChecked is called.
     */
    private boolean checked;
    private String userId;
    /**
     * firstCharacter has its own setter; nothing here keeps it in step with name.
     */
    private String firstCharacter;
    private String name;
    private String service;
    private String avatar;
    private String phone;
    private String position;
    /**
     * The int counts and rate read 0, not null, when absent.
     */
    private int feedbackRate;
    private int orderNumComplete;
    private String id;
    private int unfinishedOrderNum;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFirstCharacter() {
        return firstCharacter;
    }

    public void setFirstCharacter(String firstCharacter) {
        this.firstCharacter = firstCharacter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getFeedbackRate() {
        return feedbackRate;
    }

    public void setFeedbackRate(int feedbackRate) {
        this.feedbackRate = feedbackRate;
    }

    public int getOrderNumComplete() {
        return orderNumComplete;
    }

    public void setOrderNumComplete(int orderNumComplete) {
        this.orderNumComplete = orderNumComplete;
    }

    public String getId() {
        return id;
    }

    public int getUnfinishedOrderNum() {
        return unfinishedOrderNum;
    }
}

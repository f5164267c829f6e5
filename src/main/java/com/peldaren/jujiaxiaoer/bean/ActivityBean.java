/*
 * Holds one activity record as mutable properties: an id, a name, a type, several picture and link
 * strings, a content string, a start and end time, three integer flags and creation and update
 * audit fields. Nothing is computed here. Each setter only stores its argument and each getter
 * returns it, so any field not yet set reads as null for strings and 0 for numbers.
 */
package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization. No explicit serial
 * version is declared, so the runtime derives one from the class structure. Adding, removing or
 * retyping a field therefore makes instances serialized earlier unreadable by the new class.
 */
public class ActivityBean implements Serializable {

    private String id;
    private String activitiPicture;
    private String activitiContent;
    private String activitiPictureBg;
    private String activitiPictureLink;
    /**
     * The start and end times are stored as raw long values. No setter checks them, so nothing
     * keeps the start before the end, and an unset time reads as 0.
     */
    private long activitiStartTime;
    private long activitiEndTime;
    private String activitiName;
    private String activitiType;
    /**
     * state, enable and showtime are plain ints with no range check. Callers must agree on what
     * each value means, because the class gives none of them a meaning.
     */
    private int state;
    private int enable;
    private int showtime;
    /**
     * foundtime and updatetime are long values like the activity times, while founder and updater
     * are strings. None of these are filled in automatically.
     */
    private long foundtime;
    private String founder;
    private long updatetime;
    private String updater;

    public String getActivitiPictureBg() {
        return activitiPictureBg;
    }

    public void setActivitiPictureBg(String activitiPictureBg) {
        this.activitiPictureBg = activitiPictureBg;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getShowtime() {
        return showtime;
    }

    public void setShowtime(int showtime) {
        this.showtime = showtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivitiPicture() {
        return activitiPicture;
    }

    public void setActivitiPicture(String activitiPicture) {
        this.activitiPicture = activitiPicture;
    }

    public String getActivitiPictureLink() {
        return activitiPictureLink;
    }

    public void setActivitiPictureLink(String activitiPictureLink) {
        this.activitiPictureLink = activitiPictureLink;
    }

    public long getActivitiStartTime() {
        return activitiStartTime;
    }

    public void setActivitiStartTime(long activitiStartTime) {
        this.activitiStartTime = activitiStartTime;
    }

    public long getActivitiEndTime() {
        return activitiEndTime;
    }

    public void setActivitiEndTime(long activitiEndTime) {
        this.activitiEndTime = activitiEndTime;
    }

    public String getActivitiName() {
        return activitiName;
    }

    public void setActivitiName(String activitiName) {
        this.activitiName = activitiName;
    }

    public String getActivitiType() {
        return activitiType;
    }

    public void setActivitiType(String activitiType) {
        this.activitiType = activitiType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getFoundtime() {
        return foundtime;
    }

    public void setFoundtime(long foundtime) {
        this.foundtime = foundtime;
    }

    public String getFounder() {
        return founder;
    }

    public void setFounder(String founder) {
        this.founder = founder;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public String getUpdater() {
        return updater;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public String getActivitiContent() {
        return activitiContent;
    }

    public void setActivitiContent(String activitiContent) {
        this.activitiContent = activitiContent;
    }
}

/*
 * Describes one area in a hierarchy. It has its own number and name, its parent's number and name,
 * an integer area type, and a group of audit fields. A selected flag lets the same object hold
 * selection state. The class is Serializable without an explicit serial version, so changing its
 * fields breaks compatibility with instances serialized earlier.
 */
package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * 所有地区
 */

public class AreaBean implements Serializable {


    private String areaNo;
    private String areaName;
    /**
     * The link to the parent is kept only as copies of the parent's number and name, not as an
     * object reference. Walking up the hierarchy means looking up an area whose areaNo equals this
     * parentareaNo.
     */
    private String parentareaNo;
    private String parentareaName;
    private int areaType;
    /**
     * status, memo and the four audit fields are typed as Object, so they hold whatever type was
     * assigned. Readers must check and cast before use.
     */
    private Object status;
    private Object memo;
    private Object founder;
    private Object foundtime;
    private Object updater;
    private Object updatetime;
    /**
     * selected is the only field with an explicit initializer. A new area starts unselected until
     * setSelected(true) is called.
     */
    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getParentareaNo() {
        return parentareaNo;
    }

    public void setParentareaNo(String parentareaNo) {
        this.parentareaNo = parentareaNo;
    }

    public String getParentareaName() {
        return parentareaName;
    }

    public void setParentareaName(String parentareaName) {
        this.parentareaName = parentareaName;
    }

    public int getAreaType() {
        return areaType;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getMemo() {
        return memo;
    }

    public void setMemo(Object memo) {
        this.memo = memo;
    }

    public Object getFounder() {
        return founder;
    }

    public void setFounder(Object founder) {
        this.founder = founder;
    }

    public Object getFoundtime() {
        return foundtime;
    }

    public void setFoundtime(Object foundtime) {
        this.foundtime = foundtime;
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
}

/*
 * Describes one area by its code and name plus its parent's code and name. It also holds an
 * Integer areaType starting at 0 and a selection flag starting false.
 */
package com.peldaren.jujiaxiaoer.bean;

public class OrderSearchServiceRangeBean {
    private String areaNo;
    private String areaName;
    private String parentareaNo;
    private String parentareaName;
    /**
     * Boxed, so setAreaType(null) is accepted. getAreaType then returns null, which throws
     * NullPointerException if unboxed to int.
     */
    private Integer areaType = 0;
    /**
     * Exposed as isSelect()/setSelect, so accessor-based mapping calls the property select, while
     * field-based mapping uses isSelect.
     */
    private boolean isSelect = false;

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

    public Integer getAreaType() {
        return areaType;
    }

    public void setAreaType(Integer areaType) {
        this.areaType = areaType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

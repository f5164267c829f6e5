/*
 * Tree-shaped node for business types, services and child services. Each node carries codes, names
 * and icons, plus two lists of nodes of its own type, so one class can describe several levels of
 * nesting. A boolean selection flag lets a caller mark nodes, and nothing here enforces which
 * fields are filled at which level.
 */
package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 业务分类
 */

public class BusinessTypesBean implements Serializable {
    /**
     * Starts false for each new node; setSelect replaces it with no effect on parent or child
     * nodes.
     */
    private boolean isSelect = false;
    private String businessName;
    private String businessCode;
    private String businessIcon;
    private String serviceCode;
    private String serviceName;
    private String remack;
    private String serviceIcon;
    /**
     * Starts as an empty list rather than null, so getList stays non-null unless setList is given
     * null; despite their shorter names, getList and setList read and replace this field.
     */
    private List<BusinessTypesBean> serviceConfigList = new ArrayList<>();

    private String childServiceCode;
    private String childServiceName;
    /**
     * Also starts empty; setChildServiceList swaps the whole reference, and the getter hands out
     * the live list, so additions through it change this node.
     */
    private List<BusinessTypesBean> childServiceList = new ArrayList<>();

    public List<BusinessTypesBean> getChildServiceList() {
        return childServiceList;
    }

    public void setChildServiceList(List<BusinessTypesBean> childServiceList) {
        this.childServiceList = childServiceList;
    }

    public List<BusinessTypesBean> getList() {
        return serviceConfigList;
    }

    public void setList(List<BusinessTypesBean> list) {
        this.serviceConfigList = list;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getBusinessIcon() {
        return businessIcon;
    }

    public void setBusinessIcon(String businessIcon) {
        this.businessIcon = businessIcon;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getRemack() {
        return remack;
    }

    public void setRemack(String remack) {
        this.remack = remack;
    }

    public String getServiceIcon() {
        return serviceIcon;
    }

    public void setServiceIcon(String serviceIcon) {
        this.serviceIcon = serviceIcon;
    }

    public String getChildServiceCode() {
        return childServiceCode;
    }

    public void setChildServiceCode(String childServiceCode) {
        this.childServiceCode = childServiceCode;
    }

    public String getChildServiceName() {
        return childServiceName;
    }

    public void setChildServiceName(String childServiceName) {
        this.childServiceName = childServiceName;
    }
}

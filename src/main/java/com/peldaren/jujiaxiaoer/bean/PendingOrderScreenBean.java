/*
 * Holds two lists of CurrencyBean choices, serviceType and abnormalType, each created empty in the
 * constructor, so a new instance returns lists rather than null until a setter stores null. Each
 * CurrencyBean carries an id, an appValue, an appName and a selection flag that starts false.
 */
package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PendingOrderScreenBean implements Serializable {
    private List<CurrencyBean> serviceType;
    private List<CurrencyBean> abnormalType;

    /**
     * Allocating here means each getter returns the same list on every call, so items added
     * through getServiceType() or getAbnormalType() stay in the bean.
     */
    public PendingOrderScreenBean() {
        serviceType = new ArrayList<>();
        abnormalType = new ArrayList<>();
    }

    public List<CurrencyBean> getServiceType() {
        return serviceType;
    }

    public void setServiceType(List<CurrencyBean> serviceType) {
        this.serviceType = serviceType;
    }

    public List<CurrencyBean> getAbnormalType() {
        return abnormalType;
    }

    public void setAbnormalType(List<CurrencyBean> abnormalType) {
        this.abnormalType = abnormalType;
    }

    public static class CurrencyBean implements Serializable {
        private String id;
        private String appValue;
        private String appName;
        /**
         * With accessors isSelect()/setSelect, accessor-based mappers see a property named select,
         * while field-based ones see isSelect.
         */
        private boolean isSelect = false;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAppValue() {
            return appValue;
        }

        public void setAppValue(String appValue) {
            this.appValue = appValue;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }
    }
}

/*
 * Describes one dispatcher with a logo, a name, a business type, a service type string, and the
 * list of workers it can assign. Each worker entry carries its own checked flag. That lets a list
 * of these entries also record which workers are currently selected. The field names businsessType
 * and workerAssignList are spelled as they stand, and the list accessors use a different name from
 * the field.
 */
package com.peldaren.jujiaxiaoer.bean;

import java.util.ArrayList;
import java.util.List;

public class DispatchingWorkerBean {

    private String logo;
    private String name;
    private String businsessType;
    private String serviceTypes;
    /**
     * The list starts empty, so reading it never yields null unless null is set through the
     * setter.
     */
    private List<BighomeWorkerDistributionListBean> workerAssignList = new ArrayList<>();

    public String getBusinsessType() {
        return businsessType;
    }

    public void setBusinsessType(String businsessType) {
        this.businsessType = businsessType;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServiceTypes() {
        return serviceTypes;
    }

    public void setServiceTypes(String serviceTypes) {
        this.serviceTypes = serviceTypes;
    }

    /**
     * Despite its name, this returns workerAssignList itself, not a copy. Changes made through the
     * result affect this bean.
     */
    public List<BighomeWorkerDistributionListBean> getBighomeWorkerDistributionList() {
        return workerAssignList;
    }

    public void setBighomeWorkerDistributionList(List<BighomeWorkerDistributionListBean> workerAssignList) {
        this.workerAssignList = workerAssignList;
    }

    /**
     * One assignable worker with an id, name, head photo, star rating string, service text and
     * three int counters, plus a selection flag.
     */
    public static class BighomeWorkerDistributionListBean {
        /**
         * checked defaults to false, so every worker starts unselected until setChecked(true) is
         * called.
         */
        private boolean checked;//选中标记
        private String userId;
        private String workerName;
        private String headPhoto;
        private String serviceStar;
        private String service;
        private int serviceOrder;
        private int evalueGoods;
        private int finishCont;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getEvalueGoods() {
            return evalueGoods;
        }

        public void setEvalueGoods(int evalueGoods) {
            this.evalueGoods = evalueGoods;
        }

        public int getFinishCont() {
            return finishCont;
        }

        public void setFinishCont(int finishCont) {
            this.finishCont = finishCont;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public void setHeadPhoto(String headPhoto) {
            this.headPhoto = headPhoto;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public int getServiceOrder() {
            return serviceOrder;
        }

        public void setServiceOrder(int serviceOrder) {
            this.serviceOrder = serviceOrder;
        }

        public String getServiceStar() {
            return serviceStar;
        }

        public void setServiceStar(String serviceStar) {
            this.serviceStar = serviceStar;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }
    }
}

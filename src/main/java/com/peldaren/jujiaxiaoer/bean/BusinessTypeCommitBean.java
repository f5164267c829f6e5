/*
 * Builds the nested payload submitted for certification. The top level has a province and city
 * number, work years, a read-rule flag, a head photo and a list of district numbers. It also holds
 * a list of business entries, each with a business code and its services, and each service with
 * its code and a list of child service codes. Every list stays null until its setter is called, so
 * a caller assembling this must create and set each level.
 */
package com.peldaren.jujiaxiaoer.bean;

import java.util.List;

/**
 * 认证-提交businessCode
 */

public class BusinessTypeCommitBean {

    private String provinceNo;
    private String cityNo;
    private int workYear;
    private int isReadRule;
    private String headPhoto;
    /**
     * districtNo is a list of district number strings and is null unless set. It is not checked
     * against cityNo here.
     */
    private List<String> districtNo;
    private List<ServiceAndBusinessListBean> serviceAndBusinessList;

    public String getCityNo() {
        return cityNo;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public int getIsReadRule() {
        return isReadRule;
    }

    public void setIsReadRule(int isReadRule) {
        this.isReadRule = isReadRule;
    }

    public String getProvinceNo() {
        return provinceNo;
    }

    public void setProvinceNo(String provinceNo) {
        this.provinceNo = provinceNo;
    }

    public int getWorkYear() {
        return workYear;
    }

    public void setWorkYear(int workYear) {
        this.workYear = workYear;
    }

    public List<String> getDistrictNo() {
        return districtNo;
    }

    public void setDistrictNo(List<String> districtNo) {
        this.districtNo = districtNo;
    }

    public List<ServiceAndBusinessListBean> getServiceAndBusinessList() {
        return serviceAndBusinessList;
    }

    public void setServiceAndBusinessList(List<ServiceAndBusinessListBean> serviceAndBusinessList) {
        this.serviceAndBusinessList = serviceAndBusinessList;
    }

    /**
     * One business entry pairs a businessCode with the services chosen under it. Its serviceList
     * is null until it is set.
     */
    public static class ServiceAndBusinessListBean {

        private String businessCode;
        private List<ServiceListBean> serviceList;

        public String getBusinessCode() {
            return businessCode;
        }

        public void setBusinessCode(String businessCode) {
            this.businessCode = businessCode;
        }

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        public void setServiceList(List<ServiceListBean> serviceList) {
            this.serviceList = serviceList;
        }

        /**
         * One service entry pairs a serviceCode with its chosen child service codes. An empty or
         * null childServiceCodeList is stored as given.
         */
        public static class ServiceListBean {

            private String serviceCode;
            private List<String> childServiceCodeList;

            public String getServiceCode() {
                return serviceCode;
            }

            public void setServiceCode(String serviceCode) {
                this.serviceCode = serviceCode;
            }

            public List<String> getChildServiceCodeList() {
                return childServiceCodeList;
            }

            public void setChildServiceCodeList(List<String> childServiceCodeList) {
                this.childServiceCodeList = childServiceCodeList;
            }
        }
    }
}

package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Province and city with the districts covered in them. There are no setters, so every field stays
 * null until something fills it.
 */
public class ServiceScopeBean implements Serializable {

    private List<ServiceScopeBean.BighomeWorkerCoversBean> bighomeWorkerCovers;
    private String province;
    private String city;

    /**
     * Can be null rather than empty when no list was set.
     */
    public List<ServiceScopeBean.BighomeWorkerCoversBean> getBighomeWorkerCovers() {
        return bighomeWorkerCovers;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /**
     * One covered district, as a name and a number.
     */
    public static class BighomeWorkerCoversBean implements Serializable {

        private String district;
        private String districtNo;

        public String getDistrict() {
            return district;
        }

        public String getDistrictNo() {
            return districtNo;
        }
    }
}

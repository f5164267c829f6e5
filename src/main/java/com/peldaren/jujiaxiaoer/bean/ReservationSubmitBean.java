/*
 * Carries a submission made of a branchUserId string and a list of DistributionsBean entries, each
 * an id paired with a serviceMode string. Both classes implement Serializable so the whole object
 * graph can be written with Java serialization.
 */
package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReservationSubmitBean implements Serializable {

    private String branchUserId;
    /**
     * Starts as an empty ArrayList, which is itself serializable. A list passed to
     * setDistributions must also be serializable, or writing this bean throws
     * NotSerializableException.
     */
    private List<ReservationSubmitBean.DistributionsBean> distributions = new ArrayList<>();

    public String getBranchUserId() {
        return branchUserId;
    }

    public void setBranchUserId(String branchUserId) {
        this.branchUserId = branchUserId;
    }

    public List<ReservationSubmitBean.DistributionsBean> getDistributions() {
        return distributions;
    }

    public void setDistributions(List<ReservationSubmitBean.DistributionsBean> distributions) {
        this.distributions = distributions;
    }

    public static class DistributionsBean implements Serializable {

        private String id;
        private String serviceMode;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getServiceMode() {
            return serviceMode;
        }

        public void setServiceMode(String serviceMode) {
            this.serviceMode = serviceMode;
        }
    }
}

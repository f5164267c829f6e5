package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.util.List;

/**
 * Request body with setters but no getters, so from Java its fields are read back only by
 * reflection or serialization.
 */
public class RedeoloyCommitModel implements Serializable {

    private List<DistributionsBean> distributions;
    private List<String> ids;
    private String branchUserId;
    private String userId;

    public void setDistributions(List<DistributionsBean> distributions) {
        this.distributions = distributions;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setBranchUserId(String branchUserId) {
        this.branchUserId = branchUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

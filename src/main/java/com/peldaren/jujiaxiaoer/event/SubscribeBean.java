package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;
import java.util.List;

public class SubscribeBean implements Serializable {

    private List<AppDistributionsBean> appDistributions;

    public List<AppDistributionsBean> getAppDistributions() {
        return appDistributions;
    }

    /**
     * Has no fields, so each entry carries no data beyond its presence in the list.
     */
    public static class AppDistributionsBean implements Serializable {
    }
}

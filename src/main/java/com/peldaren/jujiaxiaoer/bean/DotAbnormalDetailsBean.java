package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Exception details holding a list of schemes. The list stays null, not empty, unless filled.
 */
public class DotAbnormalDetailsBean implements Serializable {

    private List<ChAbnormalSchemesBean> chAbnormalSchemes;

    public List<ChAbnormalSchemesBean> getChAbnormalSchemes() {
        return chAbnormalSchemes;
    }

    /**
     * The class is static, so each scheme serializes on its own without the outer bean.
     */
    public static class ChAbnormalSchemesBean implements Serializable {

        private String abnormalScheme;
        private String abnormalRemark;

        public String getAbnormalScheme() {
            return abnormalScheme;
        }

        public String getAbnormalRemark() {
            return abnormalRemark;
        }
    }
}

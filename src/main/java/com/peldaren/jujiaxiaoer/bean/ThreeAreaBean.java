package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * An area with its province and parent area, each kept as a name and a number. Only selected can
 * be changed after loading.
 */
public class ThreeAreaBean implements Serializable {

    private boolean selected;
    private String areaName;
    private String province;
    private String provinceNo;
    private String parentareaName;
    private String parentareaNo;
    private String areaNo;

    public boolean isSelected() {
        return selected;
    }

    /**
     * Flips only this entry; clearing other entries is up to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceNo() {
        return provinceNo;
    }

    public String getParentareaName() {
        return parentareaName;
    }

    public String getParentareaNo() {
        return parentareaNo;
    }

    public String getAreaNo() {
        return areaNo;
    }
}

package com.peldaren.jujiaxiaoer.model;

import com.peldaren.jujiaxiaoer.bean.ThreeAreaBean;
import java.io.Serializable;
import java.util.List;

/**
 * A province and a city with their codes, plus a list of districts. Each name and its code are set
 * separately, so nothing keeps the two in step.
 */
public class ChoosedCity implements Serializable {

    private String province;
    private String provinceNo;
    private String city;
    private String cityNo;
    private List<ThreeAreaBean> district;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceNo() {
        return provinceNo;
    }

    public void setProvinceNo(String provinceNo) {
        this.provinceNo = provinceNo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityNo() {
        return cityNo;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public List<ThreeAreaBean> getDistrict() {
        return district;
    }

    public void setDistrict(List<ThreeAreaBean> district) {
        this.district = district;
    }
}

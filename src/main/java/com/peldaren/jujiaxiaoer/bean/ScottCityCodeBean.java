package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * City and province codes are kept as strings, so any leading zeros are preserved.
 */
public class ScottCityCodeBean implements Serializable {

    private String cityNo;
    private String provinceName;
    private String provinceNo;
    private String cityName;

    public String getCityNo() {
        return cityNo;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceNo() {
        return provinceNo;
    }

    public String getCityName() {
        return cityName;
    }
}

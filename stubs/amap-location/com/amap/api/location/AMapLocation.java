/* Stand-in for AMap location's AMapLocation (com.amap.api:location is a device service, replaced under Robolectric). */
package com.amap.api.location;

import android.location.Location;

/**
 * A position with its address (province, city, district, road, city code) and how it was got;
 * error code 0 when it is good, else the code and its text. A test or run makes one and hands it to
 * AMapLocationClient.setMockLocation.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_TYPE_GPS = 1;

    private int mErrorCode;
    private String mErrorInfo = "success";
    private int mLocationType = LOCATION_TYPE_GPS;
    private String mProvince;
    private String mCity;
    private String mDistrict;
    private String mRoad;
    private String mCityCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        mErrorInfo = errorInfo;
    }

    public int getLocationType() {
        return mLocationType;
    }

    public void setLocationType(int locationType) {
        mLocationType = locationType;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        mDistrict = district;
    }

    public String getRoad() {
        return mRoad;
    }

    public void setRoad(String road) {
        mRoad = road;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }
}

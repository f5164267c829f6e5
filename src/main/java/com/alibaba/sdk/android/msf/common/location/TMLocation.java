/*
 * Holds one location result as public fields, with a status and a provider, and turns it into a
 * JSONObject for callers. toJSONData writes only fields that carry a value. equals compares two
 * results by accuracy and coordinates.
 */
package com.alibaba.sdk.android.msf.common.location;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TMLocation {

	/**
	 * Each provider prints as its short tag, so toJSONData writes "gps", "network" or "lbs" rather
	 * than the constant name.
	 */
	public enum Provider {
        GPS_PROVIDER("gps"),
        NETWORK_PROVIDER("network"),
        MIXED_PROVIDER("lbs");
    	private String provide;
    	private Provider(String provide) {
    		this.provide = provide;
    	}
    	@Override
    	public String toString() {
    		return this.provide;
    	}
    };


    public TMLocationStatus  mStatus;
    public Provider     mProvider;
    // 纬度
    public double       mLatitude;
    // 经度
    public double       mLongitude;
    // 水平精度
    public double       mAccuracy;
    // 海拔
    public double       mAltitude;
    // 方向
    public double       mBearing;
    // 区域
    public String       mAreaCode;
    // 省份(直辖市)
    public String       mProvince;
    // 城市
    public String       mCityName;
    // 城市代码
    public String       mCityCode;
    // 区
    public String       mDistrict;
    // 兴趣点名称
    public String       mPoiName;
    // 兴趣点编号
    public String       mPoiId;
    // 地址
    public String       mAddress;
    // 道路
    public String       mRoad;


    /**
     * Numbers equal to 0 and null or empty strings are left out, so a latitude of exactly 0.0
     * never appears in the output. mCityCode and mPoiId are not written at all. Returns null only
     * if a put throws JSONException.
     */
    public JSONObject toJSONData() {
        try {
            JSONObject data = new JSONObject();

            if (mStatus != null) {
                JSONObject status = new JSONObject();
                // The status becomes a nested object, e.g. {"status":{"code":10,"msg":"定位超时"}} for
                // a default TMLocationStatus.
                status.put("code", mStatus.mErrorCode);
                status.put("msg", mStatus.mErrorMessage);
                data.put("status", status);
            }

            if (mProvider != null) {
            	data.put("provider", mProvider.toString());
            }
            if (mLatitude != 0) {
                data.put("latitude", mLatitude);
            }
            if (mLongitude != 0) {
                data.put("longitude", mLongitude);
            }
            if (mAccuracy != 0) {
                data.put("accuracy", mAccuracy);
            }
            if (mAltitude != 0) {
            	data.put("altitude", mAltitude);
            }
            if (mBearing != 0) {
                // mBearing is written under the key "heading".
                data.put("heading", mBearing);
            }

            if (!TextUtils.isEmpty(mAreaCode)) {
                data.put("areaCode", mAreaCode);
            }
            if (!TextUtils.isEmpty(mProvince)) {
                data.put("province", mProvince);
            }
            if (!TextUtils.isEmpty(mCityName)) {
                data.put("city", mCityName);
            }
            if (!TextUtils.isEmpty(mDistrict)) {
            	data.put("district", mDistrict);
            }
            if (!TextUtils.isEmpty(mPoiName)) {
            	data.put("poiName", mPoiName);
            }
            if (!TextUtils.isEmpty(mAddress)) {
            	data.put("address", mAddress);
            }
            if (!TextUtils.isEmpty(mRoad)) {
            	data.put("road", mRoad);
            }
            
            return data;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }


    @Override
    public boolean equals(Object object) {
        // Two locations count as equal when accuracy, latitude and longitude are exactly equal as
        // doubles; otherwise it falls back to Object identity.
        if (object != null && object instanceof TMLocation) {
            TMLocation location = (TMLocation) object;
            if (this.mAccuracy == location.mAccuracy &&
                    this.mLatitude == location.mLatitude &&
                    this.mLongitude == location.mLongitude) {
                return true;
            }
        }

        return super.equals(object);
    }
    


}

/* Stand-in for AMap search's GeocodeSearch (com.amap.api:search asks AMap's web service, which is not reached here): asks the backend stand-in instead, in the web service's form. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Geocoding: where an address lies. The query is sent as GET HttpUrls.URL_SITE + "/amap/v3/geocode/geo"
 * with "address" and "city", and answered as AMap's web service answers it:
 * {"status":"1","geocodes":[{"formatted_address","province","city","district","adcode","level","location":"lng,lat"}]}.
 * getFromLocationNameAsyn hands the result to the listener on the main thread with code 1000, or
 * none with AMap's code for what went wrong (1806 when the site cannot be reached, 1801 for an
 * answer it cannot read).
 */
public final class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        /**
         * This stub never calls onRegeocodeSearched, as it has no getFromLocationAsyn; AMap's
         * GeocodeSearch calls it with the result of that reverse-geocoding request.
         */
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                GeocodeResult result = null;
                int code = 1000;
                try {
                    result = new GeocodeResult(query, getFromLocationName(query));
                } catch (AMapException e) {
                    code = e.getErrorCode();
                }
                final GeocodeResult answer = result;
                final int resultCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onGeocodeSearched(answer, resultCode);
                        }
                    }
                });
            }
        }, "GeocodeSearch").start();
    }

    private List<GeocodeAddress> getFromLocationName(GeocodeQuery query) throws AMapException {
        JSONObject answer = WebService.get("/v3/geocode/geo", "address", query.getLocationName(), "city", query.getCity());
        try {
            JSONArray array = answer.optJSONArray("geocodes");
            List<GeocodeAddress> addresses = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                GeocodeAddress address = new GeocodeAddress();
                address.setFormatAddress(item.optString("formatted_address"));
                address.setProvince(item.optString("province"));
                address.setCity(item.optString("city"));
                address.setDistrict(item.optString("district"));
                address.setAdcode(item.optString("adcode"));
                address.setLevel(item.optString("level"));
                String[] location = item.getString("location").split(",");
                address.setLatLonPoint(new LatLonPoint(Double.parseDouble(location[1]), Double.parseDouble(location[0])));
                addresses.add(address);
            }
            return addresses;
        } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
            throw new AMapException(AMapException.AMAP_CLIENT_ERROR_PROTOCOL);
        }
    }
}

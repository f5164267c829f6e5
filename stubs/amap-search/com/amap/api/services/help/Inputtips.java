/* Stand-in for AMap search's Inputtips (com.amap.api:search asks AMap's web service, which is not reached here): asks the backend stand-in instead, in the web service's form. */
package com.amap.api.services.help;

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
 * Input tips for a keyword. The query is sent as GET HttpUrls.URL_SITE + "/amap/v3/assistant/inputtips"
 * with "keywords" and "city", and answered as AMap's web service answers it:
 * {"status":"1","tips":[{"id","name","district","adcode","address","typecode","location":"lng,lat"}]}
 * (a tip without a location is a bus line or a keyword, as there). requestInputtipsAsyn hands the
 * tips to the listener on the main thread with code 1000, or none with AMap's code for what went
 * wrong (1806 when the site cannot be reached, 1801 for an answer it cannot read).
 */
public final class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private InputtipsQuery mQuery;
    private InputtipsListener mListener;

    public Inputtips(Context context, InputtipsListener listener) {
        mListener = listener;
    }

    public Inputtips(Context context, InputtipsQuery query) {
        mQuery = query;
    }

    public InputtipsQuery getQuery() {
        return mQuery;
    }

    public void setQuery(InputtipsQuery query) {
        mQuery = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        mListener = listener;
    }

    public void requestInputtipsAsyn() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Tip> tips = null;
                int code = 1000;
                try {
                    tips = requestInputtips();
                } catch (AMapException e) {
                    code = e.getErrorCode();
                }
                final List<Tip> result = tips;
                final int resultCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onGetInputtips(result, resultCode);
                        }
                    }
                });
            }
        }, "Inputtips").start();
    }

    public List<Tip> requestInputtips() throws AMapException {
        JSONObject answer = WebService.get("/v3/assistant/inputtips",
                "keywords", mQuery == null ? "" : mQuery.getKeyword(), "city", mQuery == null ? "" : mQuery.getCity());
        try {
            List<Tip> tips = new ArrayList<>();
            JSONArray array = answer.optJSONArray("tips");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Tip tip = new Tip();
                tip.setID(item.optString("id"));
                tip.setName(item.optString("name"));
                tip.setDistrict(item.optString("district"));
                tip.setAdcode(item.optString("adcode"));
                tip.setAddress(item.optString("address"));
                tip.setTypeCode(item.optString("typecode"));
                String[] location = item.optString("location").split(",");
                if (location.length == 2) {
                    tip.setPostion(new LatLonPoint(Double.parseDouble(location[1]), Double.parseDouble(location[0])));
                }
                tips.add(tip);
            }
            return tips;
        } catch (JSONException | NumberFormatException e) {
            throw new AMapException(AMapException.AMAP_CLIENT_ERROR_PROTOCOL);
        }
    }
}

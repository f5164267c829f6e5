/*
 * Stores and reads device data for the identify flow: the last location goes to PreHandler as a
 * "longitude,latitude" string, and identify records go to the usertask table through a content
 * URI. getMsfIdentifyDTOS turns the current mobile's rows into MsfIdentifyDTO objects, and the
 * update and delete methods act on one row chosen by its _id. The URI's authority and path are the
 * same as the whole-table pattern that MMasterProvider registers, so these calls go to that
 * provider's master_usertask table.
 */
package com.alibaba.sdk.android.msf.common.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.common.location.TMLocation;
import com.alibaba.sdk.android.msf.dto.MsfIdentifyDTO;

import java.util.ArrayList;
import java.util.List;

public class DBHandler {
    private final String TAG = "DBHandler";

    private Context mContext;
    private ContentResolver mContentResolver = null;
    private Uri MASTER_TASKS;

    public DBHandler(Context context) {
        // The authority is the package name plus a fixed suffix, and the path is "usertask" with
        // no id, so the provider handles these calls as its whole-table case.
        MASTER_TASKS = Uri.parse("content://" + context.getPackageName() + ".com.alibaba.sdk.android.msf.provider/" + "usertask");
        this.mContext = context;
        mContentResolver = mContext.getContentResolver();
    }

    public void insertLocation(TMLocation loc) {
        // Longitude comes first, then latitude; getLastTMLocation splits the string in that order,
        // so "120.1,30.2" reads back as longitude 120.1 and latitude 30.2.
        PreHandler.saveStringValue(mContext, "mmlocation", loc.mLongitude + "," + loc.mLatitude);
    }

    public TMLocation getLastTMLocation() {

        final TMLocation result = new TMLocation();
        // The result stays 0,0 when nothing is stored or the string does not have exactly two
        // parts. If only the latitude fails to parse, the longitude keeps its parsed value and the
        // latitude stays 0.
        result.mLatitude = 0;
        result.mLongitude = 0;
        String mobileLo = PreHandler.getStringValue(mContext, "mmlocation");
        if (null != mobileLo) {
            String[] los = mobileLo.split(",");
            if (los.length == 2) {
                try {
                    result.mLongitude = Double.parseDouble(los[0]);
                    result.mLatitude = Double.parseDouble(los[1]);
                } catch (Exception e) {
                    Log.e(TAG, "", e);
                }
            }
        }
        return result;
    }

    public List<MsfIdentifyDTO> getMsfIdentifyDTOS() {
        List<MsfIdentifyDTO> lists = new ArrayList<MsfIdentifyDTO>();
        Cursor codeCursor = null;
        try {
            // Only rows whose mobile column equals the current GlobalUserInfo mobile are returned,
            // and they come in the provider's default order because no sort order is given.
            codeCursor = mContentResolver.query(MASTER_TASKS, new String[]{"_id", "imsi", "mobile", "lot", "lat", "ctime", "vcode"
                    , "imgb64", "flag"}, "mobile = ?", new String[]{String.valueOf(GlobalUserInfo.getMobile())}, null);

            // A null or empty cursor leaves the list empty.
            if (codeCursor != null && codeCursor.getCount() > 0) {
                codeCursor.moveToFirst();
                while (true) { // 存入数据里
                    MsfIdentifyDTO cacheData = new MsfIdentifyDTO();
                    // Each row has its own try, so a row whose mobile, lat or lot is null or not
                    // numeric is logged and skipped, and the loop still reaches the rows after it.
                    try {
                        cacheData.setId(codeCursor.getLong(codeCursor.getColumnIndexOrThrow("_id")));
                        cacheData.setDeviceId(codeCursor.getString(codeCursor.getColumnIndexOrThrow("imsi")));
                        cacheData.setIdentifyUserMobile(Long.valueOf(codeCursor.getString(codeCursor.getColumnIndexOrThrow("mobile"))));
                        // The lat and lot columns are text in the table and are parsed here; lot
                        // is the longitude.
                        cacheData.setIdentifyLatitude(Double.valueOf(codeCursor.getString(codeCursor.getColumnIndexOrThrow("lat"))));
                        cacheData.setIdentifyLongitude(Double.valueOf(codeCursor.getString(codeCursor.getColumnIndexOrThrow("lot"))));
                        cacheData.setIdentifyCode(codeCursor.getString(codeCursor.getColumnIndexOrThrow("vcode")));
                        cacheData.setImgStr(codeCursor.getString(codeCursor.getColumnIndexOrThrow("imgb64")));
                        cacheData.setCtime(codeCursor.getString(codeCursor.getColumnIndexOrThrow("ctime")));
                        cacheData.setFlag(codeCursor.getInt(codeCursor.getColumnIndexOrThrow("flag")));
                        lists.add(cacheData);
                    } catch (Exception e) {
                        Log.e(TAG, "", e);
                    }
                    if (!codeCursor.moveToNext()) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // If the query itself fails, the list comes back empty. In every path the finally
            // block closes the cursor.
            Log.e(TAG, "", e);
            return lists;
        } finally {
            if (codeCursor != null) {
                codeCursor.close();
            }
        }
        return lists;
    }

    public void updateFlagMsfIdentifyDTOS(long _id, int flag) {
        ContentValues values = new ContentValues();
        values.put("flag", flag);
        // The where clause is built from the numeric id, so at most one row changes; the count of
        // changed rows is not returned.
        mContentResolver.update(MASTER_TASKS, values, "_id" + "=" + _id, null);
    }

    public void updateVcodeMsfIdentifyDTOS(long _id, String vcode, int flag) {
        ContentValues values = new ContentValues();
        // vcode and flag are written in one update, so both change together.
        values.put("vcode", vcode);
        values.put("flag", flag);
        mContentResolver.update(MASTER_TASKS, values, "_id" + "=" + _id, null);
    }

    public void deleteMsfIdentifyDTOS(long _id) {
        // Deletes only the row with this _id; a missing id removes nothing.
        mContentResolver.delete(MASTER_TASKS, "_id" + "=" + _id, null);
    }
}

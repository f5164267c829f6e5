package com.alibaba.sdk.android.msf.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.common.location.TMLocation;
import com.alibaba.sdk.android.msf.dto.MsfIdentifyDTO;
import com.peldaren.jujiaxiaoer.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The module's offline store. Pending identify records live in the app's ContentProvider
 * (from the manifest) and are read back, re-flagged and removed per master; the last position is
 * kept in the preferences.
 */
public class DBHandlerTest extends AppTestCase {

    private static final Uri TASKS = Uri.parse("content://com.peldaren.jujiaxiaoer.com.alibaba.sdk.android.msf.provider/usertask");

    private void pending(String mobile, String vcode) {
        ContentValues values = new ContentValues();
        values.put("imsi", "dev-1");
        values.put("mobile", mobile);
        values.put("lot", "120.17");
        values.put("lat", "30.25");
        values.put("ctime", "2024-05-01 10:00:00");
        values.put("vcode", vcode);
        values.put("imgb64", "aGVsbG8=");
        RuntimeEnvironment.getApplication().getContentResolver().insert(TASKS, values);
    }

    @Test
    public void pendingIdentifyRecordsAreReadBackPerMasterThroughTheProvider() {
        Context app = RuntimeEnvironment.getApplication();
        pending("13800138000", "8866");
        pending("13900139000", "1234");
        GlobalUserInfo.setMobile("13800138000");
        DBHandler db = new DBHandler(app);

        List<MsfIdentifyDTO> records = db.getMsfIdentifyDTOS();
        assertEquals(1, records.size());
        MsfIdentifyDTO record = records.get(0);
        assertEquals("8866", record.getIdentifyCode());
        assertEquals(Long.valueOf(13800138000L), record.getIdentifyUserMobile());
        assertEquals(30.25, record.getIdentifyLatitude(), 0);
        assertEquals(120.17, record.getIdentifyLongitude(), 0);
        assertEquals("aGVsbG8=", record.getImgStr());
        assertEquals("2024-05-01 10:00:00", record.getCtime());
        assertEquals(0, record.getFlag());

        db.updateVcodeMsfIdentifyDTOS(record.getId(), "9911", 2);
        record = db.getMsfIdentifyDTOS().get(0);
        assertEquals("9911", record.getIdentifyCode());
        assertEquals(2, record.getFlag());
        db.updateFlagMsfIdentifyDTOS(record.getId(), 3);
        assertEquals(3, db.getMsfIdentifyDTOS().get(0).getFlag());

        db.deleteMsfIdentifyDTOS(record.getId());
        assertTrue(db.getMsfIdentifyDTOS().isEmpty());
        GlobalUserInfo.setMobile("13900139000");
        assertEquals("1234", db.getMsfIdentifyDTOS().get(0).getIdentifyCode());
    }

    @Test
    public void theLastPositionIsKept() {
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
        assertEquals(0, db.getLastTMLocation().mLatitude, 0);

        TMLocation here = new TMLocation();
        here.mLatitude = 30.25;
        here.mLongitude = 120.17;
        db.insertLocation(here);

        TMLocation last = new DBHandler(RuntimeEnvironment.getApplication()).getLastTMLocation();
        assertEquals(30.25, last.mLatitude, 0);
        assertEquals(120.17, last.mLongitude, 0);
    }
}

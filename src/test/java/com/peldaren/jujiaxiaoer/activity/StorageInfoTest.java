package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Whether the worker has a warehouse, and how large it is. */
public class StorageInfoTest extends ScreenTestCase {

    @Test
    public void theWarehouseAreaIsChangedAndSaved() throws Exception {
        login(BusinessSetActivityTest.WORKER);
        answer(HttpUrls.WORKER_INFO(), "{\"success\":true,\"data\":{\"storageCav\":1,\"area\":\"120\"}}");
        answer(HttpUrls.UPDATE_USER_INFO(), "{\"success\":true,\"data\":true}");
        // The hub's 仓储信息 row opens it.
        StorageInfoActivity storage = Robolectric.buildActivity(StorageInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StorageInfoActivity.class)).setup().get();
        settle();
        EditText area = (EditText) storage.findViewById(R.id.et_value);
        assertEquals("120.00", area.getText().toString());
        assertEquals(View.VISIBLE, storage.findViewById(R.id.lay_value).getVisibility());

        area.setText("");
        click(storage.findViewById(R.id.lay_right));
        assertEquals("请填写仓储面积", ShadowToast.getTextOfLatestToast());
        area.setText("0");
        click(storage.findViewById(R.id.lay_right));
        assertEquals("请填写正确的仓储面积", ShadowToast.getTextOfLatestToast());
        assertNull(sent(HttpUrls.UPDATE_USER_INFO()));

        area.setText("200.5");
        click(storage.findViewById(R.id.lay_right));
        settle();
        JsonObject body = sentJson(HttpUrls.UPDATE_USER_INFO());
        assertEquals(1, body.get("storageCav").getAsInt());
        assertEquals("200.5", body.get("area").getAsString());
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(storage.isFinishing());
    }

    @Test
    public void noWarehouseIsSentWithoutAnArea() throws Exception {
        login(BusinessSetActivityTest.WORKER);
        answer(HttpUrls.WORKER_INFO(), "{\"success\":true,\"data\":{\"storageCav\":1,\"area\":\"0\"}}");
        answer(HttpUrls.UPDATE_USER_INFO(), "{\"success\":true,\"data\":true}");
        // The checklist's 仓储信息 step opens it.
        StorageInfosActivity storage = Robolectric.buildActivity(StorageInfosActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StorageInfosActivity.class)).setup().get();
        settle();
        click(storage.findViewById(R.id.tv_nil));
        assertEquals(View.GONE, storage.findViewById(R.id.lay_value).getVisibility());
        click(storage.findViewById(R.id.tv_next));
        settle();
        JsonObject body = sentJson(HttpUrls.UPDATE_USER_INFO());
        assertEquals(0, body.get("storageCav").getAsInt());
        assertFalse(body.has("area"));
        assertTrue(storage.isFinishing());
    }

    @Test
    public void aWarehouseWithoutAnAreaOpensWithTheAreaBlank() throws Exception {
        login(BusinessSetActivityTest.WORKER);
        answer(HttpUrls.WORKER_INFO(), "{\"success\":true,\"data\":{\"storageCav\":1,\"area\":\"\"}}");
        StorageInfoActivity storage = Robolectric.buildActivity(StorageInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StorageInfoActivity.class)).setup().get();
        settle();
        assertEquals(View.VISIBLE, storage.findViewById(R.id.lay_value).getVisibility());
        EditText area = (EditText) storage.findViewById(R.id.et_value);
        assertEquals("", area.getText().toString());

        click(storage.findViewById(R.id.lay_right));
        assertEquals("请填写仓储面积", ShadowToast.getTextOfLatestToast());
        assertNull(sent(HttpUrls.UPDATE_USER_INFO()));
    }
}

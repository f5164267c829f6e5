package com.peldaren.jujiaxiaoer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.VehicleInfoChooseDialog;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The worker's vehicles, each a plate and a type, or none. */
public class VehicleInfoTest extends ScreenTestCase {

    private static final String TYPES = "{\"success\":true,\"data\":[{\"text\":\"面包车\",\"value\":\"V1\"},{\"text\":\"厢式货车\",\"value\":\"V2\"}]}";

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Dialog typeDialog() {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof VehicleInfoChooseDialog && shown.isShowing()) {
                return shown;
            }
        }
        throw new AssertionError("no type dialog");
    }

    @Test
    public void aListedVehicleIsGivenAnotherTypeOrRemoved() throws Exception {
        login(BusinessSetActivityTest.WORKER);
        answer(HttpUrls.VEHICLE_INFO_LIST(), "{\"success\":true,\"data\":[{\"id\":\"car1\",\"plateNumber\":\"沪A12345\",\"type\":\"面包车\","
                + "\"typeCode\":\"V1\"}]}");
        answer(HttpUrls.VEHICLE_TYPE_LIST(), TYPES);
        answer(HttpUrls.UPDATE_USER_INFO(), "{\"success\":true,\"data\":true}");
        // The hub's 我的车辆 row opens it.
        VehicleInfoActivity vehicles = Robolectric.buildActivity(VehicleInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VehicleInfoActivity.class)).setup().get();
        settle();
        assertEquals("1", sent(HttpUrls.VEHICLE_INFO_LIST()).headers.get("pagenum"));
        RecyclerView list = ((XRecyclerView) vehicles.findViewById(R.id.recycler_view));
        View car = row(list, 0);
        assertEquals("沪A12345", text(car, R.id.tv_number));
        assertEquals("面包车", text(car, R.id.tv_type));

        click(car.findViewById(R.id.tv_edit));
        Intent edit = shadowOf(vehicles).getNextStartedActivity();
        assertEquals(VehicleInfoDetailssActivity.class.getName(), edit.getComponent().getClassName());
        VehicleInfoDetailssActivity detail = Robolectric.buildActivity(VehicleInfoDetailssActivity.class, edit).setup().get();
        settle();
        View screen = detail.getWindow().getDecorView();
        assertEquals("沪A12345", text(screen, R.id.et_number));
        assertEquals("确定修改", text(screen, R.id.tv_submit));
        assertEquals(View.GONE, detail.findViewById(R.id.lay_top).getVisibility());
        click(detail.findViewById(R.id.lay_type));
        RecyclerView types = (RecyclerView) typeDialog().findViewById(R.id.recycler_view);
        click(row(types, 1));
        assertEquals("厢式货车", text(screen, R.id.tv_type));
        click(detail.findViewById(R.id.tv_submit));
        settle();
        JsonObject body = sentJson(HttpUrls.UPDATE_USER_INFO());
        assertEquals("car1", body.get("carId").getAsString());
        assertEquals("V2", body.get("typeCode").getAsString());
        assertEquals("沪A12345", body.get("plateNumber").getAsString());
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());

        server.requests().clear();
        click(row(list, 0).findViewById(R.id.tv_delete));
        settle();
        body = sentJson(HttpUrls.UPDATE_USER_INFO());
        assertEquals("car1", body.get("carId").getAsString());
        assertFalse(body.has("plateNumber"));
        assertEquals("1", sent(HttpUrls.VEHICLE_INFO_LIST()).headers.get("pagenum"));
    }

    @Test
    public void aNewVehicleNeedsItsPlateAndTypeAndNoVehicleNeedsNeither() throws Exception {
        login(BusinessSetActivityTest.WORKER);
        answer(HttpUrls.VEHICLE_INFO_LIST(), "{\"success\":true,\"data\":[]}");
        answer(HttpUrls.VEHICLE_TYPE_LIST(), TYPES);
        answer(HttpUrls.UPDATE_USER_INFO(), "{\"success\":true,\"data\":true}");
        // The checklist's 车辆信息 step opens the list; its 下一步 adds a vehicle.
        VehicleInfosActivity vehicles = Robolectric.buildActivity(VehicleInfosActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VehicleInfosActivity.class)).setup().get();
        settle();
        assertEquals("您还没添加任何车辆", text(vehicles.getWindow().getDecorView(), R.id.tv_empty));
        click(vehicles.findViewById(R.id.tv_next));
        Intent add = shadowOf(vehicles).getNextStartedActivity();
        VehicleInfoDetailssActivity detail = Robolectric.buildActivity(VehicleInfoDetailssActivity.class, add).setup().get();
        settle();

        click(detail.findViewById(R.id.tv_submit));
        assertEquals("请填写车牌号", ShadowToast.getTextOfLatestToast());
        ((TextView) detail.findViewById(R.id.et_number)).setText("浙B54321");
        click(detail.findViewById(R.id.tv_submit));
        assertEquals("请选择型号", ShadowToast.getTextOfLatestToast());
        assertNull(sent(HttpUrls.UPDATE_USER_INFO()));

        click(detail.findViewById(R.id.tv_nil));
        assertEquals(View.GONE, detail.findViewById(R.id.lay_value).getVisibility());
        assertEquals("确定", text(detail.getWindow().getDecorView(), R.id.tv_submit));
        click(detail.findViewById(R.id.tv_submit));
        settle();
        JsonObject body = sentJson(HttpUrls.UPDATE_USER_INFO());
        assertEquals(0, body.get("carsHold").getAsInt());
        assertFalse(body.has("plateNumber"));
        assertTrue(detail.isFinishing());
    }
}

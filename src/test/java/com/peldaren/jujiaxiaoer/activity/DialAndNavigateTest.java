package com.peldaren.jujiaxiaoer.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.fragment.DispatchingFragment;
import com.peldaren.jujiaxiaoer.fragment.HomeTabTestCase;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Calling a party and navigating to an address from an order row (here the dispatching list,
 * the order hub's last cell).
 */
public class DialAndNavigateTest extends HomeTabTestCase {

    /**
     * One order whose pickup and consignee parts produce the phone, dialog and route texts
     * asserted below.
     */
    private static final String ORDERS = "{\"success\":true,\"data\":[{\"orderNo\":\"JJ1001\",\"pickUpName\":\"城东仓\","
            + "\"pickUpPhone\":\"02011112222,02033334444\",\"pickUpProvince\":\"广东省\",\"pickUpCity\":\"广州市\",\"pickUpDistrict\":\"天河区\","
            + "\"pickUpAddress\":\"黄埔大道1号\",\"consigneName\":\"王女士\",\"consignePhone\":\"13911112222\",\"consigneProvince\":\"广东省\","
            + "\"consigneCity\":\"广州市\",\"consigneDistrict\":\"海珠区\",\"consigneAddress\":\"新港西路2号\"}]}";

    /** The position-th row holding a view with the given id (the list may have headers). */
    private static View row(RecyclerView list, int id, int position) {
        // The list is measured and laid out so it binds its rows. It is 1080 px wide and at most
        // 4000 px tall, so rows below that height are never found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Negative view types such as headers are skipped. position is decremented only when a
            // row matches, because && stops evaluating early.
            if (holder.getItemViewType() >= 0 && holder.itemView.findViewById(id) != null && position-- == 0) {
                return holder.itemView;
            }
        }
        // Fails when fewer than position + 1 rows hold the view.
        throw new AssertionError("no row");
    }

    private View firstOrder() throws Exception {
        answer(HttpUrls.MERGE_ORDER_LIST(), ORDERS);
        login(USER);
        ActivityController<DispatchingActivity> controller = Robolectric.buildActivity(DispatchingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DispatchingActivity.class)).setup();
        settle();
        // The pause and resume cycle runs the screen's resume path once more before the rows are
        // read.
        controller.pause().resume();
        settle();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            // Only a DispatchingFragment that has a view can hold the list; any others are
            // skipped.
            if (fragment instanceof DispatchingFragment && fragment.getView() != null) {
                RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerview);
                return row(list, R.id.tv_dial, 0);
            }
        }
        throw new AssertionError("no list");
    }

    @Test
    public void aPhoneOfTheOrderIsDialled() throws Exception {
        // With CALL_PHONE granted, tapping a number starts ACTION_CALL directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        View order = firstOrder();
        click(order.findViewById(R.id.tv_dial));
        Dialog dial = ShadowDialog.getLatestDialog();
        RecyclerView phones = (RecyclerView) dial.findViewById(R.id.recycler_view);
        assertEquals(2, phones.getAdapter().getItemCount());
        View service = row(phones, R.id.tv_value, 1);
        assertEquals("服务电话：13911112222", ((TextView) service.findViewById(R.id.tv_value)).getText().toString());
        // Takes whatever was started before, so the next() after the tap returns the call intent.
        next();
        click(service);
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13911112222", call.getData().toString());
    }

    @Test
    public void anAddressOfTheOrderOpensTheRouteScreen() throws Exception {
        View order = firstOrder();
        click(order.findViewById(R.id.tv_navigation));
        Dialog choose = ShadowDialog.getLatestDialog();
        assertEquals("广东省广州市天河区黄埔大道1号", ((TextView) choose.findViewById(R.id.tv_delivery)).getText().toString());
        next();
        click(choose.findViewById(R.id.tv_service));
        Intent route = next();
        assertEquals(LocationActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("广东省广州市海珠区新港西路2号", route.getStringExtra("endAddress"));

        AMapLocation here = new AMapLocation("gps");
        here.setProvince("广东省");
        here.setCity("广州市");
        here.setDistrict("天河区");
        here.setLatitude(23.10);
        here.setLongitude(113.32);
        // A fixed position for the route screen. It is cleared at the end so later tests do not
        // see it.
        AMapLocationClient.setMockLocation(here);
        // The geocoder reply is 0.01° of latitude north of the mock position: 0.01 × about 111 km
        // ≈ 1.11 km, the distance asserted below.
        answer(server.url() + "/amap/v3/geocode/geo", "{\"status\":\"1\",\"geocodes\":[{\"location\":\"113.32,23.11\"}]}");
        LocationActivity screen = Robolectric.buildActivity(LocationActivity.class, route).setup().get();
        // The distance text stays empty until both the location fix and the geocode reply have
        // arrived.
        waitFor(() -> !((TextView) screen.findViewById(R.id.tv_distanceDistance)).getText().toString().isEmpty());
        AMapLocationClient.setMockLocation(null);
        assertEquals("广东省广州市海珠区新港西路2号", sent(server.url() + "/amap/v3/geocode/geo").queryParam("address"));
        // The start address is the mock location's province, city and district joined.
        assertEquals("广东省广州市天河区", ((TextView) screen.findViewById(R.id.tv_startAddress)).getText().toString());
        assertEquals("1.11公里", ((TextView) screen.findViewById(R.id.tv_distanceDistance)).getText().toString());
        assertEquals("2分钟", ((TextView) screen.findViewById(R.id.tv_distanceTime)).getText().toString());
        click(screen.findViewById(R.id.tv_button));
        assertEquals(NaviActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

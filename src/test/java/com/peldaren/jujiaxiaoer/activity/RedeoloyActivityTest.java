package com.peldaren.jujiaxiaoer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.fragment.AppointmentFragment;
import com.peldaren.jujiaxiaoer.fragment.RedeoloyFragment;
import com.peldaren.jujiaxiaoer.fragment.ReservationFragment;
import com.peldaren.jujiaxiaoer.fragment.WaitAppointmentFragment;
import com.peldaren.jujiaxiaoer.model.AppointOrderModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dispatch board and its arrived and awaited orders. */
public class RedeoloyActivityTest extends BoardTestCase {

    static final String TWO_ORDERS = "{\"success\":true,\"count\":2,\"data\":{\"appDistributions\":[{\"years\":2024,\"month\":5,"
            + "\"day\":6,\"orderNum\":2,\"order\":[{\"id\":\"o1\",\"orderNo\":\"NO1\",\"serviceNo\":\"SETE02\",\"consigneeName\":\"张三\","
            + "\"operationTime\":1715000000000},{\"id\":\"o2\",\"orderNo\":\"NO2\",\"serviceNo\":\"SETE03\",\"consigneeName\":\"李四\","
            + "\"operationTime\":1715000001000}]}]}}";

    @Test
    public void theBoardCountsItsTabsFiltersThemAndSwitchesBetweenThem() throws Exception {
        answer(HttpUrls.ORDER_SEARCH_SERVICE_TYPE_LIST(), "{\"success\":true,\"data\":[{\"text\":\"安装\",\"value\":\"SETE02\"},{\"text\":\"维修\",\"value\":\"SETE03\"}]}");
        answer(HttpUrls.ORDER_SEARCH_SERVICE_RANGE_LIST(), "{\"success\":true,\"data\":[{\"areaName\":\"浦东\",\"areaNo\":\"310115\"}]}");
        answer(HttpUrls.ORDER_DISTRIBUTION(), TWO_ORDERS);
        RedeoloyActivity board = board();
        assertEquals("已到件(2)", text(board.getWindow().getDecorView(), R.id.tv_arrival));
        assertEquals("未到件(1)", text(board.getWindow().getDecorView(), R.id.tv_waitArrival));
        assertEquals("已预约(3)", text(board.getWindow().getDecorView(), R.id.tv_reservation));
        assertEquals("服务中(4)", text(board.getWindow().getDecorView(), R.id.tv_enRoute));
        assertEquals("3101", sent(HttpUrls.ORDER_SEARCH_SERVICE_RANGE_LIST()).queryParam("parentNo"));
        assertTrue(shown(board) instanceof WaitAppointmentFragment);

        click(board.findViewById(R.id.rightTwo_image));
        Dialog filter = ShadowDialog.getLatestDialog();
        GridView types = (GridView) filter.findViewById(R.id.grid_service_type);
        click(types.getAdapter().getView(1, null, types).findViewById(R.id.tv_text));
        GridView areas = (GridView) filter.findViewById(R.id.grid_service_area);
        click(areas.getAdapter().getView(0, null, areas).findViewById(R.id.tv_text));
        ((TextView) filter.findViewById(R.id.et_search_text)).setText("李四");
        click(filter.findViewById(R.id.bt_confirm));
        refreshed();

        ApiServer.Request list = sent(HttpUrls.ORDER_DISTRIBUTION());
        assertEquals("SETE03", list.queryParam("serviceNo"));
        assertEquals("310115", list.queryParam("districtNo"));
        assertEquals("李四", list.queryParam("mixSearch"));
        assertEquals("SETE03", sent(HttpUrls.APPOINT_ALL_ACCOUNT()).queryParam("serviceNo"));
        assertEquals(View.VISIBLE, board.findViewById(R.id.lay_screen_show).getVisibility());
        assertEquals(2, ((RecyclerView) board.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        click(board.findViewById(R.id.tv_reservation));
        refreshed();
        assertTrue(shown(board) instanceof ReservationFragment);
        assertEquals("3", sent(HttpUrls.APPOINT_ALL_ACCOUNT()).queryParam("target"));
        assertEquals("", sent(HttpUrls.APPOINT_ALL_ACCOUNT()).queryParam("serviceNo"));
        click(board.findViewById(R.id.tv_enRoute));
        refreshed();
        assertTrue(shown(board) instanceof RedeoloyFragment);
        assertEquals(View.GONE, board.findViewById(R.id.rightTwo_image).getVisibility());
        click(board.findViewById(R.id.tv_waitArrival));
        refreshed();
        assertTrue(shown(board) instanceof AppointmentFragment);
        assertEquals("2", sent(HttpUrls.APPOINT_ALL_ACCOUNT()).queryParam("target"));

        click(board.findViewById(R.id.right_image));
        assertEquals(SearchOrderActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void arrivedOrdersPickedByDayAreBookedTogether() throws Exception {
        answer(HttpUrls.ORDER_DISTRIBUTION(), TWO_ORDERS);
        RedeoloyActivity board = board();
        assertEquals("true", sent(HttpUrls.ORDER_DISTRIBUTION()).queryParam("pieces"));
        ListView list = (ListView) board.findViewById(R.id.list);
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("2024/5/6", text(first, R.id.tv_time));
        assertEquals("ID:NO1", text(first, R.id.tv_businessAndService));
        click(first.findViewById(R.id.tv_checkAll));
        assertEquals("已选2单", text(board.getWindow().getDecorView(), R.id.tv_selectedOrder));
        click(list.getAdapter().getView(2, null, list).findViewById(R.id.ll_waitRedeoloy));
        assertEquals("已选1单", text(board.getWindow().getDecorView(), R.id.tv_selectedOrder));
        click(list.getAdapter().getView(2, null, list).findViewById(R.id.ll_waitRedeoloy));

        click(board.findViewById(R.id.tv_appointRedeoloy));
        Intent booking = shadowOf(board).getNextStartedActivity();
        assertEquals(AppointmentActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(2, booking.getIntExtra("viewType", 0));
        assertEquals("o1,o2,", booking.getStringExtra("orderids"));
        assertEquals("SETE02,SETE03,", booking.getStringExtra("serviceNo"));
        assertEquals("1715000000000,1715000001000,", booking.getStringExtra("times"));

        // Booked: the list is loaded again.
        server.requests().clear();
        shadowOf(board).receiveResult(booking, 4, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        assertEquals("未选择", text(board.getWindow().getDecorView(), R.id.tv_selectedOrder));
        assertEquals("1", sent(HttpUrls.ORDER_DISTRIBUTION()).headers.get("pagenum"));

        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        Intent detail = shadowOf(board).getNextStartedActivity();
        assertEquals("WaitRedeoloyFragment", detail.getStringExtra("fragment"));
        assertEquals("o2", ((com.peldaren.jujiaxiaoer.model.OrderModel) detail.getSerializableExtra("OrderModel")).getId());
    }

    @Test
    public void bookingWithNoOrderPickedAsksForOne() throws Exception {
        answer(HttpUrls.ORDER_DISTRIBUTION(), TWO_ORDERS);
        RedeoloyActivity board = board();
        click(board.findViewById(R.id.tv_appointRedeoloy));
        assertEquals("请先选择订单", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(board).getNextStartedActivity());
    }

    @Test
    public void anAwaitedOrderIsScannedInFromItsDetail() throws Exception {
        answer(HttpUrls.ORDER_DISTRIBUTION(), TWO_ORDERS);
        RedeoloyActivity board = board();
        click(board.findViewById(R.id.tv_waitArrival));
        refreshed();
        assertEquals("false", sent(HttpUrls.ORDER_DISTRIBUTION()).queryParam("pieces"));
        ListView list = (ListView) board.findViewById(R.id.list);
        View second = list.getAdapter().getView(2, null, list);
        assertEquals("扫描到件", text(second, R.id.tv_rightButton));
        click(second.findViewById(R.id.tv_rightButton));
        Intent detail = shadowOf(board).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("AppointmentFragment", detail.getStringExtra("fragment"));
        assertEquals("o2", ((com.peldaren.jujiaxiaoer.model.OrderModel) detail.getSerializableExtra("OrderModel")).getId());
    }

    @Test
    public void aTapOnAnAwaitedOrdersTransferAreaPicksItAndOpensNothing() throws Exception {
        answer(HttpUrls.ORDER_DISTRIBUTION(), TWO_ORDERS);
        RedeoloyActivity board = board();
        click(board.findViewById(R.id.tv_waitArrival));
        refreshed();
        ListView list = (ListView) board.findViewById(R.id.list);
        click(list.getAdapter().getView(2, null, list).findViewById(R.id.ll_waitRedeoloy));
        assertTrue(((AppointOrderModel) list.getAdapter().getItem(2)).isChoose());
        assertEquals(null, shadowOf(board).getNextStartedActivity());
    }
}

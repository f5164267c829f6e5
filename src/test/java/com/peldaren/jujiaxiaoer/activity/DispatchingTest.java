package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.MergeOrderBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.util.List;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Dispatching merged orders to a worker (派工), and transferring one to a branch manager. */
@Config(qualifiers = "w360dp-h1600dp")
public class DispatchingTest extends WalletTeamTestCase {

    /**
     * cargoPrice 100 + 50.5 gives the "150.50元" total that the worker picker shows.
     */
    private static final String ORDERS = "[{\"id\":\"o-1\",\"orderNo\":\"M-001\",\"service\":\"安装\",\"totalPackage\":2,"
            + "\"totalVolume\":1.5,\"totalWeight\":20,\"cargoPrice\":100,\"start\":1709265600000},"
            + "{\"id\":\"o-2\",\"orderNo\":\"M-002\",\"service\":\"配送\",\"totalPackage\":1,"
            + "\"totalVolume\":2,\"totalWeight\":30,\"cargoPrice\":50.5,\"start\":1709265600000}]";

    /**
     * Each worker is listed as name(service), for example "Zhang(安装)".
     */
    private static final String WORKERS = "{\"success\":true,\"data\":{\"name\":\"安装一队\",\"businsessType\":\"家具\",\"serviceTypes\":\"安装\","
            + "\"workerAssignList\":[{\"userId\":\"w-1\",\"workerName\":\"Zhang\",\"service\":\"安装\"},"
            + "{\"userId\":\"w-2\",\"workerName\":\"Li\",\"service\":\"配送\"}]}}";

    /** The page of the pager whose list is the given tab (0: to dispatch, 1: dispatched). */
    private static View page(DispatchingActivity activity, int index) {
        // Pages are told apart by their "index" argument, not by their order in the fragment
        // manager.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("index") == index) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** The last list request of the tab that asks for this service state. */
    private ApiServer.Request lastList(String serviceState) {
        // Stays null when no list request asked for this state. The last one is kept because the
        // list is fetched again after filtering.
        ApiServer.Request last = null;
        for (ApiServer.Request request : server.requests()) {
            // Compares the path only; the query is checked separately by parameter.
            if (request.path.equals(path(HttpUrls.MERGE_ORDER_LIST())) && serviceState.equals(request.queryParam("serviceState"))) {
                last = request;
            }
        }
        return last;
    }

    @Test
    public void chosenOrdersAreHandedToTheWorkerPicker() throws Exception {
        answer(HttpUrls.MERGE_ORDER_LIST(), "{\"success\":true,\"data\":" + ORDERS + "}");
        answer(HttpUrls.DISPATCHING_COUNT(), "{\"success\":true,\"data\":{\"distributionN\":2,\"distributionY\":5,\"turnAudit\":1}}");
        answer(HttpUrls.ORDER_SEARCH_SERVICE_TYPE_LIST(), "{\"success\":true,\"data\":[{\"text\":\"安装\",\"value\":\"s-1\"}]}");
        answer(HttpUrls.ORDER_SEARCH_ORDER_TYPE_LIST(), "{\"success\":true,\"data\":[]}");
        answer(HttpUrls.SERVICE_SCOPE(), "{\"success\":true,\"data\":[]}");
        DispatchingActivity activity = start(DispatchingActivity.class);

        // The tab counts come from distributionN and distributionY of DISPATCHING_COUNT.
        assertEquals("可派订单(2)", text(activity, R.id.tv_receive));
        assertEquals("已派订单(5)", text(activity, R.id.tv_verify));
        // The to-dispatch tab asks for serviceState "assignNo", with day "all" before any filter
        // is applied.
        assertEquals("all", lastList("assignNo").queryParam("day"));
        View toDispatch = page(activity, 0);
        shown(toDispatch, "ID：M-001");
        click(toDispatch.findViewById(R.id.tv_dispatching));
        // Dispatching with nothing chosen is refused before the picker opens.
        assertEquals("请选择订单", toast());

        click(rowChoice(toDispatch, "ID：M-002"));
        // Lets the chosen count redraw before it is read.
        frames();
        assertEquals("已选1单", text(toDispatch, R.id.tv_choose_sum));
        click(toDispatch.findViewById(R.id.tv_dispatching));
        Intent picker = nextStarted();
        assertEquals(DispatchingWorkerActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("isCheckboxs", false));
        // Only the chosen orders travel in "datas", not the whole page.
        List<MergeOrderBean> chosen = (List<MergeOrderBean>) picker.getSerializableExtra("datas");
        assertEquals(1, chosen.size());
        assertEquals("o-2", chosen.get(0).getId());

        // The page's own choice toggle selects every order, giving a count of 2.
        click(toDispatch.findViewById(R.id.lay_choose));
        assertEquals("已选2单", text(toDispatch, R.id.tv_choose_sum));

        clickRow(toDispatch, "ID：M-001");
        Intent details = nextStarted();
        assertEquals(MergeOrderInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("o-1", details.getStringExtra("orderId"));
        // Order details opened from this list carry type "zp".
        assertEquals("zp", details.getStringExtra("type"));
    }

    @Test
    public void theFilterNarrowsTheListShown() throws Exception {
        answer(HttpUrls.MERGE_ORDER_LIST(), "{\"success\":true,\"data\":" + ORDERS + "}");
        answer(HttpUrls.ORDER_SEARCH_SERVICE_TYPE_LIST(), "{\"success\":true,\"data\":[{\"text\":\"安装\",\"value\":\"s-1\"},{\"text\":\"维修\",\"value\":\"s-2\"}]}");
        answer(HttpUrls.ORDER_SEARCH_ORDER_TYPE_LIST(), "{\"success\":true,\"data\":[{\"text\":\"天猫\",\"value\":\"tm\"}]}");
        answer(HttpUrls.SERVICE_SCOPE(), "{\"success\":true,\"data\":[{\"bighomeWorkerCovers\":[{\"district\":\"朝阳区\",\"districtNo\":\"110105\"}]}]}");
        DispatchingActivity activity = start(DispatchingActivity.class);

        click(activity.findViewById(R.id.iv_right_img));
        frames();
        // The filter opens as a dialog, so its views are looked up in the dialog's window.
        View filter = dialog().getWindow().getDecorView();
        click(shown(filter.findViewById(R.id.grid_service_type), "维修"));
        click(shown(filter.findViewById(R.id.grid_service_area), "朝阳区"));
        click(filter.findViewById(R.id.bt_confirm));
        settle();

        ApiServer.Request list = lastList("assignNo");
        assertEquals("s-2", list.queryParam("serviceType"));
        assertEquals("110105", list.queryParam("serviceArea"));
        // With no order type picked, the parameter is sent empty rather than left out.
        assertEquals("", list.queryParam("orderSourceType"));
    }

    private View rowChoice(View page, String orderNo) {
        View row = shown(page, orderNo);
        // Climbs from the order number text up to the row that holds the choice toggle.
        while (row.findViewById(R.id.lay_choose) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.lay_choose);
    }

    @Test
    public void theChosenWorkerGetsTheOrders() throws Exception {
        answer(HttpUrls.DISPATCHING_WORKER_LIST(), WORKERS);
        answer(HttpUrls.DISPATCHING(), "{\"success\":true,\"data\":true}");
        // The same orders the list would hand over, decoded as the picker receives them.
        List<MergeOrderBean> orders = new Gson().fromJson(ORDERS, new TypeToken<List<MergeOrderBean>>() {
        }.getType());
        DispatchingWorkerActivity activity = start(DispatchingWorkerActivity.class, intent(DispatchingWorkerActivity.class)
                .putExtra("isCheckboxs", true).putExtra("datas", (Serializable) orders));

        // Count and price total of the orders passed in: 2 orders, 100 + 50.5.
        assertEquals("已选2单", text(activity, R.id.tv_operationTime));
        assertEquals("150.50元", text(activity, R.id.tv_totalWeight));
        assertEquals("安装一队", text(activity, R.id.tv_name));
        click(activity.findViewById(R.id.tv_ok));
        assertEquals("请选择师傅", toast());
        ListView workers = (ListView) activity.findViewById(R.id.lv);
        View zhang = shown(workers, "Zhang(安装)");
        // Climbs to the list row so the choice view of this worker, not of another, is tapped.
        while (zhang.getParent() != workers) {
            zhang = (View) zhang.getParent();
        }
        click(zhang.findViewById(R.id.iv_chooseView));
        click(activity.findViewById(R.id.tv_ok));
        settle();

        JsonObject body = sentJson(HttpUrls.DISPATCHING());
        assertEquals("w-1", body.get("userId").getAsString());
        // In dispatch mode, branchUserId carries the same id as userId.
        assertEquals("w-1", body.get("branchUserId").getAsString());
        JsonArray distributions = body.getAsJsonArray("distributions");
        // Every order passed in is sent, in the order given, so o-2 is second.
        assertEquals(2, distributions.size());
        assertEquals("o-2", distributions.get(1).getAsJsonObject().get("id").getAsString());
        assertEquals("操作成功", toast());
        assertTrue(activity.isFinishing());
    }

    /** Nothing in the app opens the picker in this mode (no caller puts isSlip); it is started as the picker reads it. */
    @Test
    public void aTransferGoesToTheBranchManagerPicked() throws Exception {
        answer(HttpUrls.BRANCH_SLIP(), WORKERS);
        answer(HttpUrls.DISPATCHING_SLIP(), "{\"success\":true,\"data\":true}");
        DispatchingWorkerActivity activity = start(DispatchingWorkerActivity.class, intent(DispatchingWorkerActivity.class)
                .putExtra("isSlip", true).putExtra("orderId", "o-9").putExtra("serviceMode", "install"));

        assertEquals("确定转单", text(activity, R.id.tv_ok));
        // Transfer mode asks for the branch managers of this order.
        assertEquals("o-9", sent(HttpUrls.BRANCH_SLIP()).queryParam("orderId"));
        ListView workers = (ListView) activity.findViewById(R.id.lv);
        View li = shown(workers, "Li(配送)");
        while (li.getParent() != workers) {
            li = (View) li.getParent();
        }
        // Transfer mode picks through tv_chooseWorker, where dispatch mode uses iv_chooseView.
        click(li.findViewById(R.id.tv_chooseWorker));
        click(activity.findViewById(R.id.tv_ok));
        settle();

        JsonObject body = sentJson(HttpUrls.DISPATCHING_SLIP());
        assertEquals("w-2", body.get("userId").getAsString());
        JsonObject order = body.getAsJsonArray("distributions").get(0).getAsJsonObject();
        assertEquals("o-9", order.get("id").getAsString());
        // The serviceMode extra is passed through unchanged with the order.
        assertEquals("install", order.get("serviceMode").getAsString());
    }
}

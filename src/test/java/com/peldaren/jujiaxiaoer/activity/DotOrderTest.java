package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.AppJumpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Outlet orders: the lists by stage, the detail and the sign-off. */
public class DotOrderTest extends MergeTestCase {

    static String row(String id, String boolCollection) {
        return "{\"id\":\"" + id + "\",\"orderNo\":\"D-" + id + "\",\"service\":\"配送\",\"totalPackage\":1,\"price\":\"20\",\"cargoPrice\":\"100\","
                + "\"consigneName\":\"张三\",\"start\":\"1700000000000\",\"timeInterval\":\"上午\",\"boolCollection\":\"" + boolCollection + "\"}";
    }

    static String list(String... rows) {
        return "{\"success\":true,\"data\":[" + String.join(",", rows) + "]}";
    }

    /** Opens the outlet list of a stage through the app's link, as a notification does. */
    private DotOrderActivity openStage(int index) {
        AppJumpUtil.getInstance().init(RuntimeEnvironment.getApplication());
        AppJumpUtil.getInstance().AppJump("jujiabao://DirectProject/ZYOrderTypeViewController?index=" + index);
        return open(DotOrderActivity.class, started(DotOrderActivity.class));
    }

    private View button(DotOrderActivity activity, int position) {
        return row(activity, R.id.recycler_view, position).findViewById(R.id.tv_bidding);
    }

    @Test
    public void eachStageListsItsOrdersAndItsButtonTakesTheNextStep() throws Exception {
        answer(HttpUrls.DOT_ORDER_LIST(), list(row("d-1", "0")));
        answer(HttpUrls.DOT_DEPART(), "{\"success\":true,\"data\":\"ok\"}");
        DotOrderActivity departs = openStage(0);
        assertEquals("待出发", text(departs, R.id.tv_title));
        assertEquals("c10", sent(HttpUrls.DOT_ORDER_LIST()).queryParam("serviceState"));
        assertEquals("ID：D-d-1", text(row(departs, R.id.recycler_view, 0), R.id.tv_order_no));
        assertEquals("出 发", text(row(departs, R.id.recycler_view, 0), R.id.tv_bidding));
        click(button(departs, 0));
        assertEquals("确定已经出发准备上门签到？", text(dialog().findViewById(R.id.tv_title), R.id.tv_title));
        confirm();
        assertEquals("d-1", sentJson(HttpUrls.DOT_DEPART()).get("id").getAsString());
        assertEquals(2, count(HttpUrls.DOT_ORDER_LIST()));

        answer(HttpUrls.DOT_DOOR(), "{\"success\":true,\"data\":\"ok\"}");
        DotOrderActivity doors = openStage(1);
        assertEquals("c20", sent(HttpUrls.DOT_ORDER_LIST()).queryParam("serviceState"));
        click(button(doors, 0));
        assertEquals("是否已到达用户家？", text(dialog().findViewById(R.id.tv_title), R.id.tv_title));
        confirm();
        assertEquals("d-1", sentJson(HttpUrls.DOT_DOOR()).get("id").getAsString());

        answer(HttpUrls.DOT_ORDER_LIST(), list(row("d-2", "1"), row("d-3", "0")));
        answer(HttpUrls.DOT_ORDER_INFO_SIGNVERTIFY(), "{\"success\":true,\"data\":true}");
        DotOrderActivity signs = openStage(2);
        assertEquals("c30", sent(HttpUrls.DOT_ORDER_LIST()).queryParam("serviceState"));
        click(button(signs, 0));
        settle();
        assertEquals("d-2", sent(HttpUrls.DOT_ORDER_INFO_SIGNVERTIFY()).queryParam("packageId"));
        assertEquals("尚未代收货款", toast());
        click(button(signs, 1));
        assertEquals("d-3", startedForResult(signs, DotOrderSignActivity.class).getStringExtra("orderId"));

        click(row(signs, R.id.recycler_view, 0));
        assertEquals("d-2", startedForResult(signs, DotOrderInfoActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void theListIsSearchedByKeyword() throws Exception {
        answer(HttpUrls.DOT_ORDER_LIST(), list(row("d-1", "0")));
        DotOrderActivity activity = openStage(3);
        assertEquals("已完成", text(activity, R.id.tv_title));
        click(activity.findViewById(R.id.iv_right_img));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_search).getVisibility());
        ((EditText) activity.findViewById(R.id.et_search)).setText("张三");
        settle();
        assertEquals("张三", sent(HttpUrls.DOT_ORDER_LIST()).queryParam("keyWords"));
        assertEquals("c40", sent(HttpUrls.DOT_ORDER_LIST()).queryParam("serviceState"));
        click(activity.findViewById(R.id.tv_right));
        settle();
        assertEquals("", sent(HttpUrls.DOT_ORDER_LIST()).queryParam("keyWords"));
    }

    @Test
    public void anOrderWithoutACargoPriceIsListedWithABlankValue() throws Exception {
        String noPrice = row("d-2", "0").replace(",\"cargoPrice\":\"100\"", "");
        answer(HttpUrls.DOT_ORDER_LIST(), list(row("d-1", "0"), noPrice));
        DotOrderActivity activity = openStage(0);
        assertEquals("100.00元", text(row(activity, R.id.recycler_view, 0), R.id.tv_value));
        View second = row(activity, R.id.recycler_view, 1);
        assertEquals("ID：D-d-2", text(second, R.id.tv_order_no));
        assertEquals("", text(second, R.id.tv_value));
    }

    static final String INFO = "{\"success\":true,\"data\":{\"serviceState\":\"%s\",\"userName\":\"王五\",\"phone\":\"139\",\"orderNo\":\"D-1\",\"service\":\"配送\","
            + "\"money\":88,\"consigneName\":\"张三\",\"consignePhone\":\"138\",\"consigneProvince\":\"浙江省\",\"consigneCity\":\"杭州市\",\"consigneDistrict\":\"西湖区\",\"consigneAddress\":\"文三路\","
            + "\"elevator\":0,\"floor\":3,\"appoint\":1700000000000,\"boolCollection\":\"%s\","
            + "\"chServiceCollectionCostList\":[{\"costName\":\"货款\",\"money\":100}]}}";

    @Test
    public void theDetailCollectsThePaymentBeforeSigningOff() throws Exception {
        answer(HttpUrls.DOT_ORDER_INFO(), String.format(INFO, "c30", "1"));
        // as the outlet list opens it for a row
        DotOrderInfoActivity activity = open(DotOrderInfoActivity.class, extras().putExtra("orderId", "d-1"));
        assertEquals("d-1", sent(HttpUrls.DOT_ORDER_INFO()).queryParam("id"));
        assertEquals("签收完工", text(activity, R.id.tv_agree));
        assertEquals("D-1", text(activity, R.id.tv_complaint_number));
        assertEquals("88.00元", text(activity, R.id.tv_handle));
        assertEquals("无电梯3楼", text(activity, R.id.tv_elevator));
        assertEquals("点击收款", text(activity, R.id.tv_view_payment));

        answer(HttpUrls.DOT_ORDER_INFO_SIGNVERTIFY(), "{\"success\":true,\"data\":true}");
        click(activity.findViewById(R.id.tv_agree));
        settle();
        assertEquals("尚未代收货款", toast());

        click(activity.findViewById(R.id.tv_view_payment));
        Intent pay = startedForResult(activity, DotReceivablesActivity.class);
        assertEquals("d-1", pay.getStringExtra("packageId"));
        answer(HttpUrls.MERGE_FIND_PAY_QR_CODE(), "{\"success\":true,\"data\":{\"money\":100,\"sHtmlText\":\"<p>扫码付款</p>\"}}");
        DotReceivablesActivity receivables = open(DotReceivablesActivity.class, pay);
        assertEquals("d-1", sent(HttpUrls.MERGE_FIND_PAY_QR_CODE()).queryParam("packageId"));
        assertTrue(text(receivables, R.id.tv_money).startsWith("应收金额：¥100"));
        answer(HttpUrls.MERGE_FIND_PAY_QUERY(), "{\"success\":true,\"data\":true}");
        click(receivables.findViewById(R.id.tv_check_pay));
        settle();
        assertEquals("收款成功", toast());
        answer(HttpUrls.DOT_ORDER_INFO(), String.format(INFO, "c30", "2"));
        returnResult(activity, shadowOf(receivables).getResultCode(), null);
        assertEquals(2, count(HttpUrls.DOT_ORDER_INFO()));
        assertEquals("已收款", text(activity, R.id.tv_view_payment));

        answer(HttpUrls.DOT_ORDER_INFO_SIGNVERTIFY(), "{\"success\":true,\"data\":false}");
        click(activity.findViewById(R.id.tv_agree));
        settle();
        startedForResult(activity, DotOrderSignActivity.class);
        returnResult(activity, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDetailDepartsOnceConfirmedAndLeadsToTheAbnormalAndTheRoute() throws Exception {
        answer(HttpUrls.DOT_ORDER_INFO(), String.format(INFO, "c10", ""));
        DotOrderInfoActivity activity = open(DotOrderInfoActivity.class, extras().putExtra("orderId", "d-1"));
        assertEquals("出发", text(activity, R.id.tv_agree));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_view_payment).getVisibility());

        click(activity.findViewById(R.id.tv_disagree));
        Intent abnormal = startedForResult(activity, DotLaunchAbnormalActivity.class);
        assertEquals("d-1", abnormal.getStringExtra("orderId"));
        assertTrue(abnormal.getBooleanExtra("isDelivery", false));
        shadowOf(activity).getNextStartedActivityForResult();
        click(activity.findViewById(R.id.tv_navigation));
        assertEquals("浙江省杭州市西湖区文三路", started(LocationActivity.class).getStringExtra("endAddress"));

        answer(HttpUrls.DOT_DEPART(), "{\"success\":true,\"data\":\"ok\"}");
        click(activity.findViewById(R.id.tv_agree));
        assertNull(sent(HttpUrls.DOT_DEPART()));
        confirm();
        assertEquals("d-1", sentJson(HttpUrls.DOT_DEPART()).get("id").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOutletOrderIsSignedOffWithCodeSignatureAndPhotos() throws Exception {
        answer(HttpUrls.MERGE_ORDER_INFO(), "{\"success\":true,\"data\":{\"head\":{\"userName\":\"王五\",\"phone\":\"139\"},"
                + "\"customer\":{\"consigneName\":\"张三\",\"consignePhone\":\"138\"}}}");
        answer(HttpUrls.MERGE_ORDER_SIGN_MODULE(), "{\"success\":true,\"data\":[{\"mark\":\"11\"},{\"mark\":\"12\"}]}");
        // as the outlet list and detail open it
        DotOrderSignActivity activity = open(DotOrderSignActivity.class, extras().putExtra("orderId", "d-3"));
        assertEquals("签收确认", text(activity, R.id.tv_title));
        assertEquals("下单人：王五", text(activity, R.id.tv_single_person));

        click(activity.findViewById(R.id.tv_sign));
        assertEquals("请填写服务确认码", toast());
        ((EditText) activity.findViewById(R.id.et_service_confirm)).setText("5566");
        click(activity.findViewById(R.id.tv_sign));
        assertEquals("请签名", toast());

        click(activity.findViewById(R.id.lay_sign));
        Intent padIntent = startedForResult(activity, SignTabletActivity.class);
        assertEquals("张三", padIntent.getStringExtra("strPerson"));
        SignTabletActivity pad = open(SignTabletActivity.class, padIntent);
        View surface = ((android.view.ViewGroup) pad.findViewById(R.id.lay_sign_pad)).getChildAt(0);
        long now = android.os.SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        surface.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 80, android.view.MotionEvent.ACTION_UP, 90, 30, 0));
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-sign\"}}");
        click(pad.findViewById(R.id.tv_confirm));
        settle();
        returnResult(activity, Activity.RESULT_OK, shadowOf(pad).getResultIntent());
        click(activity.findViewById(R.id.tv_sign));
        assertEquals("请添加完成照片", toast());

        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-done\"}}");
        addPhotos((RecyclerView) activity.findViewById(R.id.recyclerview_finish_photos), photo("done"));
        assertEquals("d-3", sent(HttpUrls.UPLOAD_PHOTO()).queryParam("group"));
        answer(HttpUrls.DOT_SIGN(), OK);
        click(activity.findViewById(R.id.tv_sign));
        settle();

        JsonObject body = sentJson(HttpUrls.DOT_SIGN());
        assertEquals("d-3", body.get("id").getAsString());
        assertEquals("5566", body.get("serviceCode").getAsString());
        assertEquals("f-sign", body.get("signaturePicture").getAsString());
        assertEquals("f-done", body.getAsJsonArray("signPicture").get(0).getAsString());
        assertEquals("操作成功！", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.msf.activity.VerifyBySdkActivity;
import com.alibaba.sdk.android.msf.plugin.ResultToPartner;
import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing off a merged order: drop-off, service code, signature, receipt, photos, and the Tmall and JD checks. */
public class MergeOrderSignActivityTest extends MergeTestCase {

    static final String ORDER = "{\"success\":true,\"data\":{\"head\":{\"orderId\":\"o-1\",\"userName\":\"王五\",\"phone\":\"13900000000\",\"verifitySource\":\"%s\",\"isVerifity\":\"%s\"},"
            + "\"customer\":{\"consigneName\":\"张三\",\"consignePhone\":\"13800000001\"}}}";

    static String order(String source, String verified) {
        return String.format(ORDER, source, verified);
    }

    static String modules(String... marks) {
        StringBuilder out = new StringBuilder();
        for (String mark : marks) {
            out.append(out.length() == 0 ? "" : ",").append("{\"mark\":\"").append(mark).append("\"}");
        }
        return "{\"success\":true,\"data\":[" + out + "]}";
    }

    private MergeOrderSignActivity open(String orderJson, String modulesJson) throws Exception {
        answer(HttpUrls.MERGE_ORDER_INFO(), orderJson);
        answer(HttpUrls.MERGE_ORDER_SIGN_MODULE(), modulesJson);
        // as the merged-order list opens it for a row to sign
        return open(MergeOrderSignActivity.class, extras().putExtra("orderId", "p-1"));
    }

    /** Draws a stroke on the signature pad of the screen, and confirms it. */
    private Intent sign(SignTabletActivity pad) throws Exception {
        View surface = ((ViewGroup) pad.findViewById(R.id.lay_sign_pad)).getChildAt(0);
        click(pad.findViewById(R.id.tv_confirm));
        assertEquals("请先签名", toast());
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 120, 20, 0));
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-sign\"}}");
        click(pad.findViewById(R.id.tv_confirm));
        settle();
        assertEquals("Sign", sent(HttpUrls.UPLOAD_PHOTO()).queryParam("group"));
        assertTrue(pad.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        return shadowOf(pad).getResultIntent();
    }

    /** Picks province, city and district in the address dialog the screen has opened; each level is asked for by its parent. */
    private void pickAddress() throws Exception {
        String[][] levels = {{"330000", "浙江省"}, {"330100", "杭州市"}, {"330106", "西湖区"}};
        for (int level = 0; level < levels.length; level++) {
            settle();
            ListView list = (ListView) dialogWith(R.id.lv_address).findViewById(R.id.lv_address);
            if (level + 1 < levels.length) {
                answer(HttpUrls.ORDER_SEARCH_SERVICE_RANGE_LIST(), area(levels[level + 1]));
            }
            list.performItemClick(cell(list, 0), 0, 0);
            settle();
            if (level + 1 < levels.length) {
                assertEquals(levels[level][0], sent(HttpUrls.ORDER_SEARCH_SERVICE_RANGE_LIST()).queryParam("parentNo"));
            }
        }
    }

    private static String area(String[] level) {
        return "{\"success\":true,\"data\":[{\"areaNo\":\"" + level[0] + "\",\"areaName\":\"" + level[1] + "\"}]}";
    }

    @Test
    public void theOrderIsSignedWithDropOffServiceCodeSignatureAndPhotos() throws Exception {
        MergeOrderSignActivity activity = open(order("", ""), modules("11", "12", "16"));
        assertEquals("p-1", sent(HttpUrls.MERGE_ORDER_INFO()).queryParam("id"));
        assertEquals("p-1", sent(HttpUrls.MERGE_ORDER_SIGN_MODULE()).queryParam("id"));
        assertEquals("客户：张三 13800000001", text(activity, R.id.tv_customer));
        assertEquals("下单人：王五", text(activity, R.id.tv_single_person));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_service).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_sign).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_logistic_information).getVisibility());

        // each missing part is asked for in turn
        click(activity.findViewById(R.id.tv_sign));
        assertEquals("请输入正确的落货电话", toast());
        ((EditText) activity.findViewById(R.id.et_name)).setText("李四");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13700000000");
        click(activity.findViewById(R.id.tv_sign));
        assertEquals("请选择地址", toast());
        answer(HttpUrls.ORDER_SEARCH_SERVICE_RANGE_LIST(), area(new String[]{"330000", "浙江省"}));
        click(activity.findViewById(R.id.tv_address));
        pickAddress();
        assertEquals("浙江省杭州市西湖区", text(activity, R.id.tv_address));
        ((EditText) activity.findViewById(R.id.et_address_info)).setText("文三路1号");
        click(activity.findViewById(R.id.tv_sign));
        assertEquals("请填写服务确认码", toast());

        answer(HttpUrls.SERVICE_CODE(), "{\"success\":true,\"data\":null}");
        click(activity.findViewById(R.id.tv_get_auth_code));
        settle();
        assertEquals("p-1", sentJson(HttpUrls.SERVICE_CODE()).get("id").getAsString());
        assertEquals("获取成功", toast());
        ((EditText) activity.findViewById(R.id.et_service_confirm)).setText("8866");
        click(activity.findViewById(R.id.tv_sign));
        assertEquals("请签名", toast());

        click(activity.findViewById(R.id.lay_sign));
        Intent padIntent = startedForResult(activity, SignTabletActivity.class);
        SignTabletActivity pad = open(SignTabletActivity.class, padIntent);
        assertEquals("签收人：张三  13800000001", text(pad, R.id.tv_sign_person));
        returnResult(activity, Activity.RESULT_OK, sign(pad));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_sign_hint).getVisibility());
        click(activity.findViewById(R.id.tv_sign));
        assertEquals("请添加完成照片", toast());

        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-done\"}}");
        addPhotos((RecyclerView) activity.findViewById(R.id.recyclerview_finish_photos), photo("done"));
        answer(HttpUrls.DOT_SIGN(), OK);
        click(activity.findViewById(R.id.tv_sign));
        settle();

        JsonObject body = sentJson(HttpUrls.DOT_SIGN());
        assertEquals("p-1", body.get("id").getAsString());
        assertEquals("8866", body.get("serviceCode").getAsString());
        assertEquals("f-sign", body.get("signaturePicture").getAsString());
        assertEquals("f-done", body.getAsJsonArray("signPicture").get(0).getAsString());
        JsonObject arrival = body.getAsJsonObject("arrivalInfo");
        assertEquals("330000", arrival.get("provinceNo").getAsString());
        assertEquals("330106", arrival.get("districtNo").getAsString());
        assertEquals("文三路1号", arrival.get("address").getAsString());
        assertEquals("13700000000", arrival.get("phone").getAsString());
        assertEquals("李四", arrival.get("name").getAsString());
        assertEquals("操作成功！", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theReceiptCollectsTheAnswersAndTheSignature() throws Exception {
        MergeOrderSignActivity activity = open(order("", ""), modules("22"));
        click(activity.findViewById(R.id.tv_service_confirm));
        assertEquals("服务确认码", text(open(ServiceConfirmActivity.class, started(ServiceConfirmActivity.class)), R.id.tv_title));

        click(activity.findViewById(R.id.lay_sign));
        Intent receiptIntent = startedForResult(activity, ReceiptActivity.class);
        assertEquals("p-1", receiptIntent.getStringExtra("orderId"));
        answer(HttpUrls.SIGN_OPTIONS(), "{\"success\":true,\"data\":[{\"key\":\"k-1\",\"name\":\"安装是否满意\",\"rsList\":[{\"rsName\":\"满意\",\"rsKey\":\"1\"},{\"rsName\":\"不满意\",\"rsKey\":\"2\"}]}]}");
        answer(HttpUrls.SING_RULE(), "{\"success\":true,\"data\":{\"mentent\":\"请客户验货后签字\"}}");
        ReceiptActivity receipt = open(ReceiptActivity.class, receiptIntent);
        assertEquals("p-1", sent(HttpUrls.SIGN_OPTIONS()).queryParam("orderId"));
        assertEquals("请客户验货后签字", text(receipt, R.id.tv_sign_rule));
        click(receipt.findViewById(R.id.tv_submit));
        assertEquals("请选择安装是否满意", toast());
        RecyclerView answers = (RecyclerView) row(receipt, R.id.recycler_view, 0).findViewById(R.id.recycler_view);
        click(row(answers, 0));
        click(receipt.findViewById(R.id.tv_submit));
        assertEquals("请客户签名", toast());
        click(receipt.findViewById(R.id.lay_sign));
        SignTabletActivity pad = open(SignTabletActivity.class, startedForResult(receipt, SignTabletActivity.class));
        returnResult(receipt, Activity.RESULT_OK, sign(pad));
        click(receipt.findViewById(R.id.tv_submit));
        assertTrue(receipt.isFinishing());
        returnResult(activity, Activity.RESULT_OK, shadowOf(receipt).getResultIntent());

        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-done\"}}");
        addPhotos((RecyclerView) activity.findViewById(R.id.recyclerview_finish_photos), photo("done"));
        answer(HttpUrls.DOT_SIGN(), OK);
        click(activity.findViewById(R.id.tv_sign));
        settle();
        JsonObject body = sentJson(HttpUrls.DOT_SIGN());
        assertEquals("f-sign", body.get("signaturePicture").getAsString());
        JsonObject option = body.getAsJsonArray("orderSignOptions").get(0).getAsJsonObject();
        assertEquals("k-1", option.get("optionKey").getAsString());
        assertEquals("满意", option.get("optionRs").getAsString());
    }

    @Test
    public void aTmallOrderIsVerifiedThroughTheMsfScreenBeforeSigning() throws Exception {
        answer(HttpUrls.CHECK_ORDERS(), "{\"success\":true,\"data\":{\"ISTMSCHECK\":true,\"TMSDATA\":{\"1\":[\"T-1\",\"T-2\"]}}}");
        MergeOrderSignActivity activity = open(order("FHBHXLX02", ""), modules("12"));
        assertEquals("o-1", sentJson(HttpUrls.CHECK_ORDERS()).get("orderId").getAsString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_tmall).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_sign_all).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_sign).getVisibility());
        View check = ((ViewGroup) activity.findViewById(R.id.lay_check_views)).getChildAt(0);
        assertEquals("天猫家具安装", text(check, R.id.tv_orderType));

        click(check.findViewById(R.id.tv_check));
        Intent msf = startedForResult(activity, VerifyBySdkActivity.class);
        assertEquals(22, shadowOf(activity).peekNextStartedActivityForResult().requestCode);
        assertEquals("T-1,T-2", msf.getStringExtra("outerId"));
        assertEquals("T-1,T-2", msf.getStringExtra("orderIds"));
        assertEquals(1, msf.getIntExtra("serviceType", -1));

        // the msf screen hands back its result as it does when it closes
        ResultToPartner result = new ResultToPartner();
        result.setOuterId("T-1,T-2");
        result.setOrderIds("T-1,T-2");
        result.setServiceType(1);
        result.setVerifysuccess(true);
        answer(HttpUrls.MERGE_ORDER_INFO(), order("FHBHXLX02", "1"));
        answer(HttpUrls.UPDATE_VERIFY(), "{\"success\":true,\"data\":\"ok\"}");
        returnResult(activity, Activity.RESULT_OK, new Intent().putExtra("ResultToPartner", JSON.toJSONString(result, true)));

        assertEquals("o-1", sent(HttpUrls.UPDATE_VERIFY()).queryParam("orderId"));
        assertEquals(2, count(HttpUrls.MERGE_ORDER_INFO()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_sign_all).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_tmall).getVisibility());
    }

    @Test
    public void aTmallOrderWithNothingToCheckGoesByTheSignVerification() throws Exception {
        answer(HttpUrls.CHECK_ORDERS(), "{\"success\":true,\"data\":{\"ISTMSCHECK\":false,\"MSG\":\"无需核销\"}}");
        answer(HttpUrls.ORDER_SIGN_VERIFY(), "{\"success\":true,\"data\":{\"result\":false}}");
        MergeOrderSignActivity activity = open(order("FHBHXLX02", ""), modules("12"));
        assertEquals("o-1", sent(HttpUrls.ORDER_SIGN_VERIFY()).queryParam("orderId"));
        assertEquals("无需核销", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aJdOrderUnknownToJdIsVerifiedOnTheJdPage() throws Exception {
        answer(HttpUrls.GET_JDID(), "{\"success\":true,\"data\":{\"success\":false}}");
        String page = server.url() + "/jd/verify";
        answer(HttpUrls.JD_INFO(), "{\"success\":true,\"data\":{\"apIn\":\"" + page + "\",\"appType\":\"7\",\"noEncode\":\"N-1\"}}");
        MergeOrderSignActivity activity = open(order("FHBHXLX01", ""), modules("12"));
        assertEquals("o-1", sentJson(HttpUrls.GET_JDID()).get("orderId").getAsString());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_sign_all).getVisibility());

        Intent jd = startedForResult(activity, JdWangActivity.class);
        assertEquals(page, jd.getStringExtra("apIn"));
        JdWangActivity wang = open(JdWangActivity.class, jd);
        WebView web = (WebView) wang.findViewById(R.id.web_view);
        assertEquals(page + "?appType=7&noEncode=N-1", shadowOf(web).getLastLoadedUrl());
        // the JD page goes on to its result address once the code is verified
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page + "/done?verStatus=1&orderId=o-1&wangUser=W");
        assertTrue(wang.isFinishing());
        answer(HttpUrls.MERGE_ORDER_INFO(), order("FHBHXLX01", "1"));
        returnResult(activity, Activity.RESULT_OK, shadowOf(wang).getResultIntent());

        assertEquals(2, count(HttpUrls.MERGE_ORDER_INFO()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_sign_all).getVisibility());
        assertNull(sent(HttpUrls.DOT_SIGN()));
    }

    /** Signs an order on one of the two copies of the form (nothing in the app opens them; they are opened with the order they read). */
    private void signOnTheCopy(Class<? extends Activity> form) throws Exception {
        answer(HttpUrls.MERGE_ORDER_INFO(), order("", ""));
        answer(HttpUrls.MERGE_ORDER_SIGN_MODULE(), modules("12"));
        Activity activity = open(form, extras().putExtra("orderId", "p-7"));
        assertEquals("p-7", sent(HttpUrls.MERGE_ORDER_INFO()).queryParam("id"));
        click(activity.findViewById(R.id.tv_sign));
        assertEquals("请签名", toast());
        click(activity.findViewById(R.id.lay_sign));
        returnResult(activity, Activity.RESULT_OK, sign(open(SignTabletActivity.class, startedForResult(activity, SignTabletActivity.class))));
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-done\"}}");
        addPhotos((RecyclerView) activity.findViewById(R.id.recyclerview_finish_photos), photo("done"));
        answer(HttpUrls.DOT_SIGN(), OK);
        click(activity.findViewById(R.id.tv_sign));
        settle();
        JsonObject body = sentJson(HttpUrls.DOT_SIGN());
        assertEquals("p-7", body.get("id").getAsString());
        assertEquals("f-sign", body.get("signaturePicture").getAsString());
        assertEquals("f-done", body.getAsJsonArray("signPicture").get(0).getAsString());
        assertEquals("操作成功！", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDeliveryAndReturnFormsSignLikeTheMergedForm() throws Exception {
        signOnTheCopy(DeliveryActivity.class);
        signOnTheCopy(ReturnGoodsActivity.class);
    }
}

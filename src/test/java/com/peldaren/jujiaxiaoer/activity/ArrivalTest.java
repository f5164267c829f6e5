package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.AppJumpUtil;
import com.peldaren.jujiaxiaoer.zxing.MipcaActivityCapture;
import com.peldaren.jujiaxiaoer.zxing.camera.CameraManager;
import com.peldaren.jujiaxiaoer.zxing.encoding.EncodingHandler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirming that goods have arrived: by scan from the not-arrived list, and the arrival form. */
public class ArrivalTest extends MergeTestCase {

    @After
    public void nothingInView() {
        CameraManager.setFrame(null);
    }

    /** Taps the row's scan button and holds a parcel's code in front of the scanner. */
    private void scan(MissingPieceOrderActivity activity, String code) throws Exception {
        click(row(activity, R.id.recycler_view, 0).findViewById(R.id.tv_bidding));
        Intent toScan = startedForResult(activity, MipcaActivityCapture.class);
        CameraManager.setFrame(EncodingHandler.createQRCode("{\"jujiatong\":\"" + code + "\"}", 300));
        final MipcaActivityCapture scanner = open(MipcaActivityCapture.class, toScan);
        // the camera's preview frames come on the clock
        for (int i = 0; i < 50 && !scanner.isFinishing(); i++) {
            pass(200);
        }
        assertTrue(scanner.isFinishing());
        returnResult(activity, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void theAppLinkOpensTheNotArrivedListWhereAScannedParcelMustMatchItsOrder() throws Exception {
        answer(HttpUrls.MISSING_PIECE_LIST(), "{\"success\":true,\"data\":[{\"id\":\"o-1\",\"orderNo\":\"NO-1\",\"scmOrderNo\":\"SCM-1\",\"isSCM\":1,"
                + "\"service\":\"配送\",\"totalBalse\":2,\"appointArrivalTime\":\"1700000000000\",\"consigneeName\":\"张三\"}]}");
        answer(HttpUrls.ORDER_ARRIVE(), "{\"success\":true,\"data\":null}");
        AppJumpUtil.getInstance().init(RuntimeEnvironment.getApplication());
        AppJumpUtil.getInstance().AppJump("jujiabao://MissingPiece/MissingPiece");
        MissingPieceOrderActivity activity = open(MissingPieceOrderActivity.class, started(MissingPieceOrderActivity.class));
        assertEquals("c10", sent(HttpUrls.MISSING_PIECE_LIST()).queryParam("serviceState"));
        assertEquals("未到件", text(activity, R.id.tv_title));
        assertEquals("扫描到件", text(row(activity, R.id.recycler_view, 0), R.id.tv_bidding));

        scan(activity, "SCM-2");
        assertEquals("单号不匹配", toast());
        assertNull(sent(HttpUrls.ORDER_ARRIVE()));

        scan(activity, "SCM-1");
        assertEquals("SCM-1", sent(HttpUrls.ORDER_ARRIVE()).queryParam("orderNo"));
        assertEquals("操作成功", toast());
        assertEquals(2, count(HttpUrls.MISSING_PIECE_LIST()));
    }

    @Test
    public void theArrivalFormSendsThePickupContactAndAddress() throws Exception {
        answer(HttpUrls.MERGE_ORDER_INFO(), "{\"success\":true,\"data\":{\"head\":{\"userName\":\"王五\",\"phone\":\"13900000000\"}}}");
        // nothing in the app opens this form; it is opened with the order it reads
        ArrivalActivity activity = open(ArrivalActivity.class, extras().putExtra("orderId", "p-1"));
        assertEquals("p-1", sent(HttpUrls.MERGE_ORDER_INFO()).queryParam("id"));
        assertEquals("下单人：王五", text(activity, R.id.tv_single_person));

        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请输入提货联系人姓名", toast());
        ((EditText) activity.findViewById(R.id.et_name)).setText("李四");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13700000000");
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请选择提货地址", toast());

        String[][] levels = {{"330000", "浙江省"}, {"330100", "杭州市"}, {"330106", "西湖区"}};
        answer(HttpUrls.ORDER_SEARCH_SERVICE_RANGE_LIST(), area(levels[0]));
        click(activity.findViewById(R.id.lay_address));
        for (int level = 0; level < levels.length; level++) {
            settle();
            ListView list = (ListView) dialogWith(R.id.lv_address).findViewById(R.id.lv_address);
            if (level + 1 < levels.length) {
                answer(HttpUrls.ORDER_SEARCH_SERVICE_RANGE_LIST(), area(levels[level + 1]));
            }
            list.performItemClick(cell(list, 0), 0, 0);
        }
        settle();
        assertEquals("浙江省杭州市西湖区", text(activity, R.id.tv_address));
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请输入提货详细地址", toast());
        ((EditText) activity.findViewById(R.id.et_address_info)).setText("仓库路8号");
        assertEquals("5/100字", text(activity, R.id.tv_address_info_number));

        answer(HttpUrls.DOT_SIGN(), OK);
        click(activity.findViewById(R.id.tv_submit));
        settle();
        JsonObject body = sentJson(HttpUrls.DOT_SIGN());
        assertEquals("p-1", body.get("id").getAsString());
        JsonObject arrival = body.getAsJsonObject("arrivalInfo");
        assertEquals("李四", arrival.get("name").getAsString());
        assertEquals("13700000000", arrival.get("phone").getAsString());
        assertEquals("330100", arrival.get("cityNo").getAsString());
        assertEquals("仓库路8号", arrival.get("address").getAsString());
        assertEquals("操作成功！", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    private static String area(String[] level) {
        return "{\"success\":true,\"data\":[{\"areaNo\":\"" + level[0] + "\",\"areaName\":\"" + level[1] + "\"}]}";
    }
}

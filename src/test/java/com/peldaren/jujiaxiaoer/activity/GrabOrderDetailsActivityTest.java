package com.peldaren.jujiaxiaoer.activity;

import android.app.AlertDialog;
import android.content.Intent;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bidding order's details, and the worker check made before bidding.
 */
public class GrabOrderDetailsActivityTest extends PoolAndRefundTestCase {

    /**
     * isBidding 0 labels the button 立即竞价, and business and service show as "宜家(安装)". surplusTime
     * 7200000 ms is two hours.
     */
    static final String DETAILS = "{\"success\":true,\"data\":{\"isBidding\":0,\"surplusTime\":7200000,"
            + "\"fhbOrder\":{\"business\":\"宜家\",\"service\":\"安装\",\"orderNo\":\"N-100\",\"orderWay\":2,\"isArriva\":0,\"totalPackage\":3},"
            + "\"fhbOrderConsigneeInfo\":{\"consigneProvince\":\"广东\",\"consigneCity\":\"深圳\",\"consigneDistrict\":\"南山\",\"consigneAddress\":\"科技园1号\"},"
            + "\"fhbOrderGoods\":[{\"bigClass\":\"家具\",\"middleClass\":\"床\",\"num\":2,\"picture\":\"a.jpg\"}]}}";

    static Intent detail(String orderId, int state) {
        return intent(GrabOrderDetailsActivity.class).putExtra("orderId", orderId).putExtra("state", state);
    }

    @Test
    public void aRejectedWorkerIsSentToResubmitInsteadOfBidding() throws Exception {
        login(WORKER);
        answer(HttpUrls.BIDDINMG_ORDER_DETAILS(), DETAILS);
        // auditState 2 with a rejectMemo makes the grab button show the rejection, with the memo
        // appended, instead of opening bidding.
        answer(HttpUrls.WORKER_INFO(), "{\"success\":true,\"data\":{\"auditState\":2,\"name\":\"张三\",\"rejectMemo\":\"照片不清\"}}");
        GrabOrderDetailsActivity activity = start(GrabOrderDetailsActivity.class, detail("o-1", 0));

        assertEquals("o-1", sent(HttpUrls.BIDDINMG_ORDER_DETAILS()).queryParam("orderId"));
        assertEquals("宜家(安装)", text(activity.getWindow().getDecorView(), R.id.tv_order_source));
        assertEquals("编号：N-100", text(activity.getWindow().getDecorView(), R.id.tv_order_no));
        assertEquals("立即竞价", text(activity.getWindow().getDecorView(), R.id.tv_grab));
        // This link explains what an un-arrived piece (未到件) is in a dialog.
        click(activity.findViewById(R.id.tv_take_piece_info));
        assertEquals("什么是未到件？", text(dialog().getWindow().getDecorView(), R.id.tv_title));

        // The audit check runs on the tap; only after it does the screen choose between
        // resubmitting and bidding.
        click(activity.findViewById(R.id.tv_grab));
        settle();
        assertEquals("张三师傅，您好！您上传的提交审核被驳回，审核未通过原因：照片不清", text(dialog().getWindow().getDecorView(), R.id.tv_title));
        click(dialog().findViewById(R.id.tv_ok));
        Intent next = nextStarted();
        assertEquals(PerfectUserInfoActivity.class.getName(), next.getComponent().getClassName());
        // isEdit true opens the profile for correction, not as a new one.
        assertTrue(next.getBooleanExtra("isEdit", false));
    }

    @Test
    public void aCertifiedWorkerSharesTheOrderAndGoesOnToBid() throws Exception {
        login(WORKER);
        answer(HttpUrls.BIDDINMG_ORDER_DETAILS(), DETAILS);
        answer(HttpUrls.WORKER_INFO(), CERTIFIED);
        GrabOrderDetailsActivity activity = start(GrabOrderDetailsActivity.class, detail("o-1", 0));

        click(activity.findViewById(R.id.tv_service_address));
        Intent navigate = nextStarted();
        assertEquals(LocationActivity.class.getName(), navigate.getComponent().getClassName());
        // The navigation target is province, city, district and street joined with no separators.
        assertEquals("广东深圳南山科技园1号", navigate.getStringExtra("endAddress"));

        click(activity.findViewById(R.id.lay_right));
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("居家小二 新到一个订单，请报价！", shadowOf(sheet).getTitle().toString());
        // Item 0 is the first share target; with it the share succeeds.
        shadowOf(sheet).clickOnItem(0);
        assertEquals("分享成功", toast());

        click(activity.findViewById(R.id.tv_grab));
        settle();
        Intent next = nextStarted();
        assertEquals(BiddingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o-1", next.getStringExtra("orderId"));
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The IKEA order detail and its stage actions. */
public class IKEAOrderInfoActivityTest extends OrderFlowTestCase {

    private static String childText(IKEAOrderInfoActivity activity, int parent, int id) {
        ViewGroup group = (ViewGroup) activity.findViewById(parent);
        return ((TextView) group.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void anInstallIsShownAndDepartsAfterTheDecideNotice() throws Exception {
        IKEAOrderInfoActivity activity = openIkea("IKEA_giveOut", HttpUrls.IKEA_INSTALL_ORDER_INFO(),
                ",\"orderState\":\"25|2\",\"serviceNames\":\"组装\",\"ikeaServiceOrderInstructions\":[{\"selector\":\"A\",\"text\":\"墙面固定\",\"code\":\"C1\"}],"
                        + "\"ikeaServiceOrderLines\":[{\"description\":\"书柜\",\"quantityOrdered\":2}]");
        assertEquals("ko1", sent(HttpUrls.IKEA_INSTALL_ORDER_INFO()).queryParam("orderId"));
        assertEquals("安装单", text(activity, R.id.tv_orderType));
        assertEquals("isell编号:ISELL-1", text(activity, R.id.tv_orderNo));
        assertEquals("服务类型：组装", text(activity, R.id.tv_service_names));
        assertEquals("1", childText(activity, R.id.ll_installExplain, R.id.tv_position));
        assertEquals("书柜", childText(activity, R.id.ll_goodsDetail, R.id.product_name));
        assertEquals("王五", childText(activity, R.id.ll_goToAddressInfo, R.id.tv_deliveryContacts));
        assertEquals("安装信息", childText(activity, R.id.ll_goToAddressInfo, R.id.tv_title));

        click(((ViewGroup) activity.findViewById(R.id.ll_goToAddressInfo)).getChildAt(0).findViewById(R.id.iv_goMap));
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("上海徐汇漕溪路1号", map.getStringExtra("endAddress"));

        answer(HttpUrls.IKEA_INSTALL_OUT_DECIDE(), "{\"success\":true,\"data\":{\"message\":\"您还有未完成的安装单\"}}");
        answer(HttpUrls.IKEA_INSTALL_OUT(), "{\"success\":true,\"data\":null}");
        assertEquals("出发", text(activity, R.id.tv_commitText));
        click(activity.findViewById(R.id.tv_commitText));
        settle();
        assertEquals("k1", sent(HttpUrls.IKEA_INSTALL_OUT_DECIDE()).queryParam("orderId"));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("您还有未完成的安装单", text(notice, R.id.tv_title));
        notice.findViewById(R.id.tv_ok).performClick();
        settle();

        assertEquals("k1", sent(HttpUrls.IKEA_INSTALL_OUT()).queryParam("orderId"));
        assertEquals("k1", sentJson(HttpUrls.IKEA_INSTALL_OUT()).get("stringData").getAsString());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSamsReturnStartsItsService() throws Exception {
        IKEAOrderInfoActivity activity = openIkea("IKEA_SAMS_start", HttpUrls.IKEA_ORDER_INFO(), ",\"orderState\":\"20|3\",\"sacIf\":\"1\"");
        assertEquals("SAMS返货", text(activity, R.id.tv_orderType));
        assertEquals("SAMS单号:ISELL-1", text(activity, R.id.tv_orderNo));
        assertEquals("提货地址：", childText(activity, R.id.ll_goToAddressInfo, R.id.tv_addressLabel));
        answer(HttpUrls.IKEA_SAMS_START(), "{\"success\":true,\"data\":null}");
        assertEquals("开始服务", text(activity, R.id.tv_commitText));
        click(activity.findViewById(R.id.tv_commitText));
        settle();
        assertEquals("k1", sentJson(HttpUrls.IKEA_SAMS_START()).get("stringData").getAsString());
        assertEquals(2, shadowOf(activity).getResultCode());
    }

    @Test
    public void aCancelledDeliveryCannotBeSignedAndGoesBackToTheStore() throws Exception {
        IKEAOrderInfoActivity activity = openIkea("IKEA_sign", HttpUrls.IKEA_ORDER_INFO(),
                ",\"orderState\":\"45|1\",\"timeContrast\":\"2\",\"ikeaOrderLineList\":[{\"description\":\"餐桌\",\"quantity\":1}]");
        assertEquals("配送单", text(activity, R.id.tv_orderType));
        assertEquals("3件", text(activity, R.id.tv_totalBalse));
        assertEquals("¥999.00", text(activity, R.id.tv_vatAmount));
        assertEquals("餐桌", childText(activity, R.id.ll_goodsDetail, R.id.product_name));
        assertEquals("已取消，请退回外仓", text(activity, R.id.tv_commitText));
        assertFalse(activity.findViewById(R.id.tv_commitText).isEnabled());
    }
}

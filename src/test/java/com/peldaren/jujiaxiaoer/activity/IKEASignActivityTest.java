package com.peldaren.jujiaxiaoer.activity;

import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The IKEA sign-off with photos, and reporting a delivery or install exception. */
public class IKEASignActivityTest extends OrderFlowTestCase {

    /** Taps a button of the detail that opens the photo screen, and opens it. */
    private IKEASignActivity openPhotos(IKEAOrderInfoActivity detail, int button, ShadowActivity.IntentForResult[] asked) {
        click(detail.findViewById(button));
        asked[0] = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(IKEASignActivity.class.getName(), asked[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(IKEASignActivity.class, asked[0].intent).setup().get();
    }

    @Test
    public void anInstallIsSignedOffWithItsPhotosAndTheDetailCloses() throws Exception {
        IKEAOrderInfoActivity detail = openIkea("IKEA_install_sign", HttpUrls.IKEA_INSTALL_ORDER_INFO(), ",\"orderState\":\"40|2\"");
        assertEquals("签收", text(detail, R.id.tv_commitText));
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        IKEASignActivity sign = openPhotos(detail, R.id.tv_commitText, asked);
        // without a finished photo there is nothing to send
        assertFalse(sign.findViewById(R.id.tv_commit).isEnabled());

        addPhoto(sign, R.id.recyclerview, "p-1");
        assertEquals("k1", sent(HttpUrls.UPLOAD_PHOTO()).queryParam("group"));
        assertTrue(sign.findViewById(R.id.tv_commit).isEnabled());
        ((EditText) sign.findViewById(R.id.et_authCode)).setText("A-77");
        ((EditText) sign.findViewById(R.id.et_memo)).setText("已安装");
        answer(HttpUrls.IKEA_INSTALL_SIGN(), "{\"success\":true,\"data\":null}");
        click(sign.findViewById(R.id.tv_commit));
        settle();

        JsonObject body = sentJson(HttpUrls.IKEA_INSTALL_SIGN());
        assertEquals("k1", body.get("ikeaServiceId").getAsString());
        assertEquals("p-1", body.get("imgSign").getAsString());
        assertEquals("A-77", body.get("cancelOrderNo").getAsString());
        assertEquals("已安装", body.get("memo").getAsString());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shadowOf(sign).getResultCode());
        shadowOf(detail).receiveResult(asked[0].intent, 2, null);
        assertEquals(2, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aSamsPickupFailureIsReportedWithTheDoorPhoto() throws Exception {
        IKEAOrderInfoActivity detail = openIkea("IKEA_SAMS_start", HttpUrls.IKEA_ORDER_INFO(), ",\"orderState\":\"20|3\"");
        IKEASignActivity report = openPhotos(detail, R.id.tv_lunchException, new ShadowActivity.IntentForResult[1]);
        assertEquals("上传提货地址门头照", text(report, R.id.tv_photoTitle));

        addPhoto(report, R.id.recyclerview, "door-1");
        ((EditText) report.findViewById(R.id.et_memo)).setText("门店关门");
        answer(HttpUrls.IKEA_SAMS_EXCEPTION(), "{\"success\":true,\"data\":null}");
        click(report.findViewById(R.id.tv_commit));
        settle();

        JsonObject body = sentJson(HttpUrls.IKEA_SAMS_EXCEPTION());
        assertEquals("k1", body.get("orderId").getAsString());
        assertEquals("door-1", body.get("doorplatePicture").getAsString());
        assertEquals("门店关门", body.get("abnormalDescribe").getAsString());
        assertEquals(2, shadowOf(report).getResultCode());
    }

    @Test
    public void anInstallFailureIsReportedWithItsChosenCause() throws Exception {
        IKEAOrderInfoActivity detail = openIkea("IKEA_dropIn", HttpUrls.IKEA_INSTALL_ORDER_INFO(), ",\"orderState\":\"35|2\"");
        answer(HttpUrls.IKEA_INSTALL_FAILL(), "{\"success\":true,\"data\":[{\"text\":\"客户不在\",\"value\":\"F1\"},{\"text\":\"墙体不适合\",\"value\":\"F2\"}]}");
        click(detail.findViewById(R.id.tv_lunchException));
        settle();
        ListView causes = (ListView) detail.findViewById(R.id.lv_cause);
        assertEquals(2, causes.getAdapter().getCount());
        click(causes.getAdapter().getView(1, null, causes).findViewById(R.id.iv_icon));
        ((EditText) detail.findViewById(R.id.et_memo)).setText("承重墙");
        answer(HttpUrls.IKEA_INSTALL_FAILL_LUNCH(), "{\"success\":true,\"data\":null}");
        click(detail.findViewById(R.id.tv_commit));
        settle();

        JsonObject body = sentJson(HttpUrls.IKEA_INSTALL_FAILL_LUNCH());
        assertEquals("k1", body.get("orderId").getAsString());
        assertEquals("F2", body.get("abnormalCauseType").getAsString());
        assertEquals("承重墙", body.get("abnormalDescribe").getAsString());
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
    }
}

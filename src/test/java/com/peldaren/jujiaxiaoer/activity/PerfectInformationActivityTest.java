package com.peldaren.jujiaxiaoer.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.fragment.AttestationFragment;
import com.peldaren.jujiaxiaoer.fragment.PerfectInfomationFragment;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older certification and profile flow. Nothing in the app opens PerfectInformationActivity,
 * so the test opens it as its extras say: loadType 0 (or none) starts with the certification.
 */
public class PerfectInformationActivityTest extends AccountTestCase {

    @After
    public void forgetThePosition() {
        // The mock position is static; clearing it keeps it out of later tests.
        AMapLocationClient.setMockLocation(null);
    }

    /**
     * Returns the first fragment of that kind that has a view; fragments without one yet are
     * skipped.
     */
    private static View page(PerfectInformationActivity activity, Class<? extends Fragment> kind) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    private void addPhoto(View page, int link) throws Exception {
        click(page.findViewById(link));
        // Each photo gets its own name from the link's id.
        pickInAlbum(photo("p" + link));
    }

    @Test
    public void theCertificationThenTheAvatarServicesAndAreaAreSentAndTheGuideOpens() throws Exception {
        // Every upload gets "a-1", so the ID photos and the avatar all send the same id.
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"a-1\"}}");
        answer(HttpUrls.CONFIRM_REAL_NAME(), "{\"success\":true,\"data\":null}");
        answer(HttpUrls.SERVER_TYPE(), "{\"success\":true,\"data\":[{\"code\":\"T1\",\"name\":\"家具\"},{\"code\":\"T2\",\"name\":\"家电\"}]}");
        answer(HttpUrls.SERVER_RANGE_TYPE(), "{\"success\":true,\"data\":[{\"text\":\"配送\",\"value\":\"R1\"},{\"text\":\"安装\",\"value\":\"R2\"}]}");
        answer(HttpUrls.GD_MAP_ADDRESSNO(), "{\"success\":true,\"data\":{\"provinceName\":\"浙江省\",\"provinceNo\":\"33\",\"cityName\":\"杭州市\",\"cityNo\":\"3301\"}}");
        answer(HttpUrls.AREACODE_INFO_LIST(), "{\"success\":true,\"data\":[{\"areaName\":\"西湖区\",\"areaNo\":\"330106\"}]}");
        answer(HttpUrls.INSERT_BASIC_DATA(), "{\"success\":true,\"data\":null}");
        login(USER);
        PerfectInformationActivity activity = start(PerfectInformationActivity.class);

        View attestation = page(activity, AttestationFragment.class);
        ((EditText) attestation.findViewById(R.id.et_userName)).setText("李四");
        ((EditText) attestation.findViewById(R.id.et_card_number)).setText("330102199001011234");
        addPhoto(attestation, R.id.frontCellPhoto);
        addPhoto(attestation, R.id.rearCellPhoto);
        addPhoto(attestation, R.id.inHandCellPhoto);
        // The upload count is cumulative: three ID photos here, then four once the avatar is
        // added.
        waitForUploads(3);
        ((EditText) attestation.findViewById(R.id.et_invitationCode)).setText("INV-2");
        click(attestation.findViewById(R.id.tv_next));
        settle();

        JsonObject real = sentJson(HttpUrls.CONFIRM_REAL_NAME());
        assertEquals("李四", real.get("name").getAsString());
        assertEquals("330102199001011234", real.get("idCard").getAsString());
        assertEquals("a-1", real.get("idPhotoHold").getAsString());
        assertEquals("INV-2", real.get("invitationCode").getAsString());
        assertEquals("confirm", real.get("mark").getAsString());
        // The stored user takes the confirmed name, which the profile page then shows.
        assertEquals("李四", LoadPlatFormApplication.instance.getClient().getUser().getName());

        View info = page(activity, PerfectInfomationFragment.class);
        assertEquals("李四", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        addPhoto(info, R.id.frontCellPhoto);
        waitForUploads(4);
        // The latest upload, the avatar, goes in its own group.
        assertEquals("Anroid_Register_Head", sent(HttpUrls.UPLOAD_PHOTO()).queryParam("group"));
        // Tapping the first service type and the second range gives T1 and R2 in the request.
        click(row((RecyclerView) info.findViewById(R.id.serviceTypeRecycler), 0).findViewById(R.id.ll_addType));
        click(row((RecyclerView) info.findViewById(R.id.rangeRangeTypeRecycler), 1).findViewById(R.id.tv_text));

        AMapLocation fix = new AMapLocation("gps");
        fix.setLongitude(120.13);
        fix.setLatitude(30.27);
        // Set before the area screen opens, so it can look up the province and city from a
        // position.
        AMapLocationClient.setMockLocation(fix);
        click(info.findViewById(R.id.ll_address));
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        // Started by hand with the intent the profile page sent, since the test starts nothing on
        // its own.
        SelectAreaActivity area = start(SelectAreaActivity.class, opened.intent);
        click(area.findViewById(R.id.lay_right));
        click(area.findViewById(R.id.tv_commit));
        // Hands the area result back to the profile page, as the system would.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        // Province, city and district names, joined by spaces.
        assertEquals("浙江省 杭州市 西湖区", ((TextView) info.findViewById(R.id.tv_district)).getText().toString());

        click(info.findViewById(R.id.tv_finish));
        settle();
        JsonObject basic = sentJson(HttpUrls.INSERT_BASIC_DATA());
        assertEquals("a-1", basic.get("headPhoto").getAsString());
        assertEquals("[\"T1\"]", basic.getAsJsonArray("businessCodes").toString());
        assertEquals("[\"R2\"]", basic.getAsJsonArray("serviceCodes").toString());
        assertEquals("33", basic.get("provinceNo").getAsString());
        assertEquals("3301", basic.get("cityNo").getAsString());
        assertEquals("[\"330106\"]", basic.getAsJsonArray("districtNo").toString());
        assertEquals("提交成功", toast());
        List<String> next = openedScreens(activity);
        // The guide is the last screen opened.
        assertEquals(BusinessSetGuidesActivity.class.getName(), next.get(next.size() - 1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theProfileNeedsAnAvatarAnAreaAndAServiceType() throws Exception {
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"a-1\"}}");
        answer(HttpUrls.SERVER_TYPE(), "{\"success\":true,\"data\":[{\"code\":\"T1\",\"name\":\"家具\"}]}");
        answer(HttpUrls.SERVER_RANGE_TYPE(), "{\"success\":true,\"data\":[{\"text\":\"配送\",\"value\":\"R1\"}]}");
        login(USER);
        // loadType 1 starts on the profile page and skips the certification.
        PerfectInformationActivity activity = start(PerfectInformationActivity.class, intent(PerfectInformationActivity.class).putExtra("loadType", 1));
        View info = page(activity, PerfectInfomationFragment.class);
        click(info.findViewById(R.id.tv_finish));
        // Without an avatar the finish stops with this message.
        assertEquals("请上传头像", toast());
        addPhoto(info, R.id.frontCellPhoto);
        waitForUploads(1);
        click(info.findViewById(R.id.tv_finish));
        // With an avatar but no area, the area check stops it next.
        assertEquals("请选择服务区域", toast());
        settle();
        // Neither failed finish sends the profile.
        assertNull(sent(HttpUrls.INSERT_BASIC_DATA()));
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.fragment.BusinessTypeFragment;
import com.peldaren.jujiaxiaoer.fragment.HeadFragment;
import com.peldaren.jujiaxiaoer.fragment.RuleFragment;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile wizard's steps 2–4: services, work photo with area and experience, the rules. */
public class ProfileWizardTest extends AccountTestCase {

    /**
     * Two business types, each with one service and two child services. Tests pick by position:
     * type 1 (家电), service 0, child 0 is C3 (空调).
     */
    private static final String TYPES = "{\"success\":true,\"data\":["
            + "{\"businessCode\":\"B1\",\"businessName\":\"家具\",\"serviceConfigList\":[{\"serviceCode\":\"S1\",\"serviceName\":\"安装\","
            + "\"childServiceList\":[{\"serviceCode\":\"C1\",\"childServiceName\":\"床\"},{\"serviceCode\":\"C2\",\"childServiceName\":\"柜\"}]}]},"
            + "{\"businessCode\":\"B2\",\"businessName\":\"家电\",\"serviceConfigList\":[{\"serviceCode\":\"S2\",\"serviceName\":\"维修\","
            + "\"childServiceList\":[{\"serviceCode\":\"C3\",\"childServiceName\":\"空调\"},{\"serviceCode\":\"C4\",\"childServiceName\":\"冰箱\"}]}]}]}";

    @After
    public void forgetThePosition() {
        // The mock location is static in AMapLocationClient. Clearing it keeps a fix from leaking
        // into later tests.
        AMapLocationClient.setMockLocation(null);
    }

    /** As the business-setting guide opens the wizard at its second step. */
    private PerfectUserInfoActivity wizard() {
        login(USER);
        // Tab 1 opens at the services step, and isEdit true is passed as the guide does.
        return start(PerfectUserInfoActivity.class, intent(PerfectUserInfoActivity.class).putExtra("isEdit", true).putExtra("tab", 1));
    }

    /**
     * Fails the test instead of returning null when the step's fragment is missing.
     */
    private static View page(PerfectUserInfoActivity activity, Class<? extends Fragment> step) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (step.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no step " + step.getSimpleName());
    }

    private static int step(PerfectUserInfoActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem();
    }

    /** The chip of a child service, in the services list of the business type shown. */
    private static View chip(View page, int service, int child) {
        // Both lists go through row(), which skips a header row. Service and child indices count
        // from 0 within the type shown.
        View row = row((RecyclerView) page.findViewById(R.id.rangeRangeTypeRecycler), service);
        return row(((RecyclerView) row.findViewById(R.id.recycler_view)), child).findViewById(R.id.tv_title);
    }

    /** Picks the districts of the worker's city in the area screen the step opened. */
    private Intent pickArea(Activity from) throws Exception {
        // Answers and the fix are set before the area screen starts because it asks for them on
        // start. The fix resolves to city 3301, which then becomes the parentNo of the district
        // request.
        answer(HttpUrls.GD_MAP_ADDRESSNO(), "{\"success\":true,\"data\":{\"provinceName\":\"浙江省\",\"provinceNo\":\"33\",\"cityName\":\"杭州市\",\"cityNo\":\"3301\"}}");
        answer(HttpUrls.AREACODE_INFO_LIST(), "{\"success\":true,\"data\":[{\"areaName\":\"西湖区\",\"areaNo\":\"330106\"},{\"areaName\":\"滨江区\",\"areaNo\":\"330108\"}]}");
        AMapLocation fix = new AMapLocation("gps");
        fix.setLongitude(120.13);
        fix.setLatitude(30.27);
        AMapLocationClient.setMockLocation(fix);
        ShadowActivity.IntentForResult opened = shadowOf(from).getNextStartedActivityForResult();
        SelectAreaActivity area = start(SelectAreaActivity.class, opened.intent);
        assertEquals("3301", sent(HttpUrls.AREACODE_INFO_LIST()).queryParam("parentNo"));
        // lay_right is expected to choose every district of the city: both 330106 and 330108 end
        // up sent.
        click(area.findViewById(R.id.lay_right));
        click(area.findViewById(R.id.tv_commit));
        // Robolectric does not route results back, so the area screen's result is delivered to the
        // wizard here.
        shadowOf(from).receiveResult(opened.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        return opened.intent;
    }

    @Test
    public void servicesPhotoAreaExperienceAndTheRulesAreSavedAndTheGuideOpens() throws Exception {
        answer(HttpUrls.BUSINESS_TYPE_MULTILEVEL_LIST(), TYPES);
        answer(HttpUrls.REGISTER_AGRMENTS(), "{\"success\":true,\"data\":{\"infomessage\":\"平台规则全文\"}}");
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"w-1\"}}");
        answer(HttpUrls.SAVE_BASIC_DATA(), "{\"success\":true,\"data\":null}");
        PerfectUserInfoActivity activity = wizard();
        // Tab 1 puts the pager at index 1.
        assertEquals(1, step(activity));

        View services = page(activity, BusinessTypeFragment.class);
        RecyclerView types = (RecyclerView) services.findViewById(R.id.serviceTypeRecycler);
        assertEquals("家电", ((TextView) row(types, 1).findViewById(R.id.tv_contentText)).getText().toString());
        // Tapping the type's add control shows its services; chip() indices then refer to that
        // type.
        click(row(types, 1).findViewById(R.id.ll_addType));
        assertEquals("空调", ((TextView) chip(services, 0, 0)).getText().toString());
        click(chip(services, 0, 0));
        assertTrue(services.findViewById(R.id.tv_next).isEnabled());
        click(services.findViewById(R.id.tv_next));
        assertEquals(2, step(activity));

        View head = page(activity, HeadFragment.class);
        click(head.findViewById(R.id.tv_choose_photo));
        click(dialog().findViewById(R.id.cellPhoto_photoDialog));
        pickInAlbum(photo("work"));
        waitForUploads(1);
        assertEquals("重新上传", ((TextView) head.findViewById(R.id.tv_choose_photo)).getText().toString());
        click(head.findViewById(R.id.tv_area));
        Intent area = pickArea(activity);
        // The area screen is told which screen opened it through the "fragment" extra.
        assertEquals("PerfectInfomationFragment", area.getStringExtra("fragment"));
        // The area reads "province city district、district", with districts joined by "、".
        assertEquals("浙江省 杭州市 西湖区、滨江区", ((TextView) head.findViewById(R.id.tv_area)).getText().toString());
        ((EditText) head.findViewById(R.id.et_working_number)).setText("5");
        click(head.findViewById(R.id.tv_next));
        assertEquals(3, step(activity));

        View rules = page(activity, RuleFragment.class);
        assertEquals("xiaoerRegisterRole", sent(HttpUrls.REGISTER_AGRMENTS()).queryParam("infoCode"));
        assertEquals("平台规则全文", ((TextView) rules.findViewById(R.id.tv_content)).getText().toString());
        click(rules.findViewById(R.id.tv_agree));
        click(rules.findViewById(R.id.tv_next));
        settle();

        JsonObject body = sentJson(HttpUrls.SAVE_BASIC_DATA());
        JsonArray chosen = body.getAsJsonArray("serviceAndBusinessList");
        // Only types with a chosen child are sent, so B1 is absent, and only the chosen child C3
        // is listed.
        assertEquals(1, chosen.size());
        JsonObject type = chosen.get(0).getAsJsonObject();
        assertEquals("B2", type.get("businessCode").getAsString());
        JsonObject service = type.getAsJsonArray("serviceList").get(0).getAsJsonObject();
        assertEquals("S2", service.get("serviceCode").getAsString());
        assertEquals("[\"C3\"]", service.getAsJsonArray("childServiceCodeList").toString());
        assertEquals("w-1", body.get("headPhoto").getAsString());
        assertEquals(5, body.get("workYear").getAsInt());
        assertEquals("33", body.get("provinceNo").getAsString());
        assertEquals("3301", body.get("cityNo").getAsString());
        assertEquals("[\"330106\",\"330108\"]", body.getAsJsonArray("districtNo").toString());
        // The tap on agree turns into isReadRule 1.
        assertEquals(1, body.get("isReadRule").getAsInt());
        assertEquals("提交成功", toast());
        List<String> opened = openedScreens(activity);
        // The guide is the last screen started; the area screen was started earlier in the test.
        assertEquals(BusinessSetGuidesActivity.class.getName(), opened.get(opened.size() - 1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearingTheLastChosenServiceLeavesNothingToGoOnWith() throws Exception {
        answer(HttpUrls.BUSINESS_TYPE_MULTILEVEL_LIST(), TYPES);
        PerfectUserInfoActivity activity = wizard();
        View services = page(activity, BusinessTypeFragment.class);
        // No type was tapped here, so the chips belong to the type shown on opening.
        click(chip(services, 0, 1));
        assertTrue(services.findViewById(R.id.tv_next).isEnabled());
        // A second tap clears the chip. With nothing chosen Next is disabled and the pager stays
        // at index 1.
        click(chip(services, 0, 1));
        assertFalse(services.findViewById(R.id.tv_next).isEnabled());
        assertEquals(1, step(activity));
    }

    @Test
    public void eachStepAsksForWhatItNeedsBeforeGoingOn() throws Exception {
        answer(HttpUrls.BUSINESS_TYPE_MULTILEVEL_LIST(), TYPES);
        PerfectUserInfoActivity activity = wizard();
        // Each page's Next is tapped directly, without moving the pager, so each step's own check
        // runs and none of them sends.
        click(page(activity, BusinessTypeFragment.class).findViewById(R.id.tv_next));
        assertEquals("请先选择", toast());
        assertEquals(1, step(activity));

        click(page(activity, HeadFragment.class).findViewById(R.id.tv_next));
        assertEquals("请上传工作照", toast());
        click(page(activity, RuleFragment.class).findViewById(R.id.tv_next));
        assertEquals("请填阅读平台规则并同意", toast());
        settle();
        assertNull(sent(HttpUrls.SAVE_BASIC_DATA()));
    }
}

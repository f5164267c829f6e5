package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.CompanyBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The onboarding checklist shows each step's state and opens the unfinished ones. */
public class BusinessSetGuidesActivityTest extends ScreenTestCase {

    private BusinessSetGuidesActivity guide(String worker, String company) throws Exception {
        login(BusinessSetActivityTest.WORKER);
        answer(HttpUrls.SERVICE_PROMISE_DETAIL(), "{\"success\":true,\"data\":{\"id\":\"p1\"}}");
        answer(HttpUrls.WORKER_INFO(), "{\"success\":true,\"data\":" + worker + "}");
        answer(HttpUrls.CORPORATE_CERTIFICATION(), "{\"success\":true,\"data\":" + company + "}");
        // BusinessSetActivity opens it for a worker whose information is not complete.
        BusinessSetGuidesActivity guide = Robolectric.buildActivity(BusinessSetGuidesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessSetGuidesActivity.class)).setup().get();
        settle();
        return guide;
    }

    private static String text(BusinessSetGuidesActivity guide, int id) {
        return ((TextView) guide.findViewById(id)).getText().toString();
    }

    /** Taps a step's row, which takes taps only while it is enabled. */
    private Intent opened(BusinessSetGuidesActivity guide, int row) {
        assertTrue(guide.findViewById(row).isEnabled());
        click(guide.findViewById(row));
        return shadowOf(guide).getNextStartedActivity();
    }

    @Test
    public void unfinishedStepsOpenTheirScreens() throws Exception {
        BusinessSetGuidesActivity guide = guide("{\"name\":\"老王\",\"infoState\":1,\"auditState\":2,\"serviceSettings\":\"\","
                + "\"commitmentRequired\":true}", "{}");
        assertEquals("老王师傅、您好", text(guide, R.id.tv_name));
        assertEquals("待完善", text(guide, R.id.tv_perfect_information_state));
        assertEquals("认证驳回", text(guide, R.id.tv_certification_state));
        assertEquals("未填写", text(guide, R.id.tv_storage_state));
        assertEquals("未填写", text(guide, R.id.tv_vehicle_state));
        assertEquals("未填写", text(guide, R.id.tv_service_promise_state));
        assertEquals("未认证", text(guide, R.id.tv_corporate_certification_state));

        Intent info = opened(guide, R.id.lay_perfect_information);
        assertEquals(PerfectUserInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(1, info.getIntExtra("tab", -1));
        assertEquals(0, opened(guide, R.id.lay_certification).getIntExtra("tab", -1));
        assertEquals(StorageInfosActivity.class.getName(), opened(guide, R.id.lay_storage).getComponent().getClassName());
        assertEquals(VehicleInfosActivity.class.getName(), opened(guide, R.id.lay_vehicle).getComponent().getClassName());
        Intent promise = opened(guide, R.id.lay_service_promise);
        assertEquals(ServicePromisesActivity.class.getName(), promise.getComponent().getClassName());
        assertTrue(promise.getBooleanExtra("isCanHandle", false));
        assertEquals(CorporateCertificationSubmitActivity.class.getName(),
                opened(guide, R.id.lay_corporate_certification).getComponent().getClassName());
    }

    @Test
    public void finishedStepsAreClosedAndARejectedCompanyOpensItsState() throws Exception {
        BusinessSetGuidesActivity guide = guide("{\"name\":\"老王\",\"infoState\":2,\"auditState\":1,\"serviceSettings\":\"1,2,3\"}",
                "{\"auditState\":\"2\"}");
        assertEquals("已完善", text(guide, R.id.tv_perfect_information_state));
        assertEquals("已认证", text(guide, R.id.tv_certification_state));
        assertEquals("已填写", text(guide, R.id.tv_storage_state));
        assertFalse(guide.findViewById(R.id.lay_perfect_information).isEnabled());
        assertFalse(guide.findViewById(R.id.lay_storage).isEnabled());
        assertFalse(guide.findViewById(R.id.lay_vehicle).isEnabled());
        assertFalse(guide.findViewById(R.id.lay_service_promise).isEnabled());
        assertEquals("认证驳回", text(guide, R.id.tv_corporate_certification_state));
        Intent state = opened(guide, R.id.lay_corporate_certification);
        assertEquals(CorporateCertificationActivity.class.getName(), state.getComponent().getClassName());
        assertEquals("2", ((CompanyBean) state.getSerializableExtra("companyBean")).getAuditState());
    }
}

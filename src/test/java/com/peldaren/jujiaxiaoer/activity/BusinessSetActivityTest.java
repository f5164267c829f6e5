package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.ServiceScopeBean;
import com.peldaren.jujiaxiaoer.event.BusinessTypesBean;
import com.peldaren.jujiaxiaoer.event.CompanyBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The business-settings hub sums the settings up and opens each of them. */
public class BusinessSetActivityTest extends ScreenTestCase {

    static final String WORKER = "{\"token\":\"t\",\"user\":{\"id\":\"u1\",\"isAdmin\":1,\"name\":\"老王\"}}";

    private BusinessSetActivity hub(int infoState, String settings, String auditState) throws Exception {
        login(WORKER);
        answer(HttpUrls.MY_BUSINESS_TYPE_MULTILEVEL_LIST(), "{\"success\":true,\"data\":[{\"businessName\":\"家具\"},{\"businessName\":\"家电\"}]}");
        answer(HttpUrls.SERVICE_SCOPE(), "{\"success\":true,\"data\":[{\"province\":\"上海\",\"city\":\"上海市\",\"bighomeWorkerCovers\":"
                + "[{\"district\":\"浦东新区\",\"districtNo\":\"310115\"},{\"district\":\"徐汇区\",\"districtNo\":\"310104\"}]}]}");
        answer(HttpUrls.SERVICE_PROMISE_DETAIL(), "{\"success\":true,\"data\":{\"id\":\"p1\",\"basicSubject\":\"准时上门\"}}");
        answer(HttpUrls.WORKER_INFO(), "{\"success\":true,\"data\":{\"infoState\":" + infoState + ",\"serviceSettings\":\"" + settings
                + "\",\"commitmentRequired\":true}}");
        answer(HttpUrls.CORPORATE_CERTIFICATION(), "{\"success\":true,\"data\":{" + (auditState == null ? "" : "\"auditState\":\"" + auditState + "\"") + "}}");
        // The 业务设置 row of the 我的 tab opens it.
        BusinessSetActivity hub = Robolectric.buildActivity(BusinessSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessSetActivity.class)).setup().get();
        settle();
        return hub;
    }

    private static String text(BusinessSetActivity hub, int id) {
        return ((TextView) hub.findViewById(id)).getText().toString();
    }

    private Intent opened(BusinessSetActivity hub, int row) {
        click(hub.findViewById(row));
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void theHubSumsUpTheSettingsAndOpensEach() throws Exception {
        BusinessSetActivity hub = hub(2, "1,3", "1");
        assertEquals("业务设置", text(hub, R.id.tv_title));
        assertEquals("家具,家电", text(hub, R.id.tv_business_type));
        assertEquals("上海 上海市 浦东新区 徐汇区", text(hub, R.id.tv_service_scope));
        assertEquals("已填写", text(hub, R.id.tv_storage_info));
        assertEquals("未填写", text(hub, R.id.tv_vehicle_info));
        assertEquals("已填写", text(hub, R.id.tv_service_promise));
        assertEquals("已认证", text(hub, R.id.tv_corporate));

        assertEquals(UserInfoActivity.class.getName(), opened(hub, R.id.lay_user_info).getComponent().getClassName());
        Intent types = opened(hub, R.id.lay_business_type);
        assertEquals(BusinessTypeActivity.class.getName(), types.getComponent().getClassName());
        assertEquals("家电", ((List<BusinessTypesBean>) types.getSerializableExtra("mBusinessTypeData")).get(1).getBusinessName());
        Intent scope = opened(hub, R.id.lay_service_scope);
        assertEquals(ServiceScopeActivity.class.getName(), scope.getComponent().getClassName());
        assertEquals("上海市", ((List<ServiceScopeBean>) scope.getSerializableExtra("mServiceScopeData")).get(0).getCity());
        assertEquals(StorageInfoActivity.class.getName(), opened(hub, R.id.lay_storage_info).getComponent().getClassName());
        assertEquals(VehicleInfoActivity.class.getName(), opened(hub, R.id.lay_vehicle_info).getComponent().getClassName());
        Intent corporate = opened(hub, R.id.lay_corporate);
        assertEquals(CorporateCertificationActivity.class.getName(), corporate.getComponent().getClassName());
        assertEquals("1", ((CompanyBean) corporate.getSerializableExtra("companyBean")).getAuditState());
        Intent promise = opened(hub, R.id.lay_service_promise);
        assertEquals(ServicePromiseActivity.class.getName(), promise.getComponent().getClassName());
        assertEquals(false, promise.getBooleanExtra("isCanHandle", true));

        // The certification screen shows the state.
        CorporateCertificationActivity state = Robolectric.buildActivity(CorporateCertificationActivity.class, corporate).setup().get();
        settle();
        assertEquals("已认证", ((TextView) state.findViewById(R.id.tv_state)).getText().toString());
        assertEquals(View.GONE, state.findViewById(R.id.tv_resubmit).getVisibility());
        // The scope screen lists the coverage it was given.
        ServiceScopeActivity scopes = Robolectric.buildActivity(ServiceScopeActivity.class, scope).setup().get();
        TextView districts = (TextView) ((android.view.ViewGroup) scopes.findViewById(R.id.lay_scope)).getChildAt(1);
        assertEquals("浦东新区、徐汇区", districts.getText().toString());
    }

    @Test
    public void anUnfinishedSetupSendsTypesAndScopeToTheGuideAndAnUncertifiedCompanyToSubmitting() throws Exception {
        BusinessSetActivity hub = hub(1, "", null);
        assertEquals("未填写", text(hub, R.id.tv_storage_info));
        assertEquals("未填写", text(hub, R.id.tv_service_promise));
        assertEquals("未认证", text(hub, R.id.tv_corporate));
        assertEquals(BusinessSetGuidesActivity.class.getName(), opened(hub, R.id.lay_business_type).getComponent().getClassName());
        assertEquals(BusinessSetGuidesActivity.class.getName(), opened(hub, R.id.lay_service_scope).getComponent().getClassName());
        assertEquals(CorporateCertificationSubmitActivity.class.getName(), opened(hub, R.id.lay_corporate).getComponent().getClassName());
        assertTrue(opened(hub, R.id.lay_service_promise).getBooleanExtra("isCanHandle", false));
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.BusinessTypesBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The worker picks the business types, services and child services on offer. */
public class BusinessTypeActivityTest extends ScreenTestCase {

    private static final String ALL = "[{\"businessCode\":\"B1\",\"businessName\":\"家具\",\"serviceConfigList\":["
            + "{\"serviceCode\":\"S1\",\"serviceName\":\"安装\",\"childServiceList\":[{\"serviceCode\":\"C1\",\"childServiceName\":\"床\"},"
            + "{\"serviceCode\":\"C2\",\"childServiceName\":\"柜\"}]}]},"
            + "{\"businessCode\":\"B2\",\"businessName\":\"家电\",\"serviceConfigList\":[{\"serviceCode\":\"S2\",\"serviceName\":\"维修\","
            + "\"childServiceList\":[{\"serviceCode\":\"C3\",\"childServiceName\":\"空调\"}]}]}]";

    private BusinessTypeActivity types() throws Exception {
        login(BusinessSetActivityTest.WORKER);
        answer(HttpUrls.BUSINESS_TYPE_MULTILEVEL_LIST(), "{\"success\":true,\"data\":" + ALL + "}");
        answer(HttpUrls.UPDATE_SERVICE_COVER(), "{\"success\":true,\"data\":true}");
        // The hub hands over what the worker offers now: 家具, its 安装 service, of it the 床.
        List<BusinessTypesBean> mine = new Gson().fromJson("[{\"businessCode\":\"B1\",\"businessName\":\"家具\",\"serviceConfigList\":"
                + "[{\"serviceCode\":\"S1\",\"childServiceList\":[{\"serviceCode\":\"C1\"}]}]}]", new TypeToken<List<BusinessTypesBean>>() {
        }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessTypeActivity.class)
                .putExtra("mBusinessTypeData", (Serializable) mine);
        BusinessTypeActivity types = Robolectric.buildActivity(BusinessTypeActivity.class, intent).setup().get();
        settle();
        return types;
    }

    @Test
    public void theWorkersOfferIsShownAndChangedAndSaved() throws Exception {
        BusinessTypeActivity types = types();
        RecyclerView businesses = (RecyclerView) types.findViewById(R.id.serviceTypeRecycler);
        RecyclerView services = (RecyclerView) types.findViewById(R.id.rangeRangeTypeRecycler);
        assertEquals(2, businesses.getAdapter().getItemCount());
        assertEquals("家具", ((TextView) row(businesses, 0).findViewById(R.id.tv_contentText)).getText().toString());
        View install = row(services, 0);
        assertEquals("安装", ((TextView) install.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView children = (RecyclerView) install.findViewById(R.id.recycler_view);
        View cabinet = row(children, 1);
        assertEquals("柜", ((TextView) cabinet.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(types.findViewById(R.id.tv_next).isEnabled());

        click(cabinet.findViewById(R.id.tv_title));
        click(types.findViewById(R.id.tv_next));
        settle();

        JsonArray offer = sentJson(HttpUrls.UPDATE_SERVICE_COVER()).getAsJsonArray("serviceAndBusinessList");
        assertEquals(1, offer.size());
        JsonObject furniture = offer.get(0).getAsJsonObject();
        assertEquals("B1", furniture.get("businessCode").getAsString());
        JsonObject service = furniture.getAsJsonArray("serviceList").get(0).getAsJsonObject();
        assertEquals("S1", service.get("serviceCode").getAsString());
        assertEquals("[\"C1\",\"C2\"]", service.getAsJsonArray("childServiceCodeList").toString());
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(types.isFinishing());
    }

    @Test
    public void withNoBusinessTypeTheOfferCannotBeSaved() throws Exception {
        BusinessTypeActivity types = types();
        RecyclerView businesses = (RecyclerView) types.findViewById(R.id.serviceTypeRecycler);
        click(row(businesses, 0).findViewById(R.id.iv_choose));
        assertFalse(types.findViewById(R.id.tv_next).isEnabled());
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.ChoosedCity;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A service area is picked from where the worker is, or by province and city. */
public class SelectAreaActivityTest extends ScreenTestCase {

    private static final String DISTRICTS = "{\"success\":true,\"data\":[{\"areaName\":\"浦东新区\",\"areaNo\":\"310115\"},"
            + "{\"areaName\":\"徐汇区\",\"areaNo\":\"310104\"},{\"areaName\":\"黄浦区\",\"areaNo\":\"310101\"}]}";

    @After
    public void nowhere() {
        AMapLocationClient.setMockLocation(null);
    }

    private SelectAreaActivity area() {
        login(BusinessSetActivityTest.WORKER);
        // As the profile form (PerfectInfomationFragment) opens it.
        SelectAreaActivity area = Robolectric.buildActivity(SelectAreaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectAreaActivity.class).putExtra("fragment", "PerfectInfomationFragment"))
                .setup().get();
        settle();
        return area;
    }

    private static View district(SelectAreaActivity area, int position) {
        RecyclerView list = (RecyclerView) area.findViewById(R.id.areaRecycler);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theDistrictsOfTheCityTheWorkerIsInArePicked() throws Exception {
        answer(HttpUrls.GD_MAP_ADDRESSNO(), "{\"success\":true,\"data\":{\"provinceName\":\"上海\",\"provinceNo\":\"31\","
                + "\"cityName\":\"上海市\",\"cityNo\":\"3101\"}}");
        answer(HttpUrls.AREACODE_INFO_LIST(), DISTRICTS);
        AMapLocation here = new AMapLocation("gps");
        here.setLongitude(121.5);
        here.setLatitude(31.2);
        AMapLocationClient.setMockLocation(here);
        SelectAreaActivity area = area();

        assertEquals("121.5,31.2", sent(HttpUrls.GD_MAP_ADDRESSNO()).queryParam("location"));
        assertEquals("3101", sent(HttpUrls.AREACODE_INFO_LIST()).queryParam("parentNo"));
        assertEquals("上海  上海市", text(area, R.id.tv_location));
        assertEquals("全选", text(area, R.id.tv_right));
        View pudong = district(area, 0);
        assertEquals("浦东新区", ((TextView) pudong.findViewById(R.id.tv_area)).getText().toString());
        click(pudong.findViewById(R.id.tv_area));
        click(district(area, 2).findViewById(R.id.tv_area));
        click(area.findViewById(R.id.tv_commit));

        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
        ChoosedCity picked = (ChoosedCity) shadowOf(area).getResultIntent().getSerializableExtra("choosedCity");
        assertEquals("上海市", picked.getCity());
        assertEquals("3101", picked.getCityNo());
        assertEquals(2, picked.getDistrict().size());
        assertEquals("310101", picked.getDistrict().get(1).getAreaNo());
        assertTrue(area.isFinishing());
    }

    @Test
    public void withoutAPositionTheCityIsPickedByHandAndAllItsDistrictsTaken() throws Exception {
        // Provinces, cities and districts all come from one path, asked by parentNo.
        answer(HttpUrls.ORDER_SEARCH_SERVICE_RANGE_LIST(), "{\"success\":true,\"data\":[{\"areaName\":\"浙江\",\"areaNo\":\"33\"}]}");
        SelectAreaActivity area = area();
        click(area.findViewById(R.id.tv_commit));
        assertEquals("请先选择服务范围", ShadowToast.getTextOfLatestToast());

        click(area.findViewById(R.id.lay_location));
        settle();
        Dialog cities = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof com.peldaren.jujiaxiaoer.dialog.ChooseCityDialog) {
                cities = shown;
            }
        }
        assertEquals("10000", sent(HttpUrls.ORDER_SEARCH_SERVICE_RANGE_LIST()).queryParam("parentNo"));
        ListView provinces = (ListView) cities.findViewById(R.id.lv_address);
        answer(HttpUrls.ORDER_SEARCH_SERVICE_RANGE_LIST(), "{\"success\":true,\"data\":[{\"areaName\":\"杭州市\",\"areaNo\":\"3301\"}]}");
        provinces.performItemClick(provinces.getAdapter().getView(0, null, provinces), 0, 0);
        settle();
        assertEquals("33", sent(HttpUrls.ORDER_SEARCH_SERVICE_RANGE_LIST()).queryParam("parentNo"));
        ListView city = (ListView) cities.findViewById(R.id.lv_city);
        assertEquals(View.VISIBLE, city.getVisibility());
        answer(HttpUrls.AREACODE_INFO_LIST(), DISTRICTS);
        city.performItemClick(city.getAdapter().getView(0, null, city), 0, 0);
        settle();
        assertTrue(!cities.isShowing());
        assertEquals("浙江  杭州市", text(area, R.id.tv_location));
        assertEquals("3301", sent(HttpUrls.AREACODE_INFO_LIST()).queryParam("parentNo"));

        click(area.findViewById(R.id.lay_right));
        assertEquals("取消", text(area, R.id.tv_right));
        click(area.findViewById(R.id.tv_commit));
        ChoosedCity picked = (ChoosedCity) shadowOf(area).getResultIntent().getSerializableExtra("choosedCity");
        assertEquals("浙江", picked.getProvince());
        assertEquals(3, picked.getDistrict().size());
    }
}

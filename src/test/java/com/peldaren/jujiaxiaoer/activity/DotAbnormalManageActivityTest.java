package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.fragment.DotAbnormalFragment;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.AppJumpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.TreeSet;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The outlet's abnormal orders, reached through an app link and listed per state.
 */
public class DotAbnormalManageActivityTest extends ExceptionTestCase {

    @Test
    public void theOutletsAbnormalsAreListedByStateAndARowShowsItsPlans() throws Exception {
        answer(HttpUrls.DOT_ABNORMAL_LIST(), "{\"success\":true,\"data\":[{\"abnormalId\":\"da-1\",\"serviceName\":\"配送\","
                + "\"totalPackage\":3,\"orderNo\":\"Z-300\",\"abnormalType\":\"缺件\",\"price\":12.5,\"consigneName\":\"赵六\"}]}");
        answer(HttpUrls.DOT_ABNORMAL_DETAILS(), "{\"success\":true,\"data\":{\"chAbnormalSchemes\":["
                + "{\"abnormalScheme\":\"补发配件\",\"abnormalRemark\":\"三日内寄出\"}]}}");
        // The app's links open the outlet's abnormals, here on the handled tab.
        AppJumpUtil.getInstance().init(RuntimeEnvironment.getApplication());
        // init must come first; the index parameter selects the pager tab.
        AppJumpUtil.getInstance().AppJump("jujiabao://DirectProject/Abnormal?index=1");
        // The jump starts from the application context, so the intent is read from the
        // application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DotAbnormalManageActivity.class.getName(), intent.getComponent().getClassName());
        DotAbnormalManageActivity activity = Robolectric.buildActivity(DotAbnormalManageActivity.class, intent).setup().get();
        // Lets both tabs' list requests complete before their rows are read.
        settle();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // index=1 from the link selects the handled tab.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.line_dot_abnormal_finish).getVisibility());
        Set<String> states = new TreeSet<>();
        for (ApiServer.Request request : server.requests()) {
            if (request.path.equals(path(HttpUrls.DOT_ABNORMAL_LIST()))) {
                states.add(request.queryParam("state"));
            }
        }
        // Both tabs are loaded, with states 1 and 2. The TreeSet sorts them, so the order of the
        // requests does not matter.
        assertEquals("[1, 2]", states.toString());
        DotAbnormalFragment page = (DotAbnormalFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        View row = row((RecyclerView) page.getView().findViewById(R.id.recyclerview), 0);
        // The "直营-" prefix, then the service, then the package count in brackets.
        assertEquals("直营-配送(3件)", text(row, R.id.tv_serial_no));
        assertEquals("缺件", text(row, R.id.tv_cost));
        // The price 12.5 is shown with two decimals.
        assertEquals("12.50元", text(row, R.id.tv_value));

        click(row);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DotAbnormalManageDetailsActivity.class.getName(), details.getComponent().getClassName());
        DotAbnormalManageDetailsActivity detailsScreen = Robolectric.buildActivity(DotAbnormalManageDetailsActivity.class, details).setup().get();
        settle();
        assertEquals("da-1", sent(HttpUrls.DOT_ABNORMAL_DETAILS()).queryParam("abnormalId"));
        View plan = row((RecyclerView) detailsScreen.findViewById(R.id.rv_scheme), 0);
        assertEquals("补发配件", text(plan, R.id.tv_programme));
        assertEquals("三日内寄出", text(plan, R.id.tv_remarks));
        // The empty view is hidden once at least one plan is listed.
        assertEquals(View.GONE, detailsScreen.findViewById(R.id.tv_empty).getVisibility());
    }
}

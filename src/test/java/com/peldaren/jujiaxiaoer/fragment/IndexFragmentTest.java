package com.peldaren.jujiaxiaoer.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.BusinessSetGuidesActivity;
import com.peldaren.jujiaxiaoer.activity.CollegeActivity;
import com.peldaren.jujiaxiaoer.activity.LoginHintActivity;
import com.peldaren.jujiaxiaoer.activity.MergeOrderActivity;
import com.peldaren.jujiaxiaoer.activity.NewGrabOrderActivity;
import com.peldaren.jujiaxiaoer.activity.NewsActivity;
import com.peldaren.jujiaxiaoer.activity.WebViewActivity;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.view.bgabanner.BGABanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The ranking and activity taps pass the tap guard twice (here and in FormatUtils.ActivityIntent),
// and the second pass lets the tap through only within the first one's millisecond: the guard
// reads Robolectric's clock, which stands still while a tap runs, not the wall clock.
@Config(instrumentedPackages = "com.peldaren.jujiaxiaoer.utils.ClickUtils")
public class IndexFragmentTest extends HomeTabTestCase {

    @Test
    public void theDashboardShowsBannersRankingActivityNewsAndCountsAndItsLinksOpenTheWebPage() throws Exception {
        answer(HttpUrls.BANNER(), "{\"success\":true,\"data\":[{\"activitiPicture\":\"b1\",\"activitiPictureLink\":\"" + server.url() + "/a\"},"
                + "{\"activitiPicture\":\"b2\",\"activitiPictureLink\":\"http://web.example/b?x=1\"}]}");
        answer(HttpUrls.INDEX_MODULE(), "{\"success\":true,\"data\":{\"appLayout1\":true,\"mhwVoteDataList\":[{\"lastPicture\":\"r1\"}],"
                + "\"ownRanking\":\"您当前排名第8\",\"mhwUrl\":\"" + server.url() + "/rank\",\"appLayout2\":true,"
                + "\"activitiConfigInfoList\":[{\"activitiPicture\":\"act1\",\"activitiPictureLink\":\"http://web.example/act\"}],"
                + "\"appLayout3\":true,\"fhbContentManagementList\":[{\"id\":\"n1\",\"title\":\"新闻一\"}]}}");
        answer(HttpUrls.ORDER_MSG_COUNT(), "{\"success\":true,\"data\":{\"appiontCount\":2,\"pickCount\":3,\"houseCellCount\":4,\"signCount\":5,\"biddingCount\":6,\"allCount\":20}}");
        login(USER);
        IndexFragment home = openTab(0, IndexFragment.class);
        View view = home.getView();

        assertEquals("您当前排名第8", text(home, R.id.tv_top_hint));
        assertEquals(View.VISIBLE, view.findViewById(R.id.lay_top1).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.lay_top2).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_activity).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.lay_news_more).getVisibility());
        RecyclerView news = (RecyclerView) view.findViewById(R.id.recycler_view);
        assertEquals(1, news.getAdapter().getItemCount());
        assertEquals("2", text(home, R.id.tv_reserved_number));
        assertEquals("3", text(home, R.id.tv_delivery_number));
        assertEquals("4", text(home, R.id.tv_door_number));
        assertEquals("5", text(home, R.id.tv_sign_number));
        assertEquals("您共有6个任务可报价", text(home, R.id.tv_bidding_count));
        assertTrue(sent(HttpUrls.BANNER()) != null);
        startedScreens();

        BGABanner banner = (BGABanner) view.findViewById(R.id.banner);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        View shown = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                shown = pages.getChildAt(i);
            }
        }
        click(shown);
        Intent page = next();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "/a?token=t-1", page.getStringExtra("url"));

        click(view.findViewById(R.id.lay_top_more));
        assertEquals(server.url() + "/rank?token=t-1", next().getStringExtra("url"));
        click(view.findViewById(R.id.iv_activity));
        // A page on another site gets no session token.
        assertEquals("http://web.example/act", next().getStringExtra("url"));

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(server.url() + "/a?token=t-1", shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void theShortcutsOpenTheirScreens() {
        login(USER);
        IndexFragment home = openTab(0, IndexFragment.class);
        View view = home.getView();
        startedScreens();

        int[] lists = {R.id.lay_reserved, R.id.lay_delivery, R.id.lay_door, R.id.lay_sign};
        for (int i = 0; i < lists.length; i++) {
            click(view.findViewById(lists[i]));
            Intent list = next();
            assertEquals(MergeOrderActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(i + 2, list.getIntExtra("tag", -1));
        }
        click(view.findViewById(R.id.tv_grab_order));
        assertEquals(NewGrabOrderActivity.class.getName(), next().getComponent().getClassName());
        click(view.findViewById(R.id.lay_course));
        assertEquals(CollegeActivity.class.getName(), next().getComponent().getClassName());
        click(view.findViewById(R.id.lay_news_more));
        assertEquals(NewsActivity.class.getName(), next().getComponent().getClassName());
        click(view.findViewById(R.id.lay_wallet));
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        // the reward mini-program opens in WeChat, which this device lacks
        click(view.findViewById(R.id.lay_reward));
        assertEquals(null, next());
    }

    @Test
    public void aWorkerWhoMustFinishSettingUpIsLedToTheGuide() throws Exception {
        answer(HttpUrls.HOME_HINT_STATE(), "{\"success\":true,\"data\":{\"status\":\"1\",\"message\":\"请完善服务信息\"}}");
        login(USER);
        IndexFragment home = openTab(0, IndexFragment.class);
        startedScreens();
        assertEquals("请完善服务信息", text(home, R.id.tv_hint));
        click(home.getView().findViewById(R.id.tv_hint));
        assertEquals(BusinessSetGuidesActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theHintLeadsNowhereForOtherStatesAndAGuestIsAskedToRegister() throws Exception {
        answer(HttpUrls.HOME_HINT_STATE(), "{\"success\":true,\"data\":{\"status\":\"2\",\"message\":\"资料审核中\"}}");
        login(USER);
        IndexFragment home = openTab(0, IndexFragment.class);
        startedScreens();
        click(home.getView().findViewById(R.id.tv_hint));
        assertEquals(null, next());

        com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication.instance.setClient(null);
        IndexFragment guest = openTab(0, IndexFragment.class);
        startedScreens();
        assertEquals("注册居家小二,快速注册", text(guest, R.id.tv_hint));
        click(guest.getView().findViewById(R.id.tv_hint));
        assertEquals(LoginHintActivity.class.getName(), next().getComponent().getClassName());
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.ApiServer;

import static com.peldaren.jujiaxiaoer.activity.NewsDetailsActivityTest.NEWS;
import static com.peldaren.jujiaxiaoer.activity.OrderHelperActivityTest.rows;
import static com.peldaren.jujiaxiaoer.activity.OrderHelperActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news list (the home page's "more") and its search: recommendations first, then the
 * articles whose title matches the keyword; a row opens the article.
 */
public class NewsSearchActivityTest extends AppTestCase {

    @Test
    public void theNewsListsSearchShowsRecommendationsThenMatches() throws Exception {
        login("{\"phone\":\"13800138000\",\"token\":\"t-1\"}");
        answer(HttpUrls.NEWS_LIST(), "{\"success\":true,\"data\":[" + NEWS + "]}");
        answer(HttpUrls.NEWS_RECOMMEND(), "{\"success\":true,\"data\":[{\"id\":\"n-9\",\"title\":\"热门推荐\",\"agreeNum\":30}]}");
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)).setup().get();
        settle();
        ApiServer.Request page = sent(HttpUrls.NEWS_LIST());
        assertEquals("1", page.queryParam("state"));
        assertEquals("1", page.headers.get("pagenum"));
        assertEquals("行业快讯", text(rows((RecyclerView) news.findViewById(R.id.recyclerview), R.id.tv_name).get(0), R.id.tv_name));

        click(news.findViewById(R.id.tv_right));
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsSearchActivity.class.getName(), intent.getComponent().getClassName());
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class, intent).setup().get();
        settle();
        List<View> recommended = rows((RecyclerView) search.findViewById(R.id.recycler_view_recommend), R.id.tv_name);
        assertEquals(1, recommended.size());
        assertEquals("热门推荐", text(recommended.get(0), R.id.tv_name));

        ((EditText) search.findViewById(R.id.et_search)).setText("快讯");
        settle();
        assertEquals("快讯", sent(HttpUrls.NEWS_LIST()).queryParam("title"));
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, found.getVisibility());
        List<View> rows = rows(found, R.id.tv_name);
        assertEquals(1, rows.size());
        click(rows.get(0));
        intent = shadowOf(search).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());

        // Nothing matches: the empty notice shows instead of the list.
        answer(HttpUrls.NEWS_LIST(), "{\"success\":true,\"data\":[]}");
        ((EditText) search.findViewById(R.id.et_search)).setText("无此");
        settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.lay_empty).getVisibility());
        assertEquals(View.GONE, found.getVisibility());
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.fragment.IndexFragment;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.peldaren.jujiaxiaoer.activity.OrderHelperActivityTest.rows;
import static com.peldaren.jujiaxiaoer.activity.OrderHelperActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news on the home page (tab 0): liked from the list, opened, liked again in the article
 * (which the home list follows), and "more" opens the news list.
 */
public class NewsDetailsActivityTest extends AppTestCase {

    static final String NEWS = "{\"id\":\"n-1\",\"title\":\"行业快讯\",\"agreeNum\":5,\"fabulous\":false,"
            + "\"releasetime\":1700000000000,\"titlePhoto\":\"f-1\"}";

    @Test
    public void homeNewsIsLikedOpenedAndFollowsTheArticlesLike() throws Exception {
        login("{\"phone\":\"13800138000\",\"token\":\"t-1\"}");
        answer(HttpUrls.INDEX_MODULE(), "{\"success\":true,\"data\":{\"appLayout3\":true,\"fhbContentManagementList\":[" + NEWS + "]}}");
        answer(HttpUrls.NEWS_FABULOUS(), "{\"success\":true,\"data\":true}");
        answer(HttpUrls.PLATFORM_MESSAGE_DETAILS(), "{\"success\":true,\"data\":{\"content\":\"<p>正文</p>\"}}");
        // The home screen, as the login opens it.
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)).setup().get();
        settle();
        IndexFragment index = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment) {
                index = (IndexFragment) fragment;
            }
        }
        assertNotNull(index);
        RecyclerView list = (RecyclerView) index.getView().findViewById(R.id.recycler_view);
        List<View> rows = rows(list, R.id.tv_name);
        assertEquals(1, rows.size());
        assertEquals("行业快讯", text(rows.get(0), R.id.tv_name));
        assertEquals("(5)", text(rows.get(0), R.id.tv_explain));
        assertEquals(View.VISIBLE, index.getView().findViewById(R.id.lay_news_more).getVisibility());

        click(rows.get(0).findViewById(R.id.tv_explain));
        settle();
        assertEquals("n-1", sentJson(HttpUrls.NEWS_FABULOUS()).get("contentId").getAsString());
        assertEquals("(6)", text(rows(list, R.id.tv_name).get(0), R.id.tv_explain));

        click(rows(list, R.id.tv_name).get(0));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        NewsDetailsActivity article = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        settle();
        assertEquals("n-1", sent(HttpUrls.PLATFORM_MESSAGE_DETAILS()).queryParam("id"));
        assertEquals("行业快讯", ((TextView) article.findViewById(R.id.tv_content_title)).getText().toString());
        TextView like = (TextView) article.findViewById(R.id.tv_fabulous);
        assertEquals("已赞(6)", like.getText().toString());

        click(like);
        settle();
        assertEquals("点赞(5)", like.getText().toString());
        // The home list follows the article.
        assertEquals("(5)", text(rows(list, R.id.tv_name).get(0), R.id.tv_explain));

        click(index.getView().findViewById(R.id.lay_news_more));
        assertEquals(NewsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}

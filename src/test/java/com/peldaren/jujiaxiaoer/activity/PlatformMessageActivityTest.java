package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.peldaren.jujiaxiaoer.activity.OrderHelperActivityTest.rows;
import static com.peldaren.jujiaxiaoer.activity.OrderHelperActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The platform announcements, opened from the Messages tab; a row opens the announcement,
 * which is loaded and marked read.
 */
public class PlatformMessageActivityTest extends AppTestCase {

    @Test
    public void anAnnouncementIsListedAndOpened() throws Exception {
        login("{\"phone\":\"13800138000\",\"token\":\"t-1\"}");
        answer(HttpUrls.PLATFORM_MESSAGE(), "{\"success\":true,\"data\":["
                + "{\"id\":\"m-1\",\"title\":\"春节安排\",\"content\":\"春节期间暂停派单\",\"sendTime\":\"1700000000000\",\"state\":0,"
                + "\"parameter\":\"{\\\"id\\\":\\\"c-1\\\"}\"}]}");
        answer(HttpUrls.PLATFORM_MESSAGE_DETAILS(), "{\"success\":true,\"data\":{\"title\":\"春节安排\","
                + "\"content\":\"<p>春节期间暂停派单</p>\",\"sendTime\":\"2024-02-01\"}}");
        answer(HttpUrls.PLATFORM_MESSAGE_READ(), "{\"success\":true}");
        // As the Messages tab opens it.
        PlatformMessageActivity activity = Robolectric.buildActivity(PlatformMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlatformMessageActivity.class)).setup().get();
        settle();

        assertEquals("1", sent(HttpUrls.PLATFORM_MESSAGE()).queryParam("type"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_empty).getVisibility());
        List<View> rows = rows(list);
        assertEquals(1, rows.size());
        assertEquals("春节安排", text(rows.get(0), R.id.tv_title));
        assertEquals("春节期间暂停派单", text(rows.get(0), R.id.tv_content));
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.state).getVisibility());

        click(rows.get(0));
        assertEquals(View.INVISIBLE, rows(list).get(0).findViewById(R.id.state).getVisibility());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlatformMessageDetailsActivity.class.getName(), intent.getComponent().getClassName());
        PlatformMessageDetailsActivity details = Robolectric.buildActivity(PlatformMessageDetailsActivity.class, intent).setup().get();
        settle();

        assertEquals("c-1", sent(HttpUrls.PLATFORM_MESSAGE_DETAILS()).queryParam("id"));
        assertEquals("m-1", sent(HttpUrls.PLATFORM_MESSAGE_READ()).queryParam("messageId"));
        assertEquals("春节安排", ((TextView) details.findViewById(R.id.tv_content_title)).getText().toString());
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.peldaren.jujiaxiaoer.activity.CollegeActivityTest.COURSE;
import static com.peldaren.jujiaxiaoer.activity.OrderHelperActivityTest.rows;
import static com.peldaren.jujiaxiaoer.activity.OrderHelperActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The saved courses, opened from the college home's header; a long press removes one, a
 * row opens the course.
 */
public class CollegeCourseCollectionActivityTest extends AppTestCase {

    @Test
    public void savedCoursesAreListedOpenedAndRemoved() throws Exception {
        login("{\"phone\":\"13800138000\",\"token\":\"t-1\"}");
        answer(HttpUrls.EXCELLENT_COURSE(), "{\"success\":true,\"data\":[]}");
        answer(HttpUrls.ACTIVITY_BANNER(), "{\"success\":true,\"data\":[]}");
        CollegeActivity college = Robolectric.buildActivity(CollegeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollegeActivity.class)).setup().get();
        settle();
        rows((RecyclerView) college.findViewById(R.id.excellent_course_recycler_view), R.id.tv_college_course);
        click(college.findViewById(R.id.tv_college_course));
        Intent intent = shadowOf(college).getNextStartedActivity();
        assertEquals(CollegeCourseCollectionActivity.class.getName(), intent.getComponent().getClassName());

        answer(HttpUrls.CONTENT_COLLECTION_LIST(), "{\"success\":true,\"data\":[" + String.format(COURSE, true) + "]}");
        CollegeCourseCollectionActivity saved = Robolectric.buildActivity(CollegeCourseCollectionActivity.class, intent).setup().get();
        settle();
        assertEquals("课程收藏", ((TextView) saved.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = (RecyclerView) saved.findViewById(R.id.recycler_view);
        List<View> rows = rows(list, R.id.tv_name);
        assertEquals(1, rows.size());
        assertEquals("如何安装衣柜", text(rows.get(0), R.id.tv_name));

        click(rows.get(0));
        Intent details = shadowOf(saved).getNextStartedActivity();
        assertEquals(CollegeDetailsActivity.class.getName(), details.getComponent().getClassName());

        answer(HttpUrls.COLLECGE_CONTENT_LIST_CANCLE(), "{\"success\":true}");
        rows.get(0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要取消收藏吗？", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        answer(HttpUrls.CONTENT_COLLECTION_LIST(), "{\"success\":true,\"data\":[]}");
        click(confirm.findViewById(R.id.tv_ok));
        settle();
        assertEquals("c-1", sent(HttpUrls.COLLECGE_CONTENT_LIST_CANCLE()).queryParam("contentId"));
        assertEquals(0, rows(list, R.id.tv_name).size());
    }
}

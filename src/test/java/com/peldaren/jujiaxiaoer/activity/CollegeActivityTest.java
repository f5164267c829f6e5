package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ApiServer;

import static com.peldaren.jujiaxiaoer.activity.OrderHelperActivityTest.rows;
import static com.peldaren.jujiaxiaoer.activity.OrderHelperActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The college home (from the home page's course entry): banner, course types, and the
 * title search; a type opens its courses, a course its detail.
 */
public class CollegeActivityTest extends AppTestCase {

    static final String COURSE = "{\"id\":\"c-1\",\"title\":\"如何安装衣柜\",\"describes\":\"衣柜安装要点\",\"readingNum\":12,"
            + "\"releaseName\":\"居家学院\",\"content\":\"<p>先装柜体</p>\",\"boolCollection\":%s}";

    private CollegeActivity college;

    @Before
    public void openCollege() throws Exception {
        EaseChatActivityTest.openButterKnifeClickGuard();
        login("{\"phone\":\"13800138000\",\"token\":\"t-1\"}");
        answer(HttpUrls.EXCELLENT_COURSE(), "{\"success\":true,\"data\":[{\"type\":\"APP指南\"},{\"type\":\"技术贴\"}]}");
        answer(HttpUrls.ACTIVITY_BANNER(), "{\"success\":true,\"data\":[{\"activitiPicture\":\"f-1\","
                + "\"activitiPictureLink\":\"http://activity/1\"},{\"activitiPicture\":\"f-2\",\"activitiPictureLink\":\"http://activity/2\"}]}");
        // As the home page's course entry opens it.
        college = Robolectric.buildActivity(CollegeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollegeActivity.class)).setup().get();
        settle();
    }

    @Test
    public void theCollegeShowsItsBannerAndCourseTypesAndOpensATypesCourses() throws Exception {
        assertEquals("FHBContentType04", sent(HttpUrls.EXCELLENT_COURSE()).queryParam("parentTypeNo"));
        ApiServer.Request banner = sent(HttpUrls.ACTIVITY_BANNER());
        assertEquals("ActivityType7", banner.queryParam("type"));
        RecyclerView grid = (RecyclerView) college.findViewById(R.id.excellent_course_recycler_view);
        List<View> types = rows(grid, R.id.iv_img);
        assertEquals(2, types.size());
        assertEquals("技术贴", text(types.get(1), R.id.tv_title));
        ViewPager pages = (ViewPager) ((ViewGroup) college.findViewById(R.id.banner)).getChildAt(0);
        // Two pictures: the banner turns through them.
        assertTrue(pages.getAdapter().getCount() > 1);

        answer(HttpUrls.HIGH_QUALITY_EXCELLENT_COURSE(), "{\"success\":true,\"data\":[" + String.format(COURSE, false) + "]}");
        click(types.get(1));
        Intent intent = shadowOf(college).getNextStartedActivity();
        assertEquals(CollegeHighQualityActivity.class.getName(), intent.getComponent().getClassName());
        CollegeHighQualityActivity courses = Robolectric.buildActivity(CollegeHighQualityActivity.class, intent).setup().get();
        settle();
        assertEquals("技术贴", sent(HttpUrls.HIGH_QUALITY_EXCELLENT_COURSE()).queryParam("type"));
        List<View> rows = rows((RecyclerView) courses.findViewById(R.id.recycler_view), R.id.tv_name);
        assertEquals(1, rows.size());
        assertEquals("如何安装衣柜", text(rows.get(0), R.id.tv_name));
        assertEquals("12", text(rows.get(0), R.id.tv_explain));

        click(rows.get(0));
        intent = shadowOf(courses).getNextStartedActivity();
        CollegeDetailsActivity details = Robolectric.buildActivity(CollegeDetailsActivity.class, intent).setup().get();
        assertEquals("如何安装衣柜", ((TextView) details.findViewById(R.id.tv_course_title)).getText().toString());
        assertEquals("先装柜体", ((TextView) details.findViewById(R.id.tv_course_content)).getText().toString().trim());
        TextView save = (TextView) details.findViewById(R.id.tv_right);
        assertEquals("收藏", save.getText().toString());
        answer(HttpUrls.COLLECGE_CONTENT_LIST(), "{\"success\":true}");
        click(save);
        settle();
        assertEquals("c-1", sent(HttpUrls.COLLECGE_CONTENT_LIST()).queryParam("contentId"));
        assertEquals("取消收藏", save.getText().toString());
    }

    @Test
    public void theTitleSearchListsMatchingCourses() throws Exception {
        click(college.findViewById(R.id.college_search));
        assertEquals("输入课程标题", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(college).getNextStartedActivity());

        ((EditText) college.findViewById(R.id.et_search)).setText("衣柜");
        click(college.findViewById(R.id.college_search));
        Intent intent = shadowOf(college).getNextStartedActivity();
        assertEquals(CollegeSearchActivity.class.getName(), intent.getComponent().getClassName());
        answer(HttpUrls.CONTENT_COLLECTION_SEARCH(), "{\"success\":true,\"data\":[" + String.format(COURSE, false) + "]}");
        CollegeSearchActivity search = Robolectric.buildActivity(CollegeSearchActivity.class, intent).setup().get();
        settle();

        assertEquals("衣柜", sent(HttpUrls.CONTENT_COLLECTION_SEARCH()).queryParam("title"));
        assertEquals("衣柜", ((TextView) search.findViewById(R.id.tv_title)).getText().toString());
        List<View> rows = rows((RecyclerView) search.findViewById(R.id.recycler_view), R.id.tv_name);
        assertEquals(1, rows.size());
        assertEquals("衣柜安装要点", text(rows.get(0), R.id.tv_describe));
    }
}

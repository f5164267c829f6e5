package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.ExceptionOrderLiseModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExceptionOrderActivityTest extends ExceptionTestCase {

    /**
     * cargoPrice "300" shows as "货值:300元".
     */
    static final String ORDER = "{\"id\":\"w-1\",\"orderNo\":\"X-900\",\"taskId\":\"k-1\",\"abnormalType\":\"客户拒收\","
            + "\"totalBalse\":2,\"cargoPrice\":\"300\",\"consigneeName\":\"钱七\"}";

    private <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        // The lists start loading a moment after they are shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle();
        return activity;
    }

    private ListView list(Activity activity, int tab) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Hands back the page the pager already made for that tab, so its view exists only once
        // the tab was built.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        return (ListView) page.getView().findViewById(R.id.list);
    }

    /**
     * Collects the distinct state parameters of every request to this path. The TreeSet sorts
     * them, so the string is stable, such as "[1, 2]".
     */
    private Set<String> states(String url) {
        Set<String> states = new TreeSet<>();
        for (ApiServer.Request request : server.requests()) {
            if (request.path.equals(path(url))) {
                states.add(request.queryParam("state"));
            }
        }
        return states;
    }

    @Test
    public void theWorkersExceptionsAreListedByStateAndARowOpensItsDetails() throws Exception {
        answer(HttpUrls.EXCEPTION_MINE(), "{\"success\":true,\"nextPageExists\":\"false\",\"data\":[" + ORDER + "]}");
        // As the home page's exception tile opens it for a worker.
        ExceptionOrderActivity activity = open(ExceptionOrderActivity.class);

        // Opening loads only states 1 and 2; state 3 waits for its tab.
        assertEquals("[1, 2]", states(HttpUrls.EXCEPTION_MINE()).toString());
        // The page number travels as a header, starting at 1.
        assertEquals("1", sent(HttpUrls.EXCEPTION_MINE()).headers.get("pagenum"));
        // The finished ones load once their tab is reached.
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle();
        assertEquals("[1, 2, 3]", states(HttpUrls.EXCEPTION_MINE()).toString());
        ListView list = list(activity, 0);
        // A spacer heads the list.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("X-900", text(row, R.id.tv_orderNo));
        assertEquals("客户拒收", text(row, R.id.tv_exceptionType));
        assertEquals("货值:300元", text(row, R.id.tv_cargoPrice));

        list.performItemClick(row, 1, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExceptionOrderDeailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("k-1", ((ExceptionOrderLiseModel) details.getSerializableExtra("orderModel")).getTaskId());
        // A worker's row opens the details as a to-do, not history, with tag 1 and type 0.
        assertFalse(details.getBooleanExtra("history", true));
        assertEquals(1, details.getIntExtra("exceptionTag", 0));
        assertEquals(0, details.getIntExtra("exceptionType", -1));
    }

    @Test
    public void anAdministratorsToDoAndHistoryComeFromThePendingTasks() throws Exception {
        answer(HttpUrls.EXCEPTION_PENDING(), "{\"success\":true,\"nextPageExists\":\"false\",\"data\":[" + ORDER + "]}");
        // As the home page's exception tile opens it for an administrator.
        ExceptionVerifyActivity activity = open(ExceptionVerifyActivity.class);

        // The administrator's screen asks for the pending tasks in states 1 and 3 only.
        assertEquals("[1, 3]", states(HttpUrls.EXCEPTION_PENDING()).toString());
        ListView list = list(activity, 1);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("X-900", text(row, R.id.tv_orderNo));
        list.performItemClick(row, 1, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExceptionOrderDeailActivity.class.getName(), details.getComponent().getClassName());
        // Rows of the administrator's second tab open as history, with type 1.
        assertTrue(details.getBooleanExtra("history", false));
        assertEquals(1, details.getIntExtra("exceptionType", -1));
    }
}

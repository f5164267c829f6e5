package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.speech.EventManagerFactory;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching orders of the older flow, typed or spoken. */
public class SearchOrderActivityTest extends OrderFlowTestCase {

    private SearchOrderActivity open() throws Exception {
        login(WORKER);
        answer(HttpUrls.SEARCH_ORDER(), "{\"success\":true,\"count\":1,\"data\":[" + ROW + "]}");
        // OrderActivity's search icon opens it with no extras
        return Robolectric.buildActivity(SearchOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchOrderActivity.class)).setup().get();
    }

    @After
    public void hearNothing() {
        EventManagerFactory.setRecognizedText(null);
    }

    @Test
    public void aTypedNumberIsSearchedAndARowOpensTheOrder() throws Exception {
        SearchOrderActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_orderNo)).setText("NO-1");
        click(activity.findViewById(R.id.tv_search));
        pause();
        settle();

        assertEquals("NO-1", sent(HttpUrls.SEARCH_ORDER()).queryParam("condition"));
        ListView list = (ListView) activity.findViewById(R.id.list);
        assertEquals("[ID:NO-1]", rowTexts(list, R.id.tv_businessAndService).toString());
        tapRow(list, 1);
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SearchOrderActivity", detail.getStringExtra("fragment"));
    }

    @Test
    public void aSpokenNumberIsSearched() throws Exception {
        SearchOrderActivity activity = open();
        EventManagerFactory.setRecognizedText("NO-1");
        View voice = activity.findViewById(R.id.tv_voice);
        long now = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_fram).getVisibility());
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
        pause();
        settle();

        assertEquals("NO-1", ((EditText) activity.findViewById(R.id.et_orderNo)).getText().toString());
        assertEquals("NO-1", sent(HttpUrls.SEARCH_ORDER()).queryParam("condition"));
        assertEquals(View.GONE, activity.findViewById(R.id.lay_fram).getVisibility());
    }

    @Test
    public void anEmptyNumberIsNotSearched() throws Exception {
        SearchOrderActivity activity = open();
        click(activity.findViewById(R.id.tv_search));
        settle();
        assertEquals("订单号/收件人/收件人电话", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
    }
}

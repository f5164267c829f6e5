package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.ComplaintManageBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ComplaintManageActivityTest extends PoolAndRefundTestCase {

    /**
     * Two complaints, with isComplain 1 and 0. Every tab gets this same list and filters it
     * itself.
     */
    static final String COMPLAINTS = "{\"success\":true,\"data\":["
            + "{\"id\":\"c-1\",\"complainCode\":\"TS-1\",\"orderNo\":\"N-1\",\"complainTypeName\":\"迟到\",\"complainMoney\":12.5,\"isComplain\":1,"
            + "\"complainTime\":1500000000000,\"punishTime\":1500000000000,\"punishDisposeTime\":1500000000000},"
            + "{\"id\":\"c-2\",\"complainCode\":\"TS-2\",\"orderNo\":\"N-2\",\"complainTypeName\":\"损坏\",\"complainMoney\":50,\"isComplain\":0,"
            + "\"complainTime\":1500000000000,\"punishTime\":1500000000000,\"punishDisposeTime\":1500000000000}]}";

    /**
     * Finds a tab by its "index" argument rather than by the fragment manager's order.
     */
    private static View list(ComplaintManageActivity activity, int index) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("index") == index) {
                return fragment.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no tab " + index);
    }

    @Test
    public void complaintsAreListedByTabAndOpenTheirDetail() throws Exception {
        login(WORKER);
        answer(HttpUrls.COMPLAINT_LIST(), COMPLAINTS);
        // The counts feed the tab headers; auditCount 0 is not asserted.
        answer(HttpUrls.COMPLAINT_LIST_COUNT(), "{\"success\":true,\"data\":{\"pendingCount\":1,\"auditCount\":0,\"alreadyCount\":2}}");
        ComplaintManageActivity activity = start(ComplaintManageActivity.class, intent(ComplaintManageActivity.class));

        assertEquals("待处理(1)", text(activity.getWindow().getDecorView(), R.id.tv_complaint_pending));
        assertEquals("已处理(2)", text(activity.getWindow().getDecorView(), R.id.tv_complaint_already));
        Set<String> types = new HashSet<>();
        for (ApiServer.Request request : server.requests()) {
            if (request.path.equals(path(HttpUrls.COMPLAINT_LIST()))) {
                types.add(request.queryParam("type"));
                assertEquals("DXLX04", request.queryParam("objectType"));
            }
        }
        // Each of the three tabs asks once with its own type, and all ask with objectType DXLX04.
        assertEquals(3, types.size());
        // the pending tab keeps only what was complained of
        View pending = list(activity, 0);
        assertEquals(1, ((android.support.v7.widget.RecyclerView) pending).getAdapter().getItemCount());
        // The amount 12.5 is shown with two decimals after the "罚款:" prefix.
        assertEquals("罚款:12.50元", text(row(pending, 0), R.id.tv_handle));
        click(activity.findViewById(R.id.lay_complaint_already));
        View handled = list(activity, 2);
        // The handled tab keeps both complaints.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) handled).getAdapter().getItemCount());
        assertEquals("已处理", text(row(handled, 0), R.id.tv_state));

        click(row(pending, 0));
        Intent detail = nextStarted();
        assertEquals(ComplaintManageDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c-1", ((ComplaintManageBean) detail.getSerializableExtra("ItemData")).getId());
        // The detail gets the index of the tab it was opened from, 0 for pending.
        assertEquals(0, detail.getIntExtra("index", -1));

        answer(HttpUrls.COMPLAINT_DETAILS(), "{\"success\":true,\"data\":{\"id\":\"c-1\",\"complainCode\":\"TS-1\",\"complainTypeName\":\"迟到\",\"complainName\":\"李顾客\"}}");
        ComplaintManageDetailsActivity details = start(ComplaintManageDetailsActivity.class, detail);
        assertEquals("c-1", sent(HttpUrls.COMPLAINT_DETAILS()).queryParam("id"));
        assertTrue(texts(details.findViewById(R.id.lay_details)).contains("李顾客"));
        click(details.findViewById(R.id.tv_appeal));
        Intent appeal = nextStarted();
        assertEquals(ComplainSubmitActivity.class.getName(), appeal.getComponent().getClassName());
        // The appeal gets the complaint's id as ComplainId, as ComplainSubmitActivity reads it.
        assertEquals("c-1", appeal.getStringExtra("ComplainId"));
    }
}

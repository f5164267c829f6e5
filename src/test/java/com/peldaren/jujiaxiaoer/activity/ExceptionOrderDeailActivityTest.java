package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.ExceptionOrderLiseModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Covers the exception detail screen: its handling records, the follow-up notes, and reassigning
 * the exception to another worker.
 */
public class ExceptionOrderDeailActivityTest extends ExceptionTestCase {

    /**
     * Each id here feeds a different request: abnormalSerialNo queries the detail, flowId keys the
     * follow-up notes, and taskId is sent with a reassignment.
     */
    static final String ORDER = "{\"id\":\"w-1\",\"orderNo\":\"X-900\",\"abnormalSerialNo\":\"AS-1\",\"taskId\":\"k-1\","
            + "\"flowId\":\"fl-1\",\"totalBalse\":2}";

    /** Opens an exception as a row of the worker's to-do tab does. */
    private ExceptionOrderDeailActivity open(String order) throws Exception {
        // One handling record with one field of each type, so the record's field list has five
        // children and the Select field sits at index 1.
        answer(HttpUrls.EXCEPTION_DETAIL(), "{\"success\":true,\"data\":[{\"dealTime\":\"2024-01-02 10:00\",\"dealUserName\":\"客服甲\","
                + "\"dealUserDept\":\"售后\",\"userType\":\"1\",\"children\":[{\"type\":\"Label\",\"subject\":\"处理意见\",\"defaultValue\":\"请联系客户\"},"
                + "{\"type\":\"Select\",\"subject\":\"责任方\",\"items\":[{\"name\":\"物流\"},{\"name\":\"商家\"}]},"
                + "{\"type\":\"Radio\",\"subject\":\"是否赔付\",\"items\":[{\"name\":\"是\",\"checked\":true},{\"name\":\"否\"}]},"
                + "{\"type\":\"TextArea\",\"subject\":\"备注\",\"defaultValue\":\"已核实\"},"
                + "{\"type\":\"ImageGroup\",\"subject\":\"凭证\",\"defaultValue\":\"f-1,f-2\"}]}]}");
        // A single note, so the notes list should hold exactly one row; foundtime is epoch
        // milliseconds.
        answer(HttpUrls.FOLLOW_UP_LIST(), "{\"success\":true,\"data\":[{\"founderName\":\"小二甲\",\"followContent\":\"已电话客户\",\"foundtime\":1700000000000}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExceptionOrderDeailActivity.class)
                .putExtra("orderModel", new Gson().fromJson(order, ExceptionOrderLiseModel.class))
                .putExtra("history", false).putExtra("exceptionTag", 2).putExtra("exceptionType", 0);
        ExceptionOrderDeailActivity activity = Robolectric.buildActivity(ExceptionOrderDeailActivity.class, intent).setup().get();
        // Lets the detail and follow-up answers reach the screen before the caller asserts on it.
        settle();
        return activity;
    }

    @Test
    public void theDetailsShowTheHandlingAndAFollowUpNoteIsAdded() throws Exception {
        answer(HttpUrls.SAVE_FOLLOW_UP(), "{\"success\":true,\"data\":null}");
        ExceptionOrderDeailActivity activity = open(ORDER);

        assertEquals("AS-1", sent(HttpUrls.EXCEPTION_DETAIL()).queryParam("abnormalSerialNo"));
        assertEquals("X-900", text(activity, R.id.tv_order_number));
        assertEquals("待处理", text(activity, R.id.tv_order_state));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_turn).getVisibility());
        // The outer list holds one view per handling record.
        View record = ((LinearLayout) activity.findViewById(R.id.ll_content)).getChildAt(0);
        assertEquals("客服甲(售后)", text(record, R.id.tv_name));
        assertEquals("请联系客户", text(record, R.id.tv_defaultValue));
        // Searching from the record, not the activity, reaches the record's own field list, which
        // reuses the same id.
        ViewGroup fields = (ViewGroup) record.findViewById(R.id.ll_content);
        assertEquals(5, fields.getChildCount());
        click(fields.getChildAt(1).findViewById(R.id.ll_select));
        ListView parties = (ListView) dialog().findViewById(R.id.lv_content);
        // A freshly built row stands in for the tapped one; choosing position 1 should fill in the
        // second party, 商家.
        parties.performItemClick(parties.getAdapter().getView(1, null, parties), 1, 0);
        assertEquals("商家", text(fields.getChildAt(1), R.id.tv_couse));

        click(activity.findViewById(R.id.tv_exception_track));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_exception_track).getVisibility());
        // Follow-up notes are fetched by the flow id, not by the order id or the serial number.
        assertEquals("fl-1", sent(HttpUrls.FOLLOW_UP_LIST()).queryParam("objectId"));
        ListView notes = (ListView) activity.findViewById(R.id.listview);
        assertEquals(1, notes.getAdapter().getCount());
        View note = notes.getAdapter().getView(0, null, notes);
        // The note row's second child holds the note text.
        assertEquals("已电话客户", ((TextView) ((LinearLayout) note).getChildAt(1)).getText().toString());

        click(activity.findViewById(R.id.tv_add));
        EditText input = (EditText) dialog().findViewById(R.id.et_text);
        // Done on an empty field must only toast; nothing is saved.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("内容不能为空", toast());
        input.setText("明天上门复查");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();

        JsonObject body = sentJson(HttpUrls.SAVE_FOLLOW_UP());
        assertEquals("明天上门复查", body.get("followContent").getAsString());
        assertEquals("ExceptionWorkFlow", body.get("objectType").getAsString());
        assertEquals("fl-1", body.get("objectId").getAsString());
        // Two list requests: one when the track tab opened and one reload after the save.
        assertEquals(2, count(HttpUrls.FOLLOW_UP_LIST()));
    }

    @Test
    public void theExceptionIsReassignedToTheWorkerPicked() throws Exception {
        answer(HttpUrls.BRANCH(), "{\"success\":true,\"data\":[{\"userId\":\"u-2\",\"id\":\"m-2\",\"name\":\"Li Si\"},"
                + "{\"userId\":\"u-3\",\"id\":\"m-3\",\"name\":\"Wang Wu\"}]}");
        answer(HttpUrls.TRANSFER_ASSIGNEE(), "{\"success\":true,\"data\":null}");
        ExceptionOrderDeailActivity activity = open(ORDER);

        click(activity.findViewById(R.id.tv_appoint));
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseWorkerActivity.class.getName(), choose.getComponent().getClassName());
        // The picker is built by hand from the intent the detail screen started.
        ChooseWorkerActivity picker = Robolectric.buildActivity(ChooseWorkerActivity.class, choose).setup().get();
        settle();
        ListView workers = (ListView) picker.findViewById(R.id.lv);
        // Row 1 is Wang Wu, whose userId u-3 must reach the transfer body.
        View wang = workers.getAdapter().getView(1, null, workers);
        assertTrue(text(wang, R.id.tv_name).startsWith("Wang Wu"));
        click(wang.findViewById(R.id.iv_chooseView));
        click(picker.findViewById(R.id.tv_ok));
        assertTrue(picker.isFinishing());
        assertEquals(1, shadowOf(picker).getResultCode());

        // Robolectric does not pass results between activities on its own, so the picker's result
        // is handed back here.
        shadowOf(activity).receiveResult(choose, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();

        JsonObject body = sentJson(HttpUrls.TRANSFER_ASSIGNEE());
        assertEquals("k-1", body.get("taskId").getAsString());
        assertEquals("u-3", body.get("userId").getAsString());
        assertEquals("指派成功！", toast());
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
    }
}

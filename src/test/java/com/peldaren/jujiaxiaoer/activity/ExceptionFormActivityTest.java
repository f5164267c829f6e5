package com.peldaren.jujiaxiaoer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.FixOfferDialog;
import com.peldaren.jujiaxiaoer.model.ExceptionOrderLiseModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExceptionFormActivityTest extends ExceptionTestCase {

    /**
     * Six fields in this order, which is the order of the views in ll_parent. A regex of ".+"
     * makes a field required, and regexTit is its refusal message. The Label shows text but gives
     * no answer.
     */
    private static final String FORM = "{\"success\":true,\"data\":{\"children\":["
            + "{\"type\":\"TextArea\",\"subject\":\"返货说明\",\"formId\":\"F1\",\"name\":\"memo\",\"id\":\"i1\",\"regex\":\".+\",\"regexTit\":\"请填写返货说明\"},"
            + "{\"type\":\"Select\",\"subject\":\"返货方式\",\"formId\":\"F1\",\"name\":\"way\",\"id\":\"i2\",\"items\":[{\"name\":\"物流\",\"id\":\"w1\"},{\"name\":\"自送\",\"id\":\"w2\"}]},"
            + "{\"type\":\"Radio\",\"subject\":\"是否维修\",\"formId\":\"F1\",\"name\":\"fix\",\"id\":\"i3\",\"items\":[{\"name\":\"是\",\"id\":\"y\"},{\"name\":\"否\",\"id\":\"n\"}]},"
            + "{\"type\":\"FixSelector\",\"subject\":\"维修报价\",\"formId\":\"F1\",\"name\":\"price\",\"id\":\"i4\"},"
            + "{\"type\":\"ImageGroup\",\"subject\":\"返货照片\",\"formId\":\"F1\",\"name\":\"pics\",\"id\":\"i5\",\"regex\":\".+\",\"regexTit\":\"请上传照片\",\"max\":4},"
            + "{\"type\":\"Label\",\"subject\":\"提示\",\"defaultValue\":\"请如实填写\"}]}}";

    /**
     * The index is the field's position in the form's children.
     */
    private View field(ExceptionFormActivity activity, int index) {
        return ((ViewGroup) activity.findViewById(R.id.ll_parent)).getChildAt(index);
    }

    @Test
    public void theReturnFormIsFilledInAndTheTaskCompleted() throws Exception {
        // Answered before opening, since the details and the form load as they start.
        answer(HttpUrls.EXCEPTION_DETAIL(), "{\"success\":true,\"data\":[]}");
        answer(HttpUrls.FOLLOW_UP_LIST(), "{\"success\":true,\"data\":[]}");
        answer(HttpUrls.LUNCH_EXCEPTION_DETAIL(), FORM);
        answer(HttpUrls.FIND_REPAIRLIST(), "{\"success\":true,\"data\":[{\"serviceProjectName\":\"沙发维修\"}]}");
        answer(HttpUrls.FIND_FIXPRICE(), "{\"success\":true,\"data\":\"120\"}");
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-r\"}}");
        answer(HttpUrls.CLAIMAND_COMPLETE_TASK(), "{\"success\":true,\"data\":null}");
        // The exception's details open the form of a return task.
        ExceptionOrderLiseModel order = new Gson().fromJson("{\"id\":\"w-1\",\"taskId\":\"k-1\",\"taskKey\":\"fanhuodanjuTask\"}", ExceptionOrderLiseModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExceptionOrderDeailActivity.class)
                .putExtra("orderModel", order).putExtra("exceptionTag", 2).putExtra("exceptionType", 0);
        ExceptionOrderDeailActivity details = Robolectric.buildActivity(ExceptionOrderDeailActivity.class, intent).setup().get();
        settle();
        assertEquals("填写返货单", text(details, R.id.tv_confirm));
        click(details.findViewById(R.id.tv_confirm));
        Intent open = shadowOf(details).getNextStartedActivity();
        ExceptionFormActivity activity = Robolectric.buildActivity(ExceptionFormActivity.class, open).setup().get();
        settle();

        assertEquals("k-1", sent(HttpUrls.LUNCH_EXCEPTION_DETAIL()).queryParam("taskId"));
        assertEquals(6, ((ViewGroup) activity.findViewById(R.id.ll_parent)).getChildCount());
        addPhotos((RecyclerView) field(activity, 4).findViewById(R.id.recyclerview), photo("back"));
        // Form photos upload under the group "ExceptionImg".
        assertEquals("ExceptionImg", sent(HttpUrls.UPLOAD_PHOTO()).queryParam("group"));

        click(field(activity, 1).findViewById(R.id.ll_select));
        ListView ways = (ListView) dialog().findViewById(R.id.lv_content);
        // The second way is chosen; its name is shown, but its id w2 is what is answered.
        ways.performItemClick(ways.getAdapter().getView(1, null, ways), 1, 0);
        assertEquals("自送", text(field(activity, 1), R.id.tv_couse));
        // Radio options are tagged by their index, so tag 1 is the second option, answered as n.
        click(field(activity, 2).findViewWithTag(1));
        click(field(activity, 3).findViewById(R.id.ll_content));
        Dialog quote = dialog(FixOfferDialog.class);
        settle();
        ListView goods = (ListView) quote.findViewById(R.id.lv_goodsTypes);
        goods.performItemClick(goods.getAdapter().getView(0, null, goods), 0, 0);
        ListView nums = (ListView) quote.findViewById(R.id.lv_nums);
        // The second count in the list is sent as serviceNUM "2".
        nums.performItemClick(nums.getAdapter().getView(1, null, nums), 1, 0);
        settle();
        assertEquals("沙发维修", sentJson(HttpUrls.FIND_FIXPRICE()).get("servicePJC").getAsString());
        assertEquals("2", sentJson(HttpUrls.FIND_FIXPRICE()).get("serviceNUM").getAsString());
        assertEquals("120", text(field(activity, 3), R.id.tv_price));

        click(activity.findViewById(R.id.tv_commit));
        settle();
        assertEquals("请填写返货说明", toast());
        // A required field left empty stops the submit before any request.
        assertNull(sent(HttpUrls.CLAIMAND_COMPLETE_TASK()));

        ((EditText) field(activity, 0).findViewById(R.id.et_input)).setText("外箱受潮，整件退回");
        click(activity.findViewById(R.id.tv_commit));
        settle();

        JsonObject body = sentJson(HttpUrls.CLAIMAND_COMPLETE_TASK());
        assertEquals("k-1", body.get("taskId").getAsString());
        JsonArray answers = body.getAsJsonArray("answers");
        // One answer per field in form order, each carrying its child's formId. The Label has
        // none, so six fields give five answers. Select and radio answer with item ids, and images
        // with fileIds.
        assertEquals(5, answers.size());
        String[][] expected = {{"i1", "外箱受潮，整件退回"}, {"i2", "w2"}, {"i3", "n"}, {"i4", "120"}, {"i5", "f-r"}};
        for (int i = 0; i < expected.length; i++) {
            JsonObject answer = answers.get(i).getAsJsonObject();
            assertEquals(expected[i][0], answer.get("itemId").getAsString());
            assertEquals(expected[i][1], answer.get("answer").getAsString());
            assertEquals("F1", answer.get("formCode").getAsString());
        }
        assertEquals("操作成功", toast());
        assertTrue(activity.isFinishing());
        // The form closes with 22, which its caller checks for.
        assertEquals(22, shadowOf(activity).getResultCode());

        // The details close too, telling the list to reload.
        shadowOf(details).receiveResult(open, 22, null);
        assertTrue(details.isFinishing());
        assertEquals(1, shadowOf(details).getResultCode());
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LunchExceptionActivityTest extends ExceptionTestCase {

    /**
     * A number field, then a radio whose first item "是" holds a required amount field and whose
     * second item "否" holds none. The regexes are escaped twice: "^\\\\d+$" in source is ^\d+$
     * once parsed.
     */
    private static final String FORM = "{\"success\":true,\"data\":{\"children\":["
            + "{\"type\":\"TextNumber\",\"subject\":\"缺少件数\",\"formId\":\"G1\",\"name\":\"count\",\"id\":\"j1\",\"regex\":\"^\\\\d+$\",\"regexTit\":\"请输入件数\"},"
            + "{\"type\":\"Radio\",\"subject\":\"是否赔付\",\"formId\":\"G1\",\"name\":\"pay\",\"id\":\"j2\",\"items\":[{\"name\":\"是\",\"id\":\"p1\",\"children\":["
            + "{\"type\":\"TextField\",\"subject\":\"赔付金额\",\"formId\":\"G1\",\"name\":\"amount\",\"id\":\"j3\",\"regex\":\".+\",\"regexTit\":\"请输入金额\"}]},"
            + "{\"name\":\"否\",\"id\":\"p2\"}]}]}}";

    @Test
    public void aWorkOrderExceptionIsLaunchedWithItsTypeAndForm() throws Exception {
        answer(HttpUrls.LUNCH_EXCEPTION(), "{\"success\":true,\"data\":[{\"name\":\"缺件\",\"description\":\"到货件数不足\",\"processId\":\"pr-3\",\"code\":\"QJ\"}]}");
        answer(HttpUrls.LUNCH_EXCEPTION_DETAIL(), FORM);
        answer(HttpUrls.EXCEPTION_STARTPROCESS(), "{\"success\":true,\"data\":1}");
        // Nothing in the app opens the type list; it takes the order's id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LunchExceptionActivity.class).putExtra("orderId", "o-9");
        // The type list loads using the order id from its extra.
        LunchExceptionActivity types = Robolectric.buildActivity(LunchExceptionActivity.class, intent).setup().get();
        settle();
        assertEquals("o-9", sent(HttpUrls.LUNCH_EXCEPTION()).queryParam("orderId"));
        ListView list = (ListView) types.findViewById(R.id.listView);
        View type = list.getAdapter().getView(0, null, list);
        assertEquals("缺件", text(type, R.id.tv_abnormalType));
        list.performItemClick(type, 0, 0);
        Intent open = shadowOf(types).getNextStartedActivity();
        LunchExceptionDetailActivity activity = Robolectric.buildActivity(LunchExceptionDetailActivity.class, open).setup().get();
        settle();
        // The form is fetched by the chosen type's processId, which is sent as processCode.
        assertEquals("pr-3", sent(HttpUrls.LUNCH_EXCEPTION_DETAIL()).queryParam("processCode"));

        ViewGroup fields = (ViewGroup) activity.findViewById(R.id.ll_parent);
        ((EditText) fields.getChildAt(0).findViewById(R.id.et_input)).setText("2");
        // Tag 0 is the radio's first item, p1, which brings up its child field.
        click(fields.getChildAt(1).findViewWithTag(0));
        // Paying opens its amount, which is required.
        click(activity.findViewById(R.id.tv_commit));
        settle();
        // The empty child field fails its regex ".+", so its regexTit is shown and nothing is
        // sent.
        assertEquals("请输入金额", toast());
        assertNull(sent(HttpUrls.EXCEPTION_STARTPROCESS()));

        ViewGroup amount = (ViewGroup) fields.getChildAt(1).findViewById(R.id.ll_childrens);
        ((EditText) amount.getChildAt(0).findViewById(R.id.et_input)).setText("50");
        click(activity.findViewById(R.id.tv_commit));
        settle();

        JsonObject body = sentJson(HttpUrls.EXCEPTION_STARTPROCESS());
        assertEquals("o-9", body.get("orderId").getAsString());
        assertEquals("pr-3", body.get("processCode").getAsString());
        assertEquals("QJ", body.get("exception_code").getAsString());
        // Answers are a flat list in form order: the count, the radio, then the child opened under
        // it, three in all.
        JsonArray answers = body.getAsJsonArray("answers");
        assertEquals(3, answers.size());
        assertEquals("2", answers.get(0).getAsJsonObject().get("answer").getAsString());
        // A radio's answer is the id of the chosen item, not its name.
        assertEquals("p1", answers.get(1).getAsJsonObject().get("answer").getAsString());
        assertEquals("j3", answers.get(2).getAsJsonObject().get("itemId").getAsString());
        assertEquals("50", answers.get(2).getAsJsonObject().get("answer").getAsString());
        assertEquals("发起成功！", toast());
        // The detail ends with result code 22. When that code is fed back, the type list finishes
        // with 64.
        assertEquals(22, shadowOf(activity).getResultCode());

        // The type list closes too, telling the order list an exception was launched.
        shadowOf(types).receiveResult(open, 22, null);
        assertTrue(types.isFinishing());
        assertEquals(64, shadowOf(types).getResultCode());
    }
}

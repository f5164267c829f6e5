package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.ServicePromiseDetailBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The service promises, filled in once and shown read-only afterwards. */
public class ServicePromiseTest extends ScreenTestCase {

    private static final String MAP = "{\"success\":true,\"data\":[{\"dictionaryCode\":\"BASICCOMMITMENT\",\"dicCodetext\":\"基本承诺\","
            + "\"dictionaryViews\":[{\"text\":\"准时上门\",\"value\":\"B1\"},{\"text\":\"规范着装\",\"value\":\"B2\"}]},"
            + "{\"dictionaryCode\":\"CARRY\",\"dicCodetext\":\"搬运\",\"dictionaryViews\":[{\"text\":\"免费搬运\",\"value\":\"C1\"},"
            + "{\"text\":\"收费搬运\",\"value\":\"C2\"}]},{\"dictionaryCode\":\"STORAGE\",\"dicCodetext\":\"仓储\",\"dictionaryViews\":"
            + "[{\"text\":\"免费仓储\",\"value\":\"S1\"}]}]}";

    /** The option of an additional promise's row. */
    private static CompoundButton option(View row, int index) {
        return (CompoundButton) ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(index);
    }

    @Test
    public void unfilledPromisesAreChosenAndSent() throws Exception {
        login(BusinessSetActivityTest.WORKER);
        answer(HttpUrls.SERVICE_PROMISE_MAP(), MAP);
        answer(HttpUrls.UPDATE_SERVICE_PROMISE(), "{\"success\":true,\"data\":true}");
        // The hub opens it so while the required promises are not filled in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServicePromiseActivity.class)
                .putExtra("isCanHandle", true).putExtra("data", new ServicePromiseDetailBean());
        ServicePromiseActivity promise = Robolectric.buildActivity(ServicePromiseActivity.class, intent).setup().get();
        settle();
        assertEquals(View.VISIBLE, promise.findViewById(R.id.lay_bottom).getVisibility());
        RecyclerView basic = (RecyclerView) promise.findViewById(R.id.recycler_view_basic);
        RecyclerView additional = (RecyclerView) promise.findViewById(R.id.recycler_view_additional);
        assertEquals(2, basic.getAdapter().getItemCount());
        assertEquals(2, additional.getAdapter().getItemCount());

        CompoundButton onTime = (CompoundButton) row(basic, 0);
        assertEquals("准时上门", onTime.getText().toString());
        onTime.performClick();
        click(promise.findViewById(R.id.tv_ok));
        assertEquals("请完善后再提交", ShadowToast.getTextOfLatestToast());
        assertNull(sent(HttpUrls.UPDATE_SERVICE_PROMISE()));

        ((CompoundButton) row(basic, 1)).performClick();
        option(row(additional, 0), 1).performClick();
        option(row(additional, 1), 0).performClick();
        click(promise.findViewById(R.id.tv_ok));
        settle();
        JsonObject body = sentJson(HttpUrls.UPDATE_SERVICE_PROMISE());
        assertEquals("B1,B2", body.get("multipleSelection").getAsString());
        assertEquals("C2,S1", body.get("singleSelection").getAsString());
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(promise.isFinishing());
    }

    @Test
    public void filledPromisesAreShownTickedAndCannotBeChanged() throws Exception {
        login(BusinessSetActivityTest.WORKER);
        answer(HttpUrls.SERVICE_PROMISE_MAP(), MAP);
        ServicePromiseDetailBean saved = new com.google.gson.Gson().fromJson("{\"basicCommitment\":\"规范着装\",\"basicCommitmentCode\":\"B2\","
                + "\"freeForCarry\":\"收费搬运\",\"freeForCarryCode\":\"C2\"}", ServicePromiseDetailBean.class);
        // The checklist opens it so once the promises are filled in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServicePromisesActivity.class)
                .putExtra("isCanHandle", false).putExtra("data", saved);
        ServicePromisesActivity promise = Robolectric.buildActivity(ServicePromisesActivity.class, intent).setup().get();
        settle();
        assertEquals(View.GONE, promise.findViewById(R.id.tv_submit).getVisibility());
        RecyclerView basic = (RecyclerView) promise.findViewById(R.id.recycler_view_basic);
        RecyclerView additional = (RecyclerView) promise.findViewById(R.id.recycler_view_additional);
        assertFalse(((CompoundButton) row(basic, 0)).isChecked());
        CompoundButton dressed = (CompoundButton) row(basic, 1);
        assertTrue(dressed.isChecked());
        assertFalse(dressed.isEnabled());
        assertTrue(option(row(additional, 0), 1).isChecked());
        assertFalse(option(row(additional, 0), 0).isChecked());
    }

    @Test
    public void basicPromisesAloneAreSentWhenThereAreNoAdditionalOnes() throws Exception {
        login(BusinessSetActivityTest.WORKER);
        answer(HttpUrls.SERVICE_PROMISE_MAP(), "{\"success\":true,\"data\":[{\"dictionaryCode\":\"BASICCOMMITMENT\",\"dicCodetext\":\"基本承诺\","
                + "\"dictionaryViews\":[{\"text\":\"准时上门\",\"value\":\"B1\"},{\"text\":\"规范着装\",\"value\":\"B2\"}]}]}");
        answer(HttpUrls.UPDATE_SERVICE_PROMISE(), "{\"success\":true,\"data\":true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServicePromiseActivity.class)
                .putExtra("isCanHandle", true).putExtra("data", new ServicePromiseDetailBean());
        ServicePromiseActivity promise = Robolectric.buildActivity(ServicePromiseActivity.class, intent).setup().get();
        settle();
        RecyclerView basic = (RecyclerView) promise.findViewById(R.id.recycler_view_basic);
        assertEquals(0, ((RecyclerView) promise.findViewById(R.id.recycler_view_additional)).getAdapter().getItemCount());

        ((CompoundButton) row(basic, 0)).performClick();
        click(promise.findViewById(R.id.tv_ok));
        settle();
        JsonObject body = sentJson(HttpUrls.UPDATE_SERVICE_PROMISE());
        assertEquals("B1", body.get("multipleSelection").getAsString());
        assertEquals("", body.get("singleSelection").getAsString());
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(promise.isFinishing());
    }
}

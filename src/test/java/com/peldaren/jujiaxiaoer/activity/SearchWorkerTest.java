package com.peldaren.jujiaxiaoer.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.speech.EventManagerFactory;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.MergeOrderBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import java.io.Serializable;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Voice dispatch: the worker is found by what is said (or typed) and gets the chosen orders. */
public class SearchWorkerTest extends WalletTeamTestCase {

    private SearchWorkerActivity searchWith(String ordersJson) {
        // The orders go in as the serializable "datas" extra; the cast relies on Gson building the
        // list as an ArrayList.
        List<MergeOrderBean> orders = new Gson().fromJson(ordersJson, new TypeToken<List<MergeOrderBean>>() {
        }.getType());
        return start(SearchWorkerActivity.class, intent(SearchWorkerActivity.class).putExtra("datas", (Serializable) orders));
    }

    private void hold(View view, int action) {
        // Down time and event time are equal; the event is recycled because obtain takes it from a
        // shared pool.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theWorkerSaidIsFoundAndGetsTheOrdersOnceConfirmed() throws Exception {
        answer(HttpUrls.DISPATCHING_WORKER_LIST(), "{\"success\":true,\"data\":{\"workerAssignList\":[{\"userId\":\"w-1\","
                + "\"workerName\":\"张师傅\",\"service\":\"安装\",\"serviceOrder\":3}]}}");
        answer(HttpUrls.DISPATCHING(), "{\"success\":true,\"data\":true}");
        SearchWorkerActivity activity = searchWith("[{\"id\":\"o-1\",\"cargoPrice\":12.5},{\"id\":\"o-2\"}]");
        // Two orders were passed, so two are shown as selected.
        assertEquals("已选2单", text(activity, R.id.tv_operationTime));

        EventManagerFactory.setRecognizedText("张师傅");
        hold(activity.findViewById(R.id.tv_voice), MotionEvent.ACTION_DOWN);
        hold(activity.findViewById(R.id.tv_voice), MotionEvent.ACTION_UP);
        settle();
        frames();

        assertEquals("张师傅", text(activity, R.id.et_orderNo));
        // What is heard is copied into the field and sent as the filtration parameter.
        assertEquals("张师傅", sent(HttpUrls.DISPATCHING_WORKER_LIST()).queryParam("filtration"));
        // A row reads as the worker's name with the service in brackets.
        clickRow(activity, "张师傅(安装)");
        shown(dialog().getWindow().getDecorView(), "确定指派给该师傅？");
        click(dialog().findViewById(R.id.tv_ok));
        settle();

        JsonObject body = sentJson(HttpUrls.DISPATCHING());
        assertEquals("w-1", body.get("branchUserId").getAsString());
        // Both chosen orders go to the one worker in a single request.
        assertEquals(2, body.getAsJsonArray("distributions").size());
        assertEquals("操作成功", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptySearchIsRefusedBeforeSending() {
        SearchWorkerActivity activity = searchWith("[{\"id\":\"o-1\"}]");
        click(activity.findViewById(R.id.tv_search));

        // The refusal is shown at once, before any settle.
        assertEquals("订单号/收件人/收件人电话", toast());
        settle();
        // sent gives null when nothing reached that path.
        assertEquals(null, sent(HttpUrls.DISPATCHING_WORKER_LIST()));
    }
}

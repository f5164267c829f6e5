package com.peldaren.jujiaxiaoer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.view.NavView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order is handed over to another worker from its detail screen. */
public class CareOfTest extends AppTestCase {

    static final String ORDER_INFO = "{\"success\":true,\"data\":{\"orderTime\":0,\"fhbMerchantName\":\"商家\","
            + "\"orderData\":{\"orderData\":{\"id\":\"o1\",\"orderState\":\"600\",\"consigneeName\":\"张三\","
            + "\"consigneePhone\":\"13900000000\",\"orderNo\":\"NO1\",\"cargoPrice\":120,\"totalBalse\":2}}}}";

    private Intent openChooserFromOrderDetail() throws Exception {
        login("{\"token\":\"t\",\"user\":{\"id\":\"u1\",\"isAdmin\":1,\"name\":\"老王\"}}");
        answer(HttpUrls.ORDER_INFO(), ORDER_INFO);
        answer(HttpUrls.BRANCH(), "{\"success\":true,\"data\":[{\"id\":\"w2\",\"name\":\"张伟\",\"unfinishedOrderNum\":3},"
                + "{\"id\":\"w1\",\"name\":\"Amy\",\"unfinishedOrderNum\":1}]}");
        OrderModel order = new OrderModel();
        order.setId("o1");
        order.setAssignWorkerId("a1");
        order.setOrderState("600");
        // As PendingOrderFragment opens a row of the "onGoingOrder" list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class)
                .putExtra("fragment", "onGoingOrder").putExtra("OrderModel", order);
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        settle();
        click(info.findViewById(R.id.right_image));
        GridView menu = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerView);
        View transfer = menu.getAdapter().getView(0, null, menu);
        assertEquals("转交好友", ((TextView) transfer.findViewById(R.id.tv_contentText)).getText().toString());
        menu.performItemClick(transfer, 0, 0);
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(ChooseWorkerActivity.class.getName(), chooser.getComponent().getClassName());
        return chooser;
    }

    @Test
    public void theOrderIsHandedToTheWorkerPickedFromTheIndexedList() throws Exception {
        Intent chooser = openChooserFromOrderDetail();
        answer(HttpUrls.SAVE_TURN(), "{\"success\":true,\"data\":true}");
        ChooseWorkerActivity choose = Robolectric.buildActivity(ChooseWorkerActivity.class, chooser).setup().get();
        settle();

        assertEquals("确定转单", ((TextView) choose.findViewById(R.id.tv_ok)).getText().toString());
        ListView list = (ListView) choose.findViewById(R.id.lv);
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("A", ((TextView) first.findViewById(R.id.tv_firstCharacter)).getText().toString());
        assertEquals("Z", ((TextView) second.findViewById(R.id.tv_firstCharacter)).getText().toString());
        assertEquals("张伟(已派3单)", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        NavView nav = (NavView) choose.findViewById(R.id.nv);
        float z = nav.getHeight() * 25.5f / 27;
        nav.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, z, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, list.getSelectedItemPosition());

        click(second.findViewById(R.id.iv_chooseView));
        click(choose.findViewById(R.id.tv_ok));
        Dialog memo = ShadowDialog.getLatestDialog();
        assertEquals("确定将订单：\n收件人 张三(13900000000)\n转交给 张伟师傅", ((TextView) memo.findViewById(R.id.tv_info)).getText().toString());
        ((TextView) memo.findViewById(R.id.et_text)).setText("我今天不在");
        click(memo.findViewById(R.id.tv_ok));
        settle();

        JsonObject body = sentJson(HttpUrls.SAVE_TURN());
        assertEquals("w2", body.get("masterId").getAsString());
        assertEquals("我今天不在", body.get("memo").getAsString());
        assertEquals("a1", body.getAsJsonArray("assignIds").get(0).getAsString());
        assertEquals("转单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(16384, shadowOf(choose).getResultCode());
        assertTrue(choose.isFinishing());
    }

    @Test
    public void confirmingWithoutAWorkerAsksForOne() throws Exception {
        Intent chooser = openChooserFromOrderDetail();
        ChooseWorkerActivity choose = Robolectric.buildActivity(ChooseWorkerActivity.class, chooser).setup().get();
        settle();
        click(choose.findViewById(R.id.tv_ok));
        settle();
        assertEquals("请选择师傅", ShadowToast.getTextOfLatestToast());
        assertNull(sent(HttpUrls.SAVE_TURN()));
    }
}

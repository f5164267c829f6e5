package com.peldaren.jujiaxiaoer.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kf5.sdk.im.ui.KF5ChatActivity;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order detail of the older flow. */
public class OrderInfoActivityTest extends OrderFlowTestCase {

    @Test
    public void theDetailShowsGoodsFeesAndContactsAndOpensChatNavigationAndTheAddress() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        OrderInfoActivity activity = openDetail(row("570"), "allOrder", "");
        assertEquals("o1", sent(HttpUrls.ORDER_INFO()).queryParam("orderId"));
        assertEquals("a1", sent(HttpUrls.ORDER_INFO()).queryParam("assignId"));
        assertEquals("NO-1", text(activity, R.id.tv_orderNo));
        assertEquals("订单金额：14.50", text(activity, R.id.tv_service_charge));
        assertEquals("提货检查", text(activity, R.id.tv_commitText));
        assertEquals("李四", text(activity, R.id.tv_deliveryContacts));
        assertEquals("2件", text(activity, R.id.tv_totalBalse));
        LinearLayout goods = (LinearLayout) activity.findViewById(R.id.product_goods_layout);
        assertEquals("沙发-布艺", ((TextView) goods.getChildAt(0).findViewById(R.id.product_name)).getText().toString());

        click(activity.findViewById(R.id.iv_callPhone));
        Dialog dials = ShadowDialog.getLatestDialog();
        RecyclerView phones = (RecyclerView) dials.findViewById(R.id.recycler_view);
        assertEquals(3, phones.getAdapter().getItemCount());
        dials.dismiss();

        answer(HttpUrls.OTHER_EASE_INFO(), "{\"success\":true,\"data\":{\"groupId\":\"G-1\"}}");
        answer(HttpUrls.RECIEVE_MEMBER_LIST(), "{\"success\":true,\"data\":{\"groupId\":\"G-1\",\"easemobGroupUserList\":[]}}");
        click(activity.findViewById(R.id.iv_chat));
        settle();
        assertEquals("NO-1", sent(HttpUrls.OTHER_EASE_INFO()).queryParam("orderNo"));
        assertEquals("g-1", sent(HttpUrls.RECIEVE_MEMBER_LIST()).queryParam("groupId"));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EaseChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("g-1", chat.getStringExtra("userId"));

        click(activity.findViewById(R.id.tv_chat_service));
        Intent support = shadowOf(activity).getNextStartedActivity();
        assertEquals(KF5ChatActivity.class.getName(), support.getComponent().getClassName());
        assertTrue(support.getStringExtra("card_message_content").contains("NO-1"));

        click(activity.findViewById(R.id.iv_goMap));
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("物流园3号", map.getStringExtra("endAddress"));

        click(activity.findViewById(R.id.tv_edit_delivery_address));
        Intent address = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LocationSearchActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("o1", address.getStringExtra("mOrderId"));
    }

    @Test
    public void aCompletedOrderWhoseSignRecordHasNoFinishPhotosShowsItsSignPhotos() throws Exception {
        // the sign record of a completed order carries only the sign photo
        OrderInfoActivity activity = openDetail(row("750"), "allOrder", ",\"sign\":[{\"id\":\"s1\",\"orderId\":\"o1\",\"imgSign\":\"f-sign\"}]");
        assertEquals("NO-1", text(activity, R.id.tv_orderNo));
        LinearLayout photos = (LinearLayout) activity.findViewById(R.id.ll_photos);
        assertEquals(2, photos.getChildCount());
        assertEquals("完成照片", ((TextView) photos.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("签收照片", ((TextView) photos.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
    }
}

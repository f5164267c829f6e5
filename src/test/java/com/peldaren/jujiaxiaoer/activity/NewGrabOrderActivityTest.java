package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NewGrabOrderActivityTest extends PoolAndRefundTestCase {

    static final String ORDER = "{\"id\":\"o-1\",\"business\":\"宜家\",\"service\":\"安装\",\"totalPackage\":2,\"orderWay\":3,\"wokerPrice\":\"88\",\"isArriva\":1,"
            + "\"consigneeProvince\":\"广东\",\"consigneeCity\":\"深圳\",\"consigneeDistrict\":\"南山\",\"surplusTime\":3600000,\"isCollect\":0,"
            + "\"fhbOrderGoods\":[{\"picture\":\"a.jpg,b.jpg\",\"name\":\"床\"}],\"marks\":[\"急\"]}";
    static final String DOT_ORDER = "{\"id\":\"d-1\",\"business\":\"网点\",\"service\":\"配送\",\"totalPackage\":1,\"orderWay\":2,\"isArriva\":1,\"isCollect\":1}";

    @Test
    public void thePoolListsOrdersByKindAndState() throws Exception {
        login(WORKER);
        answer(HttpUrls.BIDDINMG_LIST(), "{\"success\":true,\"data\":[" + ORDER + "]}");
        answer(HttpUrls.DOT_BIDDINMG_LIST(), "{\"success\":true,\"data\":[" + DOT_ORDER + "]}");
        NewGrabOrderActivity activity = start(NewGrabOrderActivity.class, intent(NewGrabOrderActivity.class));

        ApiServer.Request list = sent(HttpUrls.BIDDINMG_LIST());
        assertEquals("0", list.queryParam("state"));
        assertEquals("1", list.headers.get("pagenum"));
        View row = row(activity.findViewById(R.id.recyclerview), 0);
        assertTrue(texts(row).contains("宜家安装(2件)"));
        assertTrue(texts(row).contains("立即抢单"));
        assertTrue(texts(row).contains("定价悬赏：¥88元"));

        click(activity.findViewById(R.id.tv_kind_dot));
        click(activity.findViewById(R.id.tv_state_1));
        settle();
        // The two lists load at once, on their own threads: either may reach the stand-in last.
        boolean stateOne = false;
        for (ApiServer.Request request : server.requests()) {
            stateOne |= request.path.equals(path(HttpUrls.DOT_BIDDINMG_LIST())) && "1".equals(request.queryParam("state"));
        }
        assertTrue(stateOne);
        View dotList = activity.getSupportFragmentManager().findFragmentByTag("dot_1").getView().findViewById(R.id.recyclerview);
        click(row(dotList, 0));
        Intent detail = nextStarted();
        assertEquals(GrabOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("d-1", detail.getStringExtra("orderId"));
        assertEquals(1, detail.getIntExtra("state", -1));
    }

    @Test
    public void anOrderWhoseGoodsHaveNoPictureIsStillListed() throws Exception {
        login(WORKER);
        answer(HttpUrls.BIDDINMG_LIST(), "{\"success\":true,\"data\":[" + ORDER.replace("\"picture\":\"a.jpg,b.jpg\",", "") + "]}");
        NewGrabOrderActivity activity = start(NewGrabOrderActivity.class, intent(NewGrabOrderActivity.class));

        View row = row(activity.findViewById(R.id.recyclerview), 0);
        assertTrue(texts(row).contains("宜家安装(2件)"));
        assertTrue(texts(row).contains("立即抢单"));
    }

    @Test
    public void aBiddingRowShowsBiddersAndAverageAsTheBackendSwitches() throws Exception {
        login(WORKER);
        answer(HttpUrls.BIDDINMG_LIST(), "{\"success\":true,\"data\":[{\"id\":\"o-2\",\"orderWay\":1,\"biddersSum\":\"4\",\"averagePrice\":\"120\"}]}");
        answer(HttpUrls.BIDDING_SHOUW_CONFIG(), "{\"success\":true,\"data\":{\"xeAppShowAO\":true,\"xeAppShowNumAO\":true,\"xeAppShowRO\":true}}");
        NewGrabOrderActivity activity = start(NewGrabOrderActivity.class, intent(NewGrabOrderActivity.class));
        TextView offer = row(activity.findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_offer);
        assertEquals("已经有4人报价，均价120", offer.getText().toString());
        assertEquals(View.VISIBLE, offer.getVisibility());

        answer(HttpUrls.BIDDING_SHOUW_CONFIG(), "{\"success\":true,\"data\":{\"xeAppShowAO\":false,\"xeAppShowNumAO\":false,\"xeAppShowRO\":false}}");
        activity = start(NewGrabOrderActivity.class, intent(NewGrabOrderActivity.class));
        offer = row(activity.findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_offer);
        assertEquals(View.GONE, offer.getVisibility());
    }

    @Test
    public void anOrderIsSavedAtOnceAndUnsavedOnceConfirmed() throws Exception {
        login(WORKER);
        answer(HttpUrls.BIDDINMG_LIST(), "{\"success\":true,\"data\":[" + ORDER + "]}");
        answer(HttpUrls.DOT_BIDDINMG_LIST(), "{\"success\":true,\"data\":[" + DOT_ORDER + "]}");
        answer(HttpUrls.BIDDING_UPDATE_ORDER_STATE(), "{\"success\":true}");
        answer(HttpUrls.DOT_BIDDING_UPDATE_ORDER_STATE(), "{\"success\":true}");
        NewGrabOrderActivity activity = start(NewGrabOrderActivity.class, intent(NewGrabOrderActivity.class));

        click(row(activity.findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_collection));
        settle();
        ApiServer.Request save = sent(HttpUrls.BIDDING_UPDATE_ORDER_STATE());
        assertEquals("o-1", save.queryParam("fhbOrderId"));
        assertEquals("1", save.queryParam("mark"));
        assertEquals("操作成功", toast());
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals(path(HttpUrls.BIDDINMG_LIST()))).count());

        click(activity.findViewById(R.id.tv_kind_dot));
        settle();
        View dotList = activity.getSupportFragmentManager().findFragmentByTag("dot_0").getView().findViewById(R.id.recyclerview);
        View unsave = row(dotList, 0).findViewById(R.id.tv_collection);
        assertEquals("取消收藏", ((TextView) unsave).getText().toString());
        click(unsave);
        assertEquals("是否取消收藏？", text(dialog().getWindow().getDecorView(), R.id.tv_title));
        assertNull(sent(HttpUrls.DOT_BIDDING_UPDATE_ORDER_STATE()));
        click(dialog().findViewById(R.id.tv_ok));
        settle();
        ApiServer.Request unsaved = sent(HttpUrls.DOT_BIDDING_UPDATE_ORDER_STATE());
        assertEquals("d-1", unsaved.queryParam("orderBiddingId"));
        assertEquals("2", unsaved.queryParam("mark"));
    }
}

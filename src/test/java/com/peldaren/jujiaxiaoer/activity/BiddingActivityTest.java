package com.peldaren.jujiaxiaoer.activity;

import android.view.View;
import android.widget.EditText;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BiddingActivityTest extends PoolAndRefundTestCase {

    @Test
    public void anEditedQuoteShowsThePreviousOneAndTheServersRefusal() throws Exception {
        login(WORKER);
        answer(HttpUrls.BIDDINMG_ORDER_DETAILS(), "{\"success\":true,\"data\":{\"fhbOrder\":{\"business\":\"宜家\",\"service\":\"安装\",\"myPrice\":120.5}}}");
        answer(HttpUrls.BIDDING(), "{\"success\":false,\"error_message\":\"报价超出范围\"}");
        BiddingActivity activity = start(BiddingActivity.class, intent(BiddingActivity.class).putExtra("orderId", "o-1").putExtra("isEditState", true));
        View screen = activity.getWindow().getDecorView();
        assertEquals("宜家(安装)报价", text(screen, R.id.tv_name));
        // The previous quote is shown with two decimals: 120.5 becomes 120.50.
        assertEquals("之前报价：120.50元", text(screen, R.id.tv_my_offer));

        ((EditText) activity.findViewById(R.id.et_offer)).setText("9999");
        click(activity.findViewById(R.id.tv_ok));
        // The quote is only sent after it is confirmed in a dialog.
        click(dialog().findViewById(R.id.tv_ok));
        settle();
        assertEquals("9999", sentJson(HttpUrls.BIDDING()).get("money").getAsString());
        assertEquals("o-1", sentJson(HttpUrls.BIDDING()).get("orderId").getAsString());
        // On refusal, the server's error_message is shown, the button stays enabled for another
        // try, and the screen stays open.
        assertEquals("报价超出范围", text(screen, R.id.tv_error));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_error).getVisibility());
        assertTrue(activity.findViewById(R.id.tv_ok).isEnabled());
        assertFalse(activity.isFinishing());
    }
}

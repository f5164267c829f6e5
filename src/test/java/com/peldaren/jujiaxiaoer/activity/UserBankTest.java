package com.peldaren.jujiaxiaoer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.UserBankBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bank cards: the list, the pay password asked before adding one, adding, a card's details. */
public class UserBankTest extends WalletTeamTestCase {

    /**
     * Each card carries only a bankTypeCode and no bank name, so the screen must turn the code
     * into the name; the test looks for 工商银行 and the last four digits, 7890.
     */
    private static final String CARDS = "{\"success\":true,\"data\":[{\"id\":\"c-1\",\"bankTypeCode\":\"102100099996\","
            + "\"cardNo\":\"6222001234567890\",\"isDefault\":1,\"founder\":\"张三\"}]}";

    /**
     * With isChooseUserBank false, tapping a card opens its details, as the first test shows.
     */
    private UserBankActivity myCards() throws Exception {
        answer(HttpUrls.WALLET_BANK_LIST(), CARDS);
        return start(UserBankActivity.class, intent(UserBankActivity.class).putExtra("isChooseUserBank", false));
    }

    /** Types the password on the pop-up's own number pad. */
    private PopupWindow typePayPassword(String digits) {
        // The pad is the latest pop-up window of the application, and it must be showing before
        // any digit is typed.
        PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // Each digit is a separate key tap on the pad's own buttons, found by the digit's text.
        for (char digit : digits.toCharArray()) {
            click(shown(pop.getContentView(), String.valueOf(digit)));
        }
        // Lets the verification request sent after the last digit, and its answer, run before the
        // caller asserts.
        settle();
        return pop;
    }

    @Test
    public void myCardsAreListedAndACardOpensItsDetails() throws Exception {
        UserBankActivity activity = myCards();

        assertEquals("我的银行卡", text(activity, R.id.tv_title));
        shown(activity, "工商银行");
        shown(activity, "7890");
        clickRow(activity, "工商银行");
        Intent details = nextStarted();
        assertEquals(UserBankDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("c-1", ((UserBankBean) details.getSerializableExtra("data")).getId());
    }

    @Test
    public void addingACardFirstChecksThePayPassword() throws Exception {
        // Result 1 lets adding go on: the pop-up closes and UserBankAddActivity starts.
        answer(HttpUrls.PAY_PSD_VERIFICATION(), "{\"success\":true,\"data\":{\"result\":1}}");
        UserBankActivity activity = myCards();
        click(activity.findViewById(R.id.iv_add_bank));
        PopupWindow pop = typePayPassword("135790");

        assertEquals("135790", sentJson(HttpUrls.PAY_PSD_VERIFICATION()).get("password").getAsString());
        assertFalse(pop.isShowing());
        assertEquals(UserBankAddActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aWrongPayPasswordSaysHowManyTriesAreLeft() throws Exception {
        // Result 2 keeps the pop-up open, and a dialog shows remainingNum; no screen starts.
        answer(HttpUrls.PAY_PSD_VERIFICATION(), "{\"success\":true,\"data\":{\"result\":2,\"remainingNum\":4}}");
        UserBankActivity activity = myCards();
        click(activity.findViewById(R.id.iv_add_bank));
        PopupWindow pop = typePayPassword("111111");

        assertTrue(pop.isShowing());
        shown(dialog().getWindow().getDecorView(), "钱包密码输入错误，您还有4次输入正确密码的机会。");
        assertEquals(null, nextStarted());
    }

    @Test
    public void aCardIsAddedWithTheChosenBank() throws Exception {
        answer(HttpUrls.BANK_TYPE_LIST(), "{\"success\":true,\"data\":[{\"text\":\"工商银行\",\"value\":\"102100099996\"},"
                + "{\"text\":\"中国银行\",\"value\":\"104100000004\"}]}");
        answer(HttpUrls.ADD_BAKN(), "{\"success\":true,\"data\":true}");
        UserBankAddActivity activity = start(UserBankAddActivity.class);

        // The bank is checked first, so submitting with nothing chosen only toasts and sends
        // nothing.
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请选择开户银行", toast());
        click(activity.findViewById(R.id.tv_bank_type));
        Dialog banks = dialog();
        // The bank dialog's list must be laid out before its rows exist to be tapped.
        frames();
        clickRow(banks.getWindow().getDecorView(), "中国银行");
        assertEquals("中国银行", text(activity, R.id.tv_bank_type));
        ((EditText) activity.findViewById(R.id.et_card_no)).setText("6216 6100 0001 2345");
        click(activity.findViewById(R.id.tv_submit));
        settle();

        JsonObject body = sentJson(HttpUrls.ADD_BAKN());
        // The body carries the chosen bank's value, not its text.
        assertEquals("104100000004", body.get("bankTypeCode").getAsString());
        // The spaces typed into the card number are stripped: "6216 6100 0001 2345" goes out as
        // 6216610000012345.
        assertEquals("6216610000012345", body.get("cardNo").getAsString());
        assertEquals("添加成功", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCardIsMadeTheDefaultOrUnbound() throws Exception {
        answer(HttpUrls.SET_DEFAULT_BANK(), "{\"success\":true,\"data\":true}");
        answer(HttpUrls.DELETE_BANK(), "{\"success\":true,\"data\":true}");
        UserBankBean card = new com.google.gson.Gson().fromJson("{\"id\":\"c-2\",\"bankTypeCode\":\"104100000004\","
                + "\"cardNo\":\"6216610000012345\",\"isDefault\":0}", UserBankBean.class);
        UserBankDetailsActivity activity = start(UserBankDetailsActivity.class, intent(UserBankDetailsActivity.class).putExtra("data", card));

        // Only the last four digits stay readable, so 6216610000012345 shows as "**** **** ****
        // 2345".
        assertEquals("**** **** **** 2345", text(activity, R.id.tv_card_no));
        click(activity.findViewById(R.id.tv_set_default));
        settle();
        assertEquals("c-2", sentJson(HttpUrls.SET_DEFAULT_BANK()).get("id").getAsString());
        // The default mark appears as soon as the request succeeds, without a reload.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_default).getVisibility());

        click(activity.findViewById(R.id.tv_delete));
        // Unbinding asks first, and only the dialog's tv_ok sends DELETE_BANK.
        click(dialog().findViewById(R.id.tv_ok));
        settle();
        assertEquals("c-2", sentJson(HttpUrls.DELETE_BANK()).get("id").getAsString());
        assertTrue(activity.isFinishing());
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.app.Dialog;
import android.content.Intent;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WalletActivityTest extends WalletTeamTestCase {

    private void answerWallet(int isPassword) throws Exception {
        answer(HttpUrls.WALLET_HOME(), "{\"success\":true,\"data\":{\"balance\":1234.5,\"totalRevenue\":8000,\"runningId\":\"r-9\"}}");
        answer(HttpUrls.EXPECT(), "{\"success\":true,\"data\":{\"money\":321.25}}");
        answer(HttpUrls.WALLET_VALIDATION(), "{\"success\":true,\"data\":{\"isPassword\":" + isPassword + "}}");
        answer(HttpUrls.WALLET_ADVERTISEMENT(), "{\"success\":true,\"data\":{\"enable\":0}}");
    }

    @Test
    public void walletShowsBalanceAndSettlementAndPromptsForAPayPassword() throws Exception {
        login(USER);
        answerWallet(0);
        WalletActivity activity = start(WalletActivity.class);

        assertEquals("1234.50", text(activity, R.id.tv_balance));
        assertEquals("累计收入:8000.00", text(activity, R.id.tv_income));
        assertEquals("321.25", text(activity, R.id.tv_expect_bill));
        Dialog prompt = dialog();
        assertTrue(prompt.isShowing());
        click(prompt.findViewById(R.id.tv_ok));
        Intent next = nextStarted();
        assertEquals(SetWalletPasswordVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFirstSet", false));
        assertFalse(prompt.isShowing());

        click(activity.findViewById(R.id.tv_balance));
        click(activity.findViewById(R.id.tv_bill));
        click(activity.findViewById(R.id.tv_bank_card));
        click(activity.findViewById(R.id.lay_expect_bill));
        click(activity.findViewById(R.id.lay_jjt_bill));
        click(activity.findViewById(R.id.tv_agreement));
        assertEquals(Arrays.asList(WalletAgreementActivity.class.getName(), JJTBillMiddleActivity.class.getName(),
                ExpectBillMiddleActivity.class.getName(), UserBankActivity.class.getName(), BillActivity.class.getName(),
                WalletBalanceActivity.class.getName()), startedScreens());
    }

    @Test
    public void aWalletWithAPayPasswordDoesNotPrompt() throws Exception {
        login(USER);
        answerWallet(1);
        start(WalletActivity.class);

        assertFalse(dialog() != null && dialog().isShowing());
    }

    @Test
    public void theNoticeOpensTheLastTransactionAndTheBannerItsPage() throws Exception {
        login(USER);
        answerWallet(1);
        answer(HttpUrls.WALLET_HOME(), "{\"success\":true,\"data\":{\"balance\":10,\"runningId\":\"r-9\","
                + "\"marked\":\"劳务费已到账\",\"markedType\":1}}");
        answer(HttpUrls.WALLET_ADVERTISEMENT(), "{\"success\":true,\"data\":{\"enable\":1,\"activitiPicture\":\"p-1\","
                + "\"activitiPictureLink\":\"" + server.url() + "/a\"}}");
        WalletActivity activity = start(WalletActivity.class);

        assertEquals("劳务费已到账", text(activity, R.id.tv_hint));
        assertTrue(activity.findViewById(R.id.tv_hint).isShown());
        click(activity.findViewById(R.id.lay_hint));
        Intent details = nextStarted();
        assertEquals(BillDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("r-9", details.getStringExtra("id"));

        assertTrue(activity.findViewById(R.id.iv_activity).isShown());
        click(activity.findViewById(R.id.iv_go_activity));
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "/a?token=t-1", page.getStringExtra("url"));
        assertFalse(activity.findViewById(R.id.lay_activity).isShown());
    }

    @Test
    public void theAgreementShowsTheWalletAgreementText() throws Exception {
        answer(HttpUrls.REGISTER_AGRMENTS(), "{\"success\":true,\"data\":{\"infomessage\":\"钱包协议正文\"}}");
        WalletAgreementActivity activity = start(WalletAgreementActivity.class);

        assertEquals("钱包协议正文", text(activity, R.id.tv_content));
        assertEquals("xiaoErWalletAgreement", sent(HttpUrls.REGISTER_AGRMENTS()).queryParam("infoCode"));
    }
}

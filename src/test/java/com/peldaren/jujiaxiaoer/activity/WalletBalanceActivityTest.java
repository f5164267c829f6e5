package com.peldaren.jujiaxiaoer.activity;

import android.widget.EditText;

import com.peldaren.jujiaxiaoer.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The balance screen and its withdrawal page (a stub that echoes the amount back). */
public class WalletBalanceActivityTest extends WalletTeamTestCase {

    /**
     * Both pages have a tv_withDraw, and shown takes the one on the page on top.
     */
    private android.view.View withdraw(WalletBalanceActivity activity) {
        return shown(activity.getWindow().getDecorView(), R.id.tv_withDraw);
    }

    @Test
    public void theWithdrawnAmountComesBackToTheBalancePage() {
        WalletBalanceActivity activity = start(WalletBalanceActivity.class);
        shown(activity, "钱包余额");

        click(withdraw(activity));
        frames();
        shown(activity, "提现");
        click(withdraw(activity));
        // An empty amount only toasts.
        assertEquals("请先输入提现金额", toast());
        ((EditText) shown(activity.getWindow().getDecorView(), R.id.et_withdrawNum)).setText("200");
        click(withdraw(activity));
        frames();

        // The withdrawal page toasts the entered amount and goes back to the balance page.
        assertEquals("200", toast());
        shown(activity, "钱包余额");
    }
}

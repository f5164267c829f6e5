package com.peldaren.jujiaxiaoer.fragment;

import android.content.Intent;
import android.view.View;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.AccountSecurityActivity;
import com.peldaren.jujiaxiaoer.activity.BusinessSetActivity;
import com.peldaren.jujiaxiaoer.activity.ComplaintManageActivity;
import com.peldaren.jujiaxiaoer.activity.IntegralActivity;
import com.peldaren.jujiaxiaoer.activity.LoginHintActivity;
import com.peldaren.jujiaxiaoer.activity.MyInvatationActivity;
import com.peldaren.jujiaxiaoer.activity.RefundManageActivity;
import com.peldaren.jujiaxiaoer.activity.SettingActivity;
import com.peldaren.jujiaxiaoer.activity.TeamManageActivity;
import com.peldaren.jujiaxiaoer.activity.UserInfoActivity;
import com.peldaren.jujiaxiaoer.activity.WalletActivity;
import com.peldaren.jujiaxiaoer.activity.WebViewActivity;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MineFragmentTest extends HomeTabTestCase {

    private static final int[] ENTRIES = {R.id.iv_header, R.id.tv_info, R.id.lay_team, R.id.tv_integral, R.id.lay_security,
            R.id.lay_business, R.id.lay_wallet, R.id.lay_complaint, R.id.lay_refund, R.id.lay_myInvatation, R.id.lay_set};

    @Test
    public void theProfileAndInvitationShowAndEveryEntryOpensItsScreen() throws Exception {
        answer(HttpUrls.WORKER_INFO(), "{\"success\":true,\"data\":{\"name\":\"张小三\",\"registerPhone\":\"13800138000\",\"userId\":\"u-1\","
                + "\"headPhoto\":\"h1\",\"indexCountWorkerBean\":{\"complainCount\":2,\"drawBackOrder\":1,\"moneyCount\":1234.5,"
                + "\"finishCont\":88,\"evalueGoods\":97}}}");
        answer(HttpUrls.MINE_ADVERTISEMENT(), "{\"success\":true,\"data\":{\"enable\":1,\"activitiPicture\":\"i1\",\"activitiPictureLink\":\"" + server.url() + "/invite\"}}");
        login(USER);
        MineFragment mine = openTab(3, MineFragment.class);
        View view = mine.getView();

        assertEquals("张*三", text(mine, R.id.tv_name));
        assertEquals("个人资料", text(mine, R.id.tv_info));
        assertEquals("2", text(mine, R.id.tv_complaint_number));
        assertEquals("1234.50", text(mine, R.id.tv_total));
        assertEquals("88", text(mine, R.id.tv_complete));
        assertEquals("97%", text(mine, R.id.tv_praise_rate));
        assertEquals(View.VISIBLE, view.findViewById(R.id.lay_myInvatation).getVisibility());
        next();
        click(view.findViewById(R.id.iv_activity));
        Intent page = next();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "/invite?token=t-1", page.getStringExtra("url"));

        Class<?>[] screens = {UserInfoActivity.class, UserInfoActivity.class, TeamManageActivity.class, IntegralActivity.class,
                AccountSecurityActivity.class, BusinessSetActivity.class, WalletActivity.class, ComplaintManageActivity.class,
                RefundManageActivity.class, MyInvatationActivity.class, SettingActivity.class};
        String screenExtra = null;
        for (int i = 0; i < ENTRIES.length; i++) {
            click(view.findViewById(ENTRIES[i]));
            Intent screen = next();
            if (ENTRIES[i] == R.id.lay_myInvatation) {
                screenExtra = screen.getStringExtra("inivitationUrl");
            }
            assertEquals(screens[i].getName(), screen.getComponent().getClassName());
        }
        assertEquals(server.url() + "/invite", screenExtra);
    }

    @Test
    public void aGuestIsAskedToLogInByEveryEntry() {
        MineFragment mine = openTab(3, MineFragment.class);
        assertEquals("登录/注册", text(mine, R.id.tv_info));
        next();
        for (int id : ENTRIES) {
            if (id == R.id.lay_myInvatation) {
                continue; // shown only with an invitation running
            }
            click(mine.getView().findViewById(id));
            assertEquals(LoginHintActivity.class.getName(), next().getComponent().getClassName());
        }
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.igexin.sdk.PushManager;
import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.utils.Config;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Both ways of logging out must leave the app in the same state.
 */
public class LogoutTest extends AppTestCase {

    /**
     * Logging out keeps the last phone and passes it to login, but empties the saved client, drops
     * the client, clears isLogin and turns push off.
     */
    private void assertLoggedOut(Intent login) {
        LoadPlatFormApplication app = LoadPlatFormApplication.instance;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800138000", login.getStringExtra("phone"));
        assertEquals("13800138000", Config.getLastPhone(app));
        assertEquals("", Config.getCommonUserClient(app));
        assertNull(app.getClient());
        assertFalse(app.isLogin);
        assertFalse(PushManager.getInstance().isPushTurnedOn(app));
    }

    @Test
    public void quittingFromTheSideMenuForgetsTheUserAndOpensLogin() {
        login(IndexActivityTest.USER);
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, IndexActivityTest.home()).setup().get();
        settle();
        click(IndexActivityTest.menu(activity).findViewById(R.id.lay_quit));

        assertLoggedOut(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggingOutInSettingsAlsoTakesHomeBackToItsFirstPage() {
        login(IndexActivityTest.USER);
        // Home starts on page 3, so the return to page 0 after logging out can be seen.
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class, IndexActivityTest.home().putExtra("index", 3)).setup().get();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent(home, SettingActivity.class)).setup().get();
        settle();
        click(settings.findViewById(R.id.tv_out));

        assertLoggedOut(shadowOf(settings).getNextStartedActivity());
        assertTrue(settings.isFinishing());
        // Logging out in settings also moves the home screen that is still open back to its first
        // page.
        assertEquals(0, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
    }
}

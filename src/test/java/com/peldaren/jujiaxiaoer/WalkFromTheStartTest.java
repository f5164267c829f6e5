package com.peldaren.jujiaxiaoer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.activity.IndexActivity;
import com.peldaren.jujiaxiaoer.activity.LoginActivity;
import com.peldaren.jujiaxiaoer.activity.LoginPswActivity;
import com.peldaren.jujiaxiaoer.activity.MergeOrderActivity;
import com.peldaren.jujiaxiaoer.activity.NewGrabOrderActivity;
import com.peldaren.jujiaxiaoer.activity.RegisterActivity;
import com.peldaren.jujiaxiaoer.activity.SettingActivity;
import com.peldaren.jujiaxiaoer.fragment.MineFragment;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ways in from the first screen, on a phone of 360 by 740 dp, by touches at the places the
 * controls are drawn: every screen and dialog on the way shows its controls and texts whole.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkFromTheStartTest extends AppTestCase {

    @Test
    public void signInTheTabsAndTheirEntriesAreShownWholeAndTakeTouches() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        answer(HttpUrls.VERIFY_CODE(), "{\"success\":1,\"challenge\":\"c-1\",\"gt\":\"g-1\"}");
        answer(HttpUrls.LOGIN(), "{\"success\":true,\"data\":{\"status\":\"success\",\"token\":\"t-1\",\"user\":{\"phone\":\"13800138000\"}}}");
        answer(HttpUrls.BIDDINMG_LIST(), "{\"success\":true,\"data\":[{\"id\":\"o-1\",\"business\":\"宜家\",\"service\":\"安装\","
                + "\"totalPackage\":2,\"orderWay\":3,\"wokerPrice\":\"88\",\"consigneeProvince\":\"广东\",\"consigneeCity\":\"深圳\","
                + "\"consigneeDistrict\":\"南山\",\"surplusTime\":3600000,\"fhbOrderGoods\":[{\"picture\":\"a.jpg\",\"name\":\"床\"}]}]}");
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = (LoginActivity) open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        touch(login.findViewById(R.id.tv_register));
        open(RegisterActivity.class);
        touch(login.findViewById(R.id.tv_paw_login));
        open(LoginPswActivity.class);

        ((EditText) login.findViewById(R.id.et_userPhone)).setText("13800138000");
        touch(login.findViewById(R.id.tv_getAuthCode));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog captcha = ShadowAlertDialog.getLatestAlertDialog();
        whole("the captcha", captcha.getWindow().getDecorView());
        touch(captcha.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(captcha.isShowing());

        ((EditText) login.findViewById(R.id.et_authCode)).setText("2468");
        touch(login.findViewById(R.id.tv_login));
        settle();
        IndexActivity index = (IndexActivity) open(IndexActivity.class);

        int[] tabs = {R.id.order_bottomMenuFragment, R.id.message_bottomMenuFragment, R.id.mine_bottomMenuFragment,
                R.id.homepage_bottomMenuFragment};
        for (int i = 0; i < tabs.length; i++) {
            touch(index.findViewById(tabs[i]));
            settle();
            assertEquals((i + 1) % 4, ((ViewPager) index.findViewById(R.id.view_pager)).getCurrentItem());
            whole("tab " + i, index.getWindow().getDecorView());
        }
        touch(index.findViewById(R.id.grabOrderImg_bottomMenuFragment));
        Activity grab = open(NewGrabOrderActivity.class);
        ArrayList<View> rows = new ArrayList<>();
        grab.getWindow().getDecorView().findViewsWithText(rows, "宜家安装(2件)", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, rows.size());
        touch(index.findViewById(R.id.iv_search));
        open(MergeOrderActivity.class);
        touch(index.findViewById(R.id.mine_bottomMenuFragment));
        settle();
        View mine = null;
        for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
            mine = fragment instanceof MineFragment ? fragment.getView() : mine;
        }
        touch(mine.findViewById(R.id.lay_set));
        open(SettingActivity.class);
    }

    /** Opens the screen the last touch started, and checks it. */
    private Activity open(Class<? extends Activity> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("the touch opened no " + screen.getSimpleName(), screen.getName(),
                intent == null ? null : intent.getComponent().getClassName());
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) {
        Class<? extends Activity> screen;
        try {
            screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        whole(screen.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    /** Fails on a control or a text of the window that a user cannot see whole or touch. */
    private static void whole(String name, View window) {
        frames(window);
        List<String> faults = ScreenCheck.faults(window);
        assertTrue(name + ":\n" + String.join("\n", faults), faults.isEmpty());
    }

    /** Draws the window for a second of frames, as the screen does: scrolls move on while it draws. */
    private static void frames(View window) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
    }

    /** A finger's tap at the middle of the view as drawn, on whatever the window has there. */
    private void touch(View view) {
        allowClick();
        View window = view.getRootView();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        frames(window);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        String where = view + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "") + " at " + x + "," + y;
        assertTrue("0 px: " + where, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        assertTrue("no view takes the touch: " + where, window.dispatchTouchEvent(down));
        window.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.peldaren.jujiaxiaoer.fragment;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.activity.IndexActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tabs of the home screen, opened as login opens the screen, with the "index" extra.
 */
public abstract class HomeTabTestCase extends AppTestCase {

    /**
     * The token t-1 is what the tabs are expected to send in the token header and append to web
     * links as ?token=t-1.
     */
    protected static final String USER = "{\"token\":\"t-1\",\"user\":{\"phone\":\"13800138000\",\"name\":\"张三\"}}";

    /**
     * ButterKnife's click listeners let one click through, then wait for a message on the view's
     * looper; a test that ends right after a click leaves that message unrun, and every later
     * ButterKnife click of the run would be dropped.
     */
    @Before
    public void clicksAllowed() throws Exception {
        // The field is static, so set(null, ...) reaches it; forcing it true before each test lets
        // the first click through even if an earlier test left it false.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * The IM stand-in lives as long as the process, as the IM SDK does: it still holds the
     * conversations and the listeners of the screens of earlier tests (the home screen never
     * removes its listener).
     */
    @Before
    public void imReset() throws Exception {
        EMClient.getInstance().logout(true);
        // Logging out is not enough: clearing the list drops the listeners of earlier screens, so
        // a message received here reaches only this test's screen.
        Field listeners = EMChatManager.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(EMClient.getInstance().chatManager())).clear();
    }

    /**
     * Whether the app's screen is the one in front; Robolectric keeps no task list of its own,
     * and the app asks for it (FormatUtils.isForeground).
     */
    public static void appInFront(boolean front) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Any component other than IndexActivity on top counts as the app being behind another
        // screen.
        task.topActivity = front ? new ComponentName(context, IndexActivity.class) : new ComponentName("com.android.launcher", "Launcher");
        // The list is replaced, not added to, so the latest call wins.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Opens the home screen on the given tab and gives back that tab's fragment. */
    protected <T extends Fragment> T openTab(int index, Class<T> type) {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra("index", index)).setup();
        // Here the first replies reach the screen before its pager lays out its tabs (on a device
        // the first frame comes first); the screen asks again each time it comes back to the front.
        settle();
        controller.pause().resume();
        // Runs the replies to the repeated requests, now that the tabs are laid out.
        settle();
        // The first fragment of the class wins; two tabs of one class would always give the first.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Fails if the fragment has no view yet or the id is not a TextView.
     */
    protected static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** The next screen started (the latest first), with its extras. */
    protected static Intent next() {
        // Each call consumes the intent it returns and gives null once none are left; a bare
        // next() drops the latest start before a click.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

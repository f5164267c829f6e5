package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the wallet and team tests share: starting a screen as its caller does, finding what it
 * shows by its text, and the toast, dialog and screen it opened last.
 */
public abstract class WalletTeamTestCase extends AppTestCase {

    /**
     * The logged-in user. Its phone and its token t-1 appear in the masked-phone and banner-link
     * checks.
     */
    protected static final String USER = "{\"phone\":\"13800138000\",\"token\":\"t-1\",\"user\":{\"id\":\"u-1\",\"userId\":\"u-1\",\"phone\":\"13800138000\"}}";

    protected static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * setup runs the screen up to resumed. settle then answers its first requests, and frames lays
     * it out, so callers can assert at once.
     */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        frames();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, intent(screen));
    }

    /**
     * Taps as a user does. A user's taps lie frames apart, so ButterKnife's guard against a double
     * tap (let go again by a message a test may end before) is open for each one.
     */
    @Override
    protected void click(View view) {
        // The guard is a static field reached by reflection. A missing class or field fails loudly
        // instead of letting taps fall on a closed guard.
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.click(view);
    }

    /** The shown view with this id (of the page on top, where pages of a stack share ids). */
    protected static View shown(View root, int id) {
        // A hidden view hides its whole subtree, even a child with a matching id.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Children are walked last to first, so the page drawn on top wins when ids repeat.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the screen lay itself out and run its animations. */
    protected void frames() {
        // Runs 500 ms of main-looper time per call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown view whose text is the given one, or null. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text exactly. Children are walked first to last, and the first match
        // wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The shown view with this text, failing when there is none. */
    protected static TextView shown(View root, String text) {
        TextView view = find(root, text);
        assertNotNull("not shown: " + text, view);
        return view;
    }

    protected static TextView shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    /** Taps the list row (or any view) that shows this text, as a user would. */
    protected void clickRow(View root, String text) {
        View view = shown(root, text);
        // Climbs to the nearest ancestor with a click listener, so a row whose item view holds the
        // click gets it. If none has one, the topmost view reached is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    protected void clickRow(Activity activity, String text) {
        clickRow(activity.getWindow().getDecorView(), text);
    }

    /** A long press on the list row that shows this text. */
    protected void longPressRow(View root, String text) {
        View view = shown(root, text);
        // Climbs to the nearest long-clickable ancestor, the same way clickRow does.
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The latest dialog, which may already be dismissed, or null if none was shown.
     */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The next screen the app started, or null. */
    protected static Intent nextStarted() {
        // Each call takes one started intent off the queue, and returns null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A finger tap at (x, y) of the view. */
    protected void tap(View view, float x, float y) {
        // Down and up land on the same point 50 ms apart, one short tap. Both events are recycled
        // after dispatch.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        frames();
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the registration, password, settings and profile tests share: starting a screen as its
 * caller does, typing, the captcha, and the toast and screen a screen showed or opened last.
 */
public abstract class AccountTestCase extends AppTestCase {

    /**
     * Login JSON shared by the account tests. Its phone is the one the screens mask and send back.
     */
    protected static final String USER = "{\"token\":\"t-1\",\"user\":{\"id\":\"u-1\",\"phone\":\"13800138000\",\"name\":\"张三\"}}";

    protected static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, intent(screen));
    }

    /** Starts the screen that this one opened last, with the Intent it put. */
    protected <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // A null Intent means the screen opened nothing. That fails here as an AssertionError
        // naming the expected screen.
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getName() + " to be opened, was " + next);
        }
        return start(screen, next);
    }

    /**
     * The screens this one opened and nobody followed yet, in the order it opened them, leaving
     * out the permission prompts.
     */
    protected static List<Intent> opened(Activity from) {
        List<Intent> intents = new ArrayList<>();
        Intent next;
        // This drains every pending Intent, permission prompts included, so a later follow() finds
        // nothing left. The latest Intent comes back first, and inserting at the front restores
        // the order of opening.
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            // Permission prompts are recognised only by their package prefix.
            if (!next.getComponent().getClassName().startsWith("com.yanzhenjie.permission.")) {
                intents.add(0, next);
            }
        }
        return intents;
    }

    /** The class names of opened(from). */
    protected static List<String> openedScreens(Activity from) {
        List<String> names = new ArrayList<>();
        for (Intent intent : opened(from)) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the captcha's dialog and confirms it, as a user passes the captcha. */
    protected void passCaptcha() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // The loading dialog shown while the captcha loads is also an AlertDialog, and it
                // must not be taken for the captcha.
                return dialog != null && dialog.isShowing() && !(dialog instanceof CustomProgressDialog);
            }
        });
        // The positive button stands for passing the captcha.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Answers the captcha's two calls as the app's server does when it passes. */
    protected void captchaPasses() throws Exception {
        // Here "success" is the number 1, not a boolean as in the app's other answers.
        answer(HttpUrls.VERIFY_CODE(), "{\"success\":1,\"challenge\":\"c-1\",\"gt\":\"g-1\"}");
        answer(HttpUrls.SEND_MESSGE_VERIFY(), "{\"success\":true,\"data\":{\"success\":true,\"jyToken\":\"jy-1\"}}");
    }

    /**
     * The row at a position of a list's own adapter, laid out as on the screen (an XRecyclerView
     * puts its header and footer rows around them).
     */
    protected static View row(RecyclerView list, int position) {
        // Measuring at 1080 by 20000 exactly lays out enough children for the rows the tests use.
        // A row that does not fit in that height is reported as missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        int index = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // The XRecyclerView's header and footer holders are skipped by class name, so position
            // counts only the adapter's rows.
            if (holder.getClass().getName().endsWith("SimpleViewHolder")) {
                continue;
            }
            if (index++ == position) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
    }

    /** The dialog shown last. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until the app has uploaded this many photos in all, and for their answers. */
    protected void waitForUploads(final int expected) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // uploads() is a running total for the whole test, so expected must count the
                // earlier photos too.
                return uploads() >= expected;
            }
        });
        // settle() lets the answers to the uploads be handled after they were sent.
        settle();
    }
}

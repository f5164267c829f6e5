package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the merged-order and outlet-order tests share: screens, rows, dialogs, photos and results. */
public abstract class MergeTestCase extends AppTestCase {

    /**
     * A success envelope whose data is true, for endpoints where the test only needs the call to
     * succeed.
     */
    protected static final String OK = "{\"success\":true,\"data\":true}";

    /**
     * Butter Knife's click guard is shared by all screens and is lifted by a post that a test
     * ending right after a tap never runs: every test starts with it lifted.
     */
    @Before
    public void liftTheClickGuard() throws Exception {
        // The field is looked up by name, so a renamed field fails every test here with
        // NoSuchFieldException. It is static, so set(null, ...) needs no instance.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Opens a screen through the manifest with the extras its caller puts. */
    protected <T extends Activity> T open(Class<T> screen, Intent extras) {
        // The copy gets the component, so the caller's intent is left as it was and can be reused.
        Intent intent = new Intent(extras).setClass(RuntimeEnvironment.getApplication(), screen);
        // setup() runs the screen up to resumed. settle() then lets the first loads finish before
        // the test reads anything.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    protected static Intent extras() {
        return new Intent();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Everything a view shows, its texts joined by new lines. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with everything under it, so only what
        // the user could see is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Every text ends with a newline, the last one too. An empty text adds a lone newline.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * The row at a position of a list's own adapter, laid out as on the screen (an XRecyclerView
     * puts its header and footer rows around them).
     */
    protected static View row(RecyclerView list, int position) {
        // The list must be measured before layout. The 40000 px height lets one pass lay out many
        // rows; a row below that is never bound and ends in "no row".
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        int index = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Header and footer holders are skipped by class name, so position counts only the
            // adapter's rows: 0 is the first data row.
            if (holder.getClass().getName().endsWith("SimpleViewHolder")) {
                continue;
            }
            if (index++ == position) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
    }

    protected static View row(Activity activity, int listId, int position) {
        return row((RecyclerView) activity.findViewById(listId), position);
    }

    /** The cell at a position of a grid or list view, laid out. */
    protected static View cell(AbsListView list, int position) {
        // The 20000 px height works as in row(). Children are recycled, so the position is taken
        // relative to the first visible one; a cell that is not laid out gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The dialog shown last. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog shown last that holds a view with this id. */
    protected static Dialog dialogWith(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The search runs newest first, so a dialog stacked over another wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog shows that view");
    }

    /** Taps the confirming button of the dialog shown last. */
    protected void confirm() {
        click(dialog().findViewById(R.id.tv_ok));
        settle();
    }

    /** The text of the last toast. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next screen the app started; it must be of this class. */
    protected static Intent started(Class<?> screen) {
        // Each call consumes one started intent, so several starts are checked in the order they
        // happened.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen the activity started for a result last, and the request code it used. */
    protected static Intent startedForResult(Activity activity, Class<?> screen) {
        // Peeking leaves the intent queued, so returnResult can still take it.
        Intent intent = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands the activity the result of the screen it started last, as the system does. */
    protected void returnResult(Activity activity, int resultCode, Intent data) {
        // This consumes the intent that receiveResult matches to its request code. Call it once
        // per started screen.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, resultCode, data);
        settle();
    }

    /**
     * Adds photos to a photo grid as a user does: taps its add cell (the last), chooses the album
     * in the photo dialog and picks the photos there; then waits for their uploads.
     */
    protected void addPhotos(RecyclerView grid, File... photos) {
        // The add cell is the grid's last adapter item.
        click(row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.image));
        click(dialog().findViewById(R.id.cellPhoto_photoDialog));
        // The target is taken before picking. With 2 earlier uploads and 3 photos, the wait ends
        // at 5. Using >= tolerates extra uploads.
        final int expected = uploads() + photos.length;
        pickInAlbum(photos);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return uploads() >= expected;
            }
        });
        settle();
    }

    /** Taps a radio button or a check box, which has no click listener of its own. */
    protected void choose(View button) {
        // Delayed posts due within a second run before the tap. performClick toggles the button
        // even though it has no listener of its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
        settle();
    }

    /** Lets time pass on the main thread (debounces, delayed posts). */
    protected void pass(long millis) {
        // Tasks due within the span run in time order, then settle() finishes what they started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }
}

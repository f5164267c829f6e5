package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** What the exception and abnormal tests share: rows of lists, dialogs, and the album. */
public abstract class ExceptionTestCase extends AppTestCase {

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The row at a position of a list's own adapter, laid out as on the screen (an XRecyclerView
     * puts its header and footer rows around them).
     */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        int index = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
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

    /** The last shown dialog of a kind. */
    protected static Dialog dialog(Class<? extends Dialog> kind) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(dialog)) {
                found = dialog;
            }
        }
        return found;
    }

    /**
     * Submits once with the server refusing, which keeps the screen and what was entered once the
     * result has closed, then once more with the server accepting.
     */
    protected void refusedThenAccepted(Activity activity, View submit, String url, String accepted) throws Exception {
        answer(url, "{\"success\":false,\"error_message\":\"已处理\"}");
        click(submit);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.isFinishing());
        answer(url, accepted);
        click(submit);
        settle();
    }

    /** Taps the confirming button of the dialog shown last. */
    protected void confirm() {
        Dialog dialog = dialog();
        click(dialog.findViewById(R.id.tv_ok));
    }

    /**
     * Adds photos to a photo grid as a user does: taps its add cell (the last), chooses the album
     * in the photo dialog and picks the photos there; then waits for their uploads.
     */
    protected void addPhotos(RecyclerView grid, File... photos) throws Exception {
        click(row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.image));
        click(dialog().findViewById(R.id.cellPhoto_photoDialog));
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

    /** The text of the last toast. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the grab, bidding, complaint and refund tests share: starting screens and reading them. */
abstract class PoolAndRefundTestCase extends AppTestCase {

    static final String WORKER = "{\"token\":\"t-1\",\"user\":{\"phone\":\"13800138000\",\"name\":\"张师傅\"}}";

    /** A certified worker whose service settings allow bidding. */
    static final String CERTIFIED = "{\"success\":true,\"data\":{\"auditState\":1,\"infoState\":2,\"serviceSettings\":\"1,2,3\"}}";

    /**
     * ButterKnife takes taps again once a tap's post has run; a tap that closes its screen at the
     * end of a test leaves that post to a looper the next test no longer runs.
     */
    @Before
    public void takeTapsAgain() throws Exception {
        // "enabled" is a static flag shared by every ButterKnife click listener. It is set back to
        // true before each test so that test's first tap is not dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs the screen up to resumed, and settle() lets its loading requests answer
        // before the test reads it.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** The texts of every TextView under the view, in layout order. */
    static List<String> texts(View view) {
        // Collects depth-first, so a parent's text comes before its children's.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row of an XRecyclerView at the caller's adapter position (after the refresh header). */
    static View row(View list, int position) {
        // Adds 1 to skip the refresh header at position 0. Only rows that are laid out are found,
        // so a row off screen fails the assert.
        View row = ((RecyclerView) list).getLayoutManager().findViewByPosition(position + 1);
        assertNotNull("no row " + position, row);
        return row;
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Adds a photo to a photo grid as a user does: taps the add cell (the last), picks the album
     * in the photo dialog and chooses the photo there (Album's own screen lists the media store,
     * which holds nothing here, so the photo is handed over as its "done" button does); then waits
     * for the upload.
     */
    void addPhoto(RecyclerView grid, File photo) throws Exception {
        // The add cell is always the last item, at item count minus one.
        click(grid.getLayoutManager().findViewByPosition(grid.getAdapter().getItemCount() - 1).findViewById(R.id.image));
        click(dialog().findViewById(R.id.cellPhoto_photoDialog));
        pickInAlbum(photo);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sent(HttpUrls.UPLOAD_PHOTO()) != null;
            }
        });
        settle();
    }

    static Intent nextStarted() {
        // The application's shadow records starts from any context, including dialogs and
        // fragments.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

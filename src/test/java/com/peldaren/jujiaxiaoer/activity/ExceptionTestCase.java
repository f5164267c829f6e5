package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.R;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.AlbumActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.peldaren.jujiaxiaoer.request.HttpUrls;

import server.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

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

    /** Taps the confirming button of the dialog shown last. */
    protected void confirm() {
        Dialog dialog = dialog();
        click(dialog.findViewById(R.id.tv_ok));
    }

    /** A photo on the device, as the album hands it over. */
    protected File photo(String name) throws Exception {
        File file = new File(folder.getRoot(), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /**
     * Chooses photos in the album the screen has just opened (Album's own screen lists the
     * device's media store, which holds nothing here): the album hands them to the screen as its
     * "done" button does.
     */
    protected void pickInAlbum(File... photos) throws Exception {
        Action<ArrayList<AlbumFile>> action = AlbumActivity.sResult;
        if (action == null) {
            throw new AssertionError("the album is not open");
        }
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (File photo : photos) {
            AlbumFile file = new AlbumFile();
            file.setPath(photo.getPath());
            file.setMediaType(AlbumFile.TYPE_IMAGE);
            files.add(file);
        }
        AlbumActivity.sResult = null;
        action.onAction(0, files);
    }

    /** How many requests the app has sent to an endpoint so far. */
    protected int count(String url) {
        int count = 0;
        for (ApiServer.Request request : server.requests()) {
            if (request.path.equals(path(url))) {
                count++;
            }
        }
        return count;
    }

    /** How many photos the app has uploaded so far. */
    protected int uploads() {
        return count(HttpUrls.UPLOAD_PHOTO());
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

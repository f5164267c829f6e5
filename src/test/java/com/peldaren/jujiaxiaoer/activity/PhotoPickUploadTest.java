package com.peldaren.jujiaxiaoer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.fragment.HomeTabTestCase;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.AlbumActivity;
import com.yanzhenjie.album.ui.GalleryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking a photo from the album, its compression and upload, and its preview, as the photo
 * screens do it (here the feedback screen, opened from settings).
 */
public class PhotoPickUploadTest extends HomeTabTestCase {

    /**
     * Lays the grid out at 1080 px wide, with height up to 4000, before the lookup. Without a
     * layout pass there is no view holder and the lookup fails on null. It is called again after
     * each change so the cells are rebound.
     */
    private static View cell(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aPhotoFromTheAlbumIsUploadedAndCanBeViewed() throws Exception {
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"f-1\"}}");
        login(USER);
        File photo = folder.newFile("door.jpg");
        // 2048 zero bytes. The upload part is expected to be exactly this size.
        Files.write(photo.toPath(), new byte[2048]);
        final FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerview_photos);

        click(cell(grid, 0).findViewById(R.id.image));
        Dialog source = ShadowDialog.getLatestDialog();
        click(source.findViewById(R.id.cellPhoto_photoDialog));
        assertEquals(AlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the user picks the photo in the album
        AlbumFile picked = new AlbumFile();
        picked.setPath(photo.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(picked);
        // Hands the selection over as Album's "done" button would, since the album screen itself
        // is not driven here.
        AlbumActivity.sResult.onAction(0, result);
        // Submit stays disabled while the upload is pending.
        assertTrue(!activity.findViewById(R.id.tv_submit).isEnabled());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sent(HttpUrls.UPLOAD_PHOTO()) != null;
            }
        });
        settle();

        ApiServer.Request upload = sent(HttpUrls.UPLOAD_PHOTO());
        assertEquals("Feedback", upload.queryParam("group"));
        assertEquals("photo", upload.parts.get(0).name);
        assertEquals("door.jpg", upload.parts.get(0).fileName);
        assertEquals(2048, upload.parts.get(0).size);
        assertTrue(activity.findViewById(R.id.tv_submit).isEnabled());
        // The cell's loading overlay is hidden once the upload has answered.
        assertEquals(View.GONE, cell(grid, 0).findViewById(R.id.photo_load).getVisibility());

        // A tap on a filled cell opens the preview, not the photo dialog.
        click(cell(grid, 0).findViewById(R.id.image));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), preview.getComponent().getClassName());
    }
}

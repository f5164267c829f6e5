package com.peldaren.jujiaxiaoer.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Opens the camera or the gallery for a photo, and names the folder photos are kept in. The
 * request code given to takePhoto and callPhoto comes back in the activity's onActivityResult;
 * a camera photo is written to a new file in getPath().
 */
public class PhotoUtil {

    private final Activity activity;

    public PhotoUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * The app's photo folder on external storage, created when missing, with a trailing slash.
     */
    public static String getPath() {
        // A folder named peldaren at the top of external storage. Creating and writing it needs
        // the storage permission.
        File dir = new File(Environment.getExternalStorageDirectory(), "peldaren");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    /**
     * Starts the camera; the photo is saved as a new jpg in getPath().
     */
    public void takePhoto(int requestCode) {
        // The millisecond time in the name gives every shot its own file.
        File file = new File(getPath(), "photo_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared as <package>.provider. getUriForFile
        // throws IllegalArgumentException for a folder outside its configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the gallery to pick one image; its Uri comes back as the result's data.
     */
    public void callPhoto(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Any image MIME type is accepted.
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}

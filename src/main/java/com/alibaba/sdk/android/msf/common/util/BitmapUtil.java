package com.alibaba.sdk.android.msf.common.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image helpers of the msf screens: bytes to and from bitmaps, shrinking photos for upload, and
 * thumbnails for the photo grid.
 */
public class BitmapUtil {

    /** Longest side of a photo prepared for upload, in pixels. */
    private static final int UPLOAD_MAX_SIDE = 1280;
    /** Size a photo prepared for upload is brought under, in KB. */
    private static final int UPLOAD_MAX_KB = 200;

    /**
     * Decodes image bytes; null for null or empty bytes.
     */
    public static Bitmap Bytes2Bimap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Encodes a bitmap as PNG bytes.
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Re-encodes image bytes as JPEG, lowering the quality step by step until they fit in maxKb
     * (or the quality reaches 10). Bytes that already fit, or cannot be decoded, come back as
     * they are.
     */
    public static byte[] comp(byte[] bytes, int maxKb) {
        // maxKb is in KB: 200 allows 204800 bytes.
        if (bytes.length <= maxKb * 1024) {
            return bytes;
        }
        Bitmap bitmap = Bytes2Bimap(bytes);
        if (bitmap == null) {
            return bytes;
        }
        return compress(bitmap, maxKb);
    }

    /**
     * A photo file prepared for upload: scaled to at most 1280 px a side and JPEG-encoded under
     * 200 KB. An unreadable file gives empty bytes.
     */
    public static byte[] compIns(Context context, File file) {
        // decodeScaled only gets within a factor of two of 1280; limit trims the rest. 4000x3000:
        // 4000/2 and 3000/2 are both >= 1280, 4000/4 = 1000 is not, so sample 2 gives 2000x1500,
        // and limit then scales it to 1280x960.
        Bitmap bitmap = decodeScaled(file.getPath(), UPLOAD_MAX_SIDE, UPLOAD_MAX_SIDE);
        return bitmap == null ? new byte[0] : compress(limit(bitmap, UPLOAD_MAX_SIDE), UPLOAD_MAX_KB);
    }

    /**
     * The same for a photo given by its Uri (a gallery pick).
     */
    public static byte[] compIns(Context context, Uri uri) {
        File file = getFileFromMediaUri(context, uri);
        if (file != null) {
            return compIns(context, file);
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // A stream is decoded without subsampling, so the full-size bitmap is in memory before
            // limit shrinks it.
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            return bitmap == null ? new byte[0] : compress(limit(bitmap, UPLOAD_MAX_SIDE), UPLOAD_MAX_KB);
        } catch (IOException e) {
            return new byte[0];
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * A width x height thumbnail of the image file, centre-cropped; null when it cannot be read.
     */
    public static Bitmap getThumbnailBitmap(Context context, File file, int width, int height) {
        if (file == null) {
            return null;
        }
        Bitmap bitmap = decodeScaled(file.getPath(), width, height);
        return bitmap == null ? null : ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }

    /**
     * The file behind a file:// Uri or a media content:// Uri; null when there is none.
     */
    public static File getFileFromMediaUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if ("content".equals(uri.getScheme())) {
            // Providers that have no DATA path give null, so the caller falls back to reading the
            // stream.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String path = cursor.getString(0);
                        if (path != null) {
                            return new File(path);
                        }
                    }
                } finally {
                    // Closed on every path, including the early return.
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Decodes a file with the largest power-of-two subsampling that keeps it at least
     * reqWidth x reqHeight.
     */
    private static Bitmap decodeScaled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Both sides must stay at or above the request. An undecodable file gives sizes of -1, so
        // sample stays 1 and the final decode returns null.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Scales the bitmap down so its longer side is at most maxSide.
     */
    private static Bitmap limit(Bitmap bitmap, int maxSide) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= maxSide) {
            return bitmap;
        }
        // 2000x1500 with maxSide 1280: scale 0.64 gives 1280x960, keeping the aspect ratio.
        float scale = (float) maxSide / side;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    private static byte[] compress(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Qualities 90, 80 down to 10: at most nine encodings, and the result can still be over
        // maxKb at 10.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            // Cleared so each try holds only its own encoding.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}

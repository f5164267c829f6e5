package com.peldaren.jujiaxiaoer.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Size and clearing of Glide's image cache, for the settings screen.
 */
public class GlideUtil {

    private static GlideUtil instance;

    private GlideUtil() {
    }

    public static synchronized GlideUtil getInstance() {
        if (instance == null) {
            instance = new GlideUtil();
        }
        return instance;
    }

    /**
     * The size of the disk cache as text, e.g. "1.50MB"; "0B" when there is none.
     */
    public String getCacheSize(Context context) {
        // Glide's default disk-cache folder; it is null when the app has no cache directory.
        File dir = Glide.getPhotoCacheDir(context);
        return FileSizeUtil.FormetFileSize(dir == null ? 0 : sizeOf(dir));
    }

    /**
     * Empties the memory and the disk cache. Glide clears its disk cache only off the main thread,
     * so from the main thread this waits for a worker to finish it; the size read next is then 0.
     */
    public void clearImageAllCache(final Context context) {
        final Glide glide = Glide.get(context);
        // Glide requires clearMemory on the main thread and throws if clearDiskCache is called on
        // it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    glide.clearDiskCache();
                }
            });
            worker.start();
            try {
                // join holds the calling thread until the disk is cleared. On an interrupt the
                // wait ends early and the flag is set again.
                worker.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } else {
            // Off the main thread only the disk is cleared, because clearMemory would throw here.
            glide.clearDiskCache();
        }
    }

    /**
     * File lengths are summed recursively. A folder whose listing fails counts as 0.
     */
    private long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}

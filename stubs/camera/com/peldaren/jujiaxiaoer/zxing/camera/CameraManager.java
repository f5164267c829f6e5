/* Stand-in for the device camera that the scan screen reads (android.hardware.Camera preview frames do not exist on the JVM): the frame is the Bitmap a test or run sets with setFrame. */
package com.peldaren.jujiaxiaoer.zxing.camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * The camera of the scan screen. There is no camera here: what it "sees" is the Bitmap last set
 * with {@link #setFrame(Bitmap)} (null: nothing in view). While the driver is open, each
 * {@link #requestPreviewFrame} hands one frame to the handler, one frame interval later, as a
 * real preview callback would.
 */
public final class CameraManager {

    /** Time between two preview frames, in ms. */
    public static final long FRAME_INTERVAL_MS = 200;

    private static final CameraManager INSTANCE = new CameraManager();

    private static volatile Bitmap frame;

    private boolean open;

    private CameraManager() {
    }

    public static CameraManager get() {
        return INSTANCE;
    }

    /**
     * Puts a picture in front of the camera; null takes it away.
     */
    public static void setFrame(Bitmap bitmap) {
        frame = bitmap;
    }

    public synchronized void openDriver() {
        open = true;
    }

    public synchronized void closeDriver() {
        open = false;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    /**
     * Sends the next frame to the handler as message {@code what} (obj: the Bitmap, or null when
     * nothing is in view). Nothing is sent once the driver is closed.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOpen()) {
                    Message.obtain(handler, what, frame).sendToTarget();
                }
            }
        }, FRAME_INTERVAL_MS);
    }
}

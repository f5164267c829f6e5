package com.peldaren.jujiaxiaoer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import in.srain.cube.request.RequestManager;
import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test; left out of the suite): `mvn -q test -Dtest=StartApp`. Starts the
 * backend stand-in, launches the manifest's launcher screen with the real Application, prints the
 * texts of its visible views and saves a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The answers folder comes from -Dstart.data. Otherwise stubs/server/data is used,
        // relative to the working directory.
        File data = new File(System.getProperty("start.data", "stubs/server/data"));
        ApiServer server = new ApiServer(0, data).start();
        // This has to come before the launch so the first screen's requests reach this server.
        HttpUrls.init(server.url());
        System.out.println("backend stand-in: " + server.url() + " answering from " + data.getAbsolutePath());

        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher screen, and the next line then
        // fails.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        // The wait is at most 200 × 10 ms = 2 s for requests to finish. After that the run goes on
        // anyway, and idle() delivers whatever results were posted.
        for (int i = 0; i < 200 && RequestManager.getInstance().runningCount() > 0; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + screen.getName());
        printTexts(root);
        // Laying the view out at a fixed 1080×1920 makes its size match the bitmap it is drawn
        // into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Real pixels come out only because the class runs in GraphicsMode NATIVE.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target/ must already exist for the
        // stream to open.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    private static void printTexts(View view) {
        // isShown also checks the ancestors, so a hidden container skips its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

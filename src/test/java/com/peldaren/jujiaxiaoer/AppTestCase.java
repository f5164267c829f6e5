package com.peldaren.jujiaxiaoer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.model.LoginUserModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import butterknife.internal.DebouncingOnClickListener;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.AlbumActivity;
import de.greenrobot.event.EventBus;
import in.srain.cube.request.RequestManager;
import server.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a job against the backend stand-in: each test writes the answers it needs, drives the
 * screen, lets the requests finish, and reads what the app sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(0, folder.newFolder("data")).start();
        HttpUrls.init(server.url());
        // Every test starts with a fresh event bus: screens of earlier tests stay registered.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Makes the backend answer the endpoint (an HttpUrls value) with this JSON. */
    protected void answer(String url, String json) throws IOException {
        answer(url, 200, json);
    }

    protected void answer(String url, int status, String json) throws IOException {
        String path = path(url).substring(1);
        File file = new File(server.dataDir(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        if (status != 200) {
            Files.write(new File(server.dataDir(), path + ".status").toPath(), String.valueOf(status).getBytes());
        }
    }

    /** The last request the app sent to the endpoint, or null. */
    protected ApiServer.Request sent(String url) {
        return server.last(path(url));
    }

    /** The JSON body of the last request the app sent to the endpoint. */
    protected JsonObject sentJson(String url) {
        return new JsonParser().parse(sent(url).body).getAsJsonObject();
    }

    protected static String path(String url) {
        return URI.create(url).getPath();
    }

    /** Logs a user in as the login screen does. */
    protected LoginUserModel login(String userJson) {
        LoginUserModel user = new Gson().fromJson(userJson, LoginUserModel.class);
        Config.setCommonUserClient(LoadPlatFormApplication.instance, userJson);
        LoadPlatFormApplication.instance.setClient(user);
        LoadPlatFormApplication.instance.isLogin = true;
        return user;
    }

    /** Taps a view as a user does: a moment after whatever came before. */
    protected void click(View view) {
        allowClick();
        assertTrue("not clickable: " + view, view.performClick());
    }

    /** Lets the next click through the double-click guards. */
    protected void allowClick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The double-click guards wait for the wall clock or for a frame that a test does not
        // wait out: the app's own, and ButterKnife's, which re-enables clicks from a posted task
        // that never runs once its view is gone.
        try {
            Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.set(null, 0L);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screens started so far (and not yet taken), as class names. */
    protected List<String> startedScreens() {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            names.add(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
        }
        return names;
    }

    /** Hands messages to the chat listeners on a thread of its own, as the IM SDK does. */
    protected static void receiveOnSdkThread(final List<EMMessage> messages) throws InterruptedException {
        // the screen on show has been drawn, as it has on a phone when a message comes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        final Throwable[] failure = new Throwable[1];
        Thread sdk = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().chatManager().onMessagesReceived(messages);
                } catch (Throwable t) {
                    failure[0] = t;
                }
            }
        });
        sdk.start();
        sdk.join();
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    /** Runs the main looper and the request threads until both are idle. */
    protected void settle() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RequestManager.getInstance().runningCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            }
        });
    }

    /**
     * Runs the main looper until the condition holds (work on other threads, such as the
     * captcha's, posts its results there), for 10 s at most.
     */
    protected void waitFor(Callable<Boolean> condition) {
        // Robolectric's clock stands still, so the wait counts its own steps.
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
                Thread.sleep(5);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("still waiting after 10 s");
    }

    /** A photo on the device, as the album or the camera hands it over. */
    protected File photo(String name) throws Exception {
        File file = new File(folder.getRoot(), name + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /**
     * Chooses photos in the album the screen has just opened (Album's own screen lists the
     * device's media store, which holds nothing here): the album hands them over as its "done"
     * button does.
     */
    protected void pickInAlbum(File... photos) {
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
}

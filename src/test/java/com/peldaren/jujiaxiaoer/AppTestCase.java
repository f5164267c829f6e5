package com.peldaren.jujiaxiaoer;

import android.os.Looper;

import com.google.gson.Gson;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.model.LoginUserModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import de.greenrobot.event.EventBus;
import in.srain.cube.request.RequestManager;
import server.ApiServer;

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

    /** Runs the main looper and the request threads until both are idle. */
    protected void settle() {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (RequestManager.getInstance().runningCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (RequestManager.getInstance().runningCount() == 0) {
                    return;
                }
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("requests still running after 10 s");
    }
}

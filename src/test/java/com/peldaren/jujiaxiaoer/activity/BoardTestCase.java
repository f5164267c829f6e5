package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Opens the dispatch board (待预约) as the home page's tile does, for the jobs that start there. */
public abstract class BoardTestCase extends ScreenTestCase {

    /**
     * An admin who also has a city number. BusinessSetActivityTest.WORKER has no city number.
     */
    static final String ADMIN = "{\"token\":\"t\",\"user\":{\"id\":\"u1\",\"isAdmin\":1,\"name\":\"老王\",\"cityNo\":\"3101\"}}";

    /**
     * Log in and answer the count request before setup(), since building the board sends that
     * request.
     */
    RedeoloyActivity board() throws Exception {
        login(ADMIN);
        answer(HttpUrls.APPOINT_ALL_ACCOUNT(), "{\"success\":true,\"data\":{\"appointAccount\":2,\"outboundAccout\":1,"
                + "\"sumAppAppoint\":3,\"sumAppDistr\":4}}");
        RedeoloyActivity board = Robolectric.buildActivity(RedeoloyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedeoloyActivity.class)).setup().get();
        refreshed();
        return board;
    }

    /** The lists refresh themselves 150 ms after they are laid out. */
    void refreshed() {
        // Idling 200 ms gets past the 150 ms delay. settle() then completes the requests that the
        // refresh sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle();
    }

    /**
     * Returns whichever fragment the board is showing now.
     */
    Object shown(RedeoloyActivity board) {
        return board.getSupportFragmentManager().findFragmentById(R.id.redeoloyContainer);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

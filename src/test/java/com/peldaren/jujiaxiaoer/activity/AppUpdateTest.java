package com.peldaren.jujiaxiaoer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.LoadApkDialog;
import com.peldaren.jujiaxiaoer.dialog.UpdateDialog;
import com.peldaren.jujiaxiaoer.model.AppVersionInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppUpdateTest extends AppTestCase {

    @Test
    public void aNewVersionIsOfferedDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        // 5000 ASCII bytes keep exactly 5000 bytes through the UTF-8 string, which is the progress
        // value checked below.
        byte[] apk = new byte[5000];
        java.util.Arrays.fill(apk, (byte) 'a');
        // The package is served by the same test server, so the download's answer is canned like
        // an API reply.
        String url = server.url() + "/download/jujiaxiaoer.apk";
        answer(url, new String(apk, "UTF-8"));
        AppVersionInfo info = new AppVersionInfo();
        info.setVersion("9.9.9");
        info.setMemo("修复已知问题");
        info.setUrl(url);
        // as the request pipeline opens it when a reply says the app is out of date
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("AppVersionInfo", info).putExtra("tag", "version")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        // The offer is shown as soon as the screen is set up with these extras.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof UpdateDialog);
        // The title puts "v" and the version on a second line.
        assertEquals("发现新版本\nv9.9.9", ((TextView) offer.findViewById(R.id.title_commonDoubleDialog)).getText().toString());
        assertEquals("修复已知问题", ((TextView) offer.findViewById(R.id.content_commonDoubleDialog)).getText().toString());
        TextView ok = (TextView) offer.findViewById(R.id.ok_commonDoubleDialog);
        assertEquals("立即更新", ok.getText().toString());
        click(ok);

        final Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof LoadApkDialog);
        final Intent[] install = new Intent[1];
        // The install Intent arrives from the download, not at once, so this polls and skips any
        // started Intent that is not ACTION_VIEW.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent started = shadowOf(activity).getNextStartedActivity();
                if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) {
                    install[0] = started;
                }
                return install[0] != null;
            }
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // Idling the main looper applies the progress and percent updates before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(install[0].getData().toString().endsWith("jujiaxiaoer.apk"));
        // Progress is counted in bytes: 5000 of 5000 shows as "100%".
        assertEquals(5000, ((ProgressBar) download.findViewById(R.id.progressbar_LoadApkDialog)).getProgress());
        assertEquals("100%", ((TextView) download.findViewById(R.id.percent_LoadApkDialog)).getText().toString());
        // The download is the only request; showing the offer calls nothing else.
        assertEquals(1, server.requests().size());
    }
}

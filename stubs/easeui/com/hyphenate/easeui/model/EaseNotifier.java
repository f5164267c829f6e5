/* Stand-in for EaseUI's EaseNotifier (io.hyphenate:ease-im-kit is AndroidX and lacks it): new-message notifications. */
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

/**
 * onNewMsg posts a status-bar notification for a new message and vibrates. The app's provider
 * gives the title, small icon, text and the intent a tap opens; where it gives none (null or 0),
 * the app's name and icon, "sender: digest" and the app's launch intent are used.
 */
public class EaseNotifier {

    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "ease_messages";

    public interface EaseNotificationInfoProvider {

        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    private EaseNotificationInfoProvider mProvider;
    private Context mContext;

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        mProvider = provider;
    }

    /**
     * The context the notifications are posted from (EaseUI.init); without it none are posted.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void onNewMsg(EMMessage message) {
        Context context = mContext;
        if (context == null) {
            return;
        }
        ApplicationInfo app = context.getApplicationInfo();
        String title = mProvider == null ? null : mProvider.getTitle(message);
        if (title == null) {
            title = String.valueOf(context.getPackageManager().getApplicationLabel(app));
        }
        String text = mProvider == null ? null : mProvider.getDisplayedText(message);
        if (text == null) {
            text = message.getFrom() + ": " + EaseCommonUtils.getMessageDigest(message, context);
        }
        int icon = mProvider == null ? 0 : mProvider.getSmallIcon(message);
        if (icon == 0) {
            icon = app.icon;
        }
        Intent intent = mProvider == null ? null : mProvider.getLaunchIntent(message);
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setTicker(text)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        Notification notification = builder.build();
        manager.notify(NOTIFY_ID, notification);
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
        }
    }
}

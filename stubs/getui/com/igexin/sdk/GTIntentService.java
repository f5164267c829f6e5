/* Stand-in for Getui push's GTIntentService (com.getui:sdk is not served): the app's push receiver extends it. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * The service push events are handed to: push starts it with an intent whose EXTRA_EVENT names the
 * event and whose other extras carry it, and it calls the matching callback on the main thread:
 * <ul>
 * <li>EVENT_CLIENT_ID: EXTRA_CLIENT_ID (a String) to onReceiveClientId;</li>
 * <li>EVENT_MESSAGE_DATA: EXTRA_MESSAGE (a GTTransmitMessage) to onReceiveMessageData;</li>
 * <li>EVENT_ONLINE_STATE: EXTRA_ONLINE (a boolean) to onReceiveOnlineState;</li>
 * <li>EVENT_SERVICE_PID: EXTRA_PID (an int) to onReceiveServicePid;</li>
 * <li>EVENT_COMMAND_RESULT: EXTRA_MESSAGE (a GTCmdMessage) to onReceiveCommandResult;</li>
 * <li>EVENT_NOTIFICATION_ARRIVED and EVENT_NOTIFICATION_CLICKED: EXTRA_MESSAGE (a
 * GTNotificationMessage) to onNotificationMessageArrived and onNotificationMessageClicked.</li>
 * </ul>
 */
public abstract class GTIntentService extends Service {

    public static final String EXTRA_EVENT = "com.igexin.sdk.event";
    public static final String EXTRA_CLIENT_ID = "com.igexin.sdk.clientid";
    public static final String EXTRA_MESSAGE = "com.igexin.sdk.message";
    public static final String EXTRA_ONLINE = "com.igexin.sdk.online";
    public static final String EXTRA_PID = "com.igexin.sdk.pid";
    public static final String EVENT_CLIENT_ID = "clientid";
    public static final String EVENT_MESSAGE_DATA = "message_data";
    public static final String EVENT_ONLINE_STATE = "online_state";
    public static final String EVENT_SERVICE_PID = "service_pid";
    public static final String EVENT_COMMAND_RESULT = "command_result";
    public static final String EVENT_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String EVENT_NOTIFICATION_CLICKED = "notification_clicked";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String event = intent == null ? null : intent.getStringExtra(EXTRA_EVENT);
        if (EVENT_CLIENT_ID.equals(event)) {
            onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
        } else if (EVENT_MESSAGE_DATA.equals(event)) {
            onReceiveMessageData(this, (GTTransmitMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        } else if (EVENT_ONLINE_STATE.equals(event)) {
            onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
        } else if (EVENT_SERVICE_PID.equals(event)) {
            onReceiveServicePid(this, intent.getIntExtra(EXTRA_PID, 0));
        } else if (EVENT_COMMAND_RESULT.equals(event)) {
            onReceiveCommandResult(this, (GTCmdMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        } else if (EVENT_NOTIFICATION_ARRIVED.equals(event)) {
            onNotificationMessageArrived(this, (GTNotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        } else if (EVENT_NOTIFICATION_CLICKED.equals(event)) {
            onNotificationMessageClicked(this, (GTNotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        }
        return START_NOT_STICKY;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}

/* Stand-in for Getui push's PushManager (com.getui:sdk is not served): registration hands back a client id kept on the device; no push server. */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * initialize(context) registers the device with push: it gets a client id (made once, then kept in
 * the app's preferences), which getClientid hands back (null before), and which is handed to the
 * app's push service (registerPushIntentService) as a GTIntentService client-id event. There is no
 * push server: the messages the service hears are those it is started with. Push can be switched
 * on and off (on until switched off).
 */
public class PushManager {

    private static final String PREFS = "getui_push";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_ON = "push_on";
    private static final PushManager sInstance = new PushManager();

    private boolean mInitialized;
    private Class<? extends GTIntentService> mServiceClass;

    public static PushManager getInstance() {
        return sInstance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The app's service that push events go to.
     */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        mServiceClass = serviceClass;
    }

    /**
     * Registers the device for push and hands its client id to the app's push service.
     */
    public void initialize(Context context) {
        SharedPreferences prefs = prefs(context);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        mInitialized = true;
        if (mServiceClass != null) {
            context.startService(new Intent(context, mServiceClass)
                    .putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_CLIENT_ID)
                    .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        }
    }

    /**
     * The client id, once the device is registered; else null.
     */
    public String getClientid(Context context) {
        return mInitialized ? prefs(context).getString(KEY_CLIENT_ID, null) : null;
    }

    /**
     * Only the flag is stored and nothing here reads it, so the service still gets its events. In
     * Getui, turning push off stops messages.
     */
    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean(KEY_ON, true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean(KEY_ON, false).apply();
    }

    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean(KEY_ON, true);
    }

    /**
     * Acknowledges a received message; true when registered.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        // The task, message and action ids are ignored and nothing is sent, unlike Getui, which
        // reports the feedback to its server.
        return mInitialized;
    }
}

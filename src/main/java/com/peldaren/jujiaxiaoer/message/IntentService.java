/*
 * Handles callbacks from the igexin push SDK. It turns pass-through push payloads into either an
 * on-screen notice or a system notification, and reports the push client id to the backend. A
 * payload arrives in onReceiveMessageData, is Base64-decoded to a JSON string, and is routed by
 * whether the app is in the foreground: showNoticeView starts PushNoticeActivity, plays a sound
 * and vibrates, while sendNotification posts a notification whose tap opens the same activity. The
 * static notifyId counter is shared state, bumped before each background notification. Command
 * results are only logged.
 */
package com.peldaren.jujiaxiaoer.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.PushNoticeActivity;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.bean.PushMassageBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ActivityTaskManager;
import com.peldaren.jujiaxiaoer.utils.Config;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;

public class IntentService extends GTIntentService {
    private static final String TAG = "GetuiSdk";
    /**
     * Static, so the count survives across service instances in the same process; it starts at 100
     * and is incremented before use, so the first background notification gets id 101.
     */
    private static int notifyId = 100;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        // Reports action 90001 for this task and message back to the push service before the
        // payload is handled; the outcome is only logged, so a failed report does not stop
        // processing.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid);
        // A message without a payload shows nothing.
        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            try {
                // The payload is Base64 text, and the decoded bytes become a string in the
                // platform default charset (UTF-8 on Android); malformed Base64 throws, is caught
                // below, and the message is dropped.
                byte[] encrypt = Base64.decode(payload, Base64.DEFAULT);
                String data = new String(encrypt);
                Log.d(TAG, "receiver payload = " + data);
                // An empty decoded string returns early, skipping the separator log line at the
                // end.
                if (TextUtils.isEmpty(data)) return;
                if (FormatUtils.isForeground(getApplicationContext())) {
                    Log.d(TAG, "APP在前台");
                    // 在前台时直接显示通知页面
                    showNoticeView(data);
                } else {
                    Log.d(TAG, "APP在后台");
                    // Only the background path consumes a new id, so foreground notices leave the
                    // counter unchanged.
                    notifyId++;
                    sendNotification(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "----------------------------------------------------------------------------------------------");
    }

    /**
     * 显示通知页面
     *
     * @param data
     */
    public void showNoticeView(String data) {
        try {
            // An existing notice screen is looked up by name and handed to removeActivity before
            // the new one is started.
            if (ActivityTaskManager.getInstance().containsName("PushNoticeActivity")) {
                ActivityTaskManager.getInstance().removeActivity("PushNoticeActivity");
            }
            Intent intent2 = new Intent(IntentService.this, PushNoticeActivity.class);
            intent2.putExtra("info", data);
            // Required because startActivity is called from a Service rather than an Activity;
            // Android refuses such a launch without a new task.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent2);
            // Parsing happens after the activity has started, so bad JSON still shows the screen
            // but jumps to the catch, skipping both sound and vibration.
            PushMassageBean bean = new Gson().fromJson(data, PushMassageBean.class);
            if (null != bean) {
                // Bidding messages get the screen and vibration but no sound here.
                if (TextUtils.equals(bean.getSubtype(), "mergeBidding")) {

                } else {
                    // A new player is created for every message and is released when playback completes.
                    MediaPlayer player = new MediaPlayer();
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    if (null != bean && TextUtils.equals(bean.getSubtype(), "mergeOrderArrive")) {
                        // An order-arrival message plays the bundled receiveorder sound; its URI
                        // is built from the package name plus the resource id.
                        player.setDataSource(this, Uri.parse("android.resource://com.peldaren.jujiaxiaoer/" + R.raw.receiveorder));
                    } else if (null != bean && TextUtils.equals(bean.getSubtype(), "mergeBidding")) {
                        player.setDataSource(this, Uri.parse("android.resource://com.peldaren.jujiaxiaoer/" + R.raw.bidding));
                    } else {
                        // Any other subtype, including null, plays the device's default
                        // notification sound.
                        player.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    }
                    // prepare() is synchronous and returns once the local resource is ready, so
                    // start() can follow directly.
                    player.prepare();
                    player.start();
                    player.setLooping(false);
                }
            }

            //震动
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // In this pattern the first value is the delay and the second the vibration length,
            // and -1 means no repeat: wait 200 ms, vibrate 200 ms, once.
            vibrator.vibrate(new long[]{200l, 200l}, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知栏消息事件
     *
     * @param msg
     */
    public void sendNotification(String msg) {
        try {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notification;
            // Invalid JSON throws here, is caught below, and no notification is posted.
            PushMassageBean bean = new Gson().fromJson(msg, PushMassageBean.class);
            // From Android 8.0 a notification must name a channel; re-creating a channel that
            // already exists keeps its importance, so this call is repeated on every message.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                String CHANNEL_ID = "peldaren";// 渠道id(唯一标识)
                String CHANNEL_NAME = "jujiaxiaoer";// 渠道名
                final int importance = NotificationManager.IMPORTANCE_HIGH;// 重要的
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);// 定义渠道
                notification = new NotificationCompat.Builder(this, CHANNEL_ID);
                // 注册渠道
                notificationManager.createNotificationChannel(mChannel);
            } else {
                // Below Android 8.0 the builder is created without a channel id.
                notification = new NotificationCompat.Builder(this);
            }
            notification.setSmallIcon(R.mipmap.ic_launcher);
            notification.setContentTitle(bean.getTitle());
            notification.setContentText(bean.getContent());
            // Order-arrival and bidding messages take only the default vibration and play their
            // own sound through play(); every other subtype gets DEFAULT_ALL, meaning the system
            // sound, vibration and lights.
            if (null != bean && TextUtils.equals(bean.getSubtype(), "mergeOrderArrive")) {
                notification.setDefaults(NotificationCompat.DEFAULT_VIBRATE);// 震动
                play(bean);
            } else if (null != bean && TextUtils.equals(bean.getSubtype(), "mergeBidding")) {
                notification.setDefaults(NotificationCompat.DEFAULT_VIBRATE);// 震动
                play(bean);
            } else {
                notification.setDefaults(NotificationCompat.DEFAULT_ALL);
            }
            // The notification is removed from the shade once tapped.
            notification.setAutoCancel(true);
            Intent intent = new Intent(this, PushNoticeActivity.class);
            intent.putExtra("info", msg);
            // Marks a launch that came from a notification tap; the foreground intent in
            // showNoticeView does not set this extra.
            intent.putExtra("isNotificationOpen", true);
            // Using notifyId as the request code keeps pending intents apart: messages posted as
            // 101 and 102 each keep their own "info" extra, whereas a shared code would let
            // FLAG_UPDATE_CURRENT overwrite the earlier one's extras.
            PendingIntent contentIntent = PendingIntent.getActivity(this, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.setContentIntent(contentIntent);
            Notification n = notification.build();// 获取构建好的Notification
            // The same notifyId is the notification id, so each background message gets its own
            // entry instead of replacing the last.
            notificationManager.notify(notifyId, n);// 发送通知
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the sound by subtype: receiveorder for mergeOrderArrive, bidding for mergeBidding,
     * otherwise the default notification sound. Each call uses its own player, which its
     * completion listener releases, and any load or playback error is swallowed.
     */
    public void play(PushMassageBean bean) {
        try {
            MediaPlayer player = new MediaPlayer();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            if (null != bean && TextUtils.equals(bean.getSubtype(), "mergeOrderArrive")) {
                player.setDataSource(this, Uri.parse("android.resource://com.peldaren.jujiaxiaoer/" + R.raw.receiveorder));
            } else if (null != bean && TextUtils.equals(bean.getSubtype(), "mergeBidding")) {
                player.setDataSource(this, Uri.parse("android.resource://com.peldaren.jujiaxiaoer/" + R.raw.bidding));
            } else {
                player.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
            player.prepare();
            player.start();
            player.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        // The backend is updated only while the Config flag says the id has not been sent and the
        // application has a client; the flag is cleared only after a successful update, so a
        // failed request is retried the next time a client id arrives.
        if (new Config(IntentService.this).isNotClientid() && null != LoadPlatFormApplication.instance.getClient()) {
            // 调用接口更新clientid信息
            updateClientId(clientid);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);
        int action = cmdMessage.getAction();
        // Each action code is paired with the message type it is cast to; codes not listed here
        // are only logged above.
        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            bindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    private void setTagResult(SetTagCmdMessage cmdMessage) {
        String sn = cmdMessage.getSn();
        String code = cmdMessage.getCode();

        Log.d(TAG, "settag result sn = " + sn + ", code = " + code);
    }

    private void bindAliasResult(BindAliasCmdMessage cmdMessage) {
        String sn = cmdMessage.getSn();
        String code = cmdMessage.getCode();

        Log.d(TAG, "bindAlias result sn = " + sn + ", code = " + code);
    }

    private void unbindAliasResult(UnBindAliasCmdMessage cmdMessage) {
        String sn = cmdMessage.getSn();
        String code = cmdMessage.getCode();

        Log.d(TAG, "unbindAlias result sn = " + sn + ", code = " + code);
    }

    /**
     * Gathers the feedback receipt fields into a single log line.
     */
    private void feedbackResult(FeedbackCmdMessage cmdMessage) {
        String appid = cmdMessage.getAppid();
        String taskid = cmdMessage.getTaskId();
        String actionid = cmdMessage.getActionId();
        String result = cmdMessage.getResult();
        long timestamp = cmdMessage.getTimeStamp();
        String cid = cmdMessage.getClientId();

        Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid
                + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    /**
     * Notification-type messages from the SDK are not handled; only pass-through messages are
     * processed, in onReceiveMessageData.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    // 更新ClientId信息
    private void updateClientId(String clientId) {
        Log.d(TAG, "更新Clientid");
        // processOriginData first turns the raw JSON into a LoadResult; onRequestFinish then
        // checks isSuccess before clearing the pending flag.
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> result) {
                if (result.isSuccess()) {
                    Log.d(TAG, "更新Clientid成功");
                    // 标记已更新ClientId
                    new Config(IntentService.this).setIsNotClientid(false);
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                Log.d(TAG, jsonData.toString());
                // The anonymous TypeToken subclass keeps the generic type LoadResult<Object>,
                // which a plain class literal cannot express for Gson.
                LoadResult<Object> result = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Failures go to RequestExceptionHandler and leave the Config flag set, so a later
                // client id callback sends the update again.
                new RequestExceptionHandler(IntentService.this).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<LoadResult<Object>>(handler);
        RequestData requestData = request.getRequestData();
        // 设置网络请求路径
        requestData.setRequestUrl(HttpUrls.UPDATE_USER_PUSH_CLIENTID());
        HashMap<String, String> value = new HashMap<>();
        value.put("pushClientId", clientId);
        value.put("equipmentId", FormatUtils.getDeviceId(this));
        // The push client id and the device id travel together as one map under the single post
        // field "byteData".
        requestData.addPostData("byteData", value);
        // 发起请求
        request.send();
    }
}

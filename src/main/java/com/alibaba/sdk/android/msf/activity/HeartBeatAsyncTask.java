package com.alibaba.sdk.android.msf.activity;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.common.db.PreHandler;
import com.alibaba.sdk.android.msf.dto.HeartBeatRequestDTO;
import com.alibaba.sdk.android.msf.dto.HeartBeatResponseDTO;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.model.HeartBeatModel;

/**
 * Keeps the master's session alive while a screen is open: after the first delay and then once
 * per period, it sends a heartbeat (mtop.tmall.msf.heartbeat) of the given type and keeps the
 * token and skill list the server hands back. Each beat is its own short task, so the
 * screen's other AsyncTasks are never held up; the next beat is posted to the handler, and the
 * chain stops when the screen finishes.
 */
public class HeartBeatAsyncTask extends AsyncTask<String, Void, ResultSdk<HeartBeatResponseDTO>> {

    private String TAG = HeartBeatAsyncTask.class.getName();

    private final BaseActivity activity;
    private final Handler handler;
    /** Wait before the first beat, in ms; 0 beats at once. */
    private final int delay;
    /** Heartbeat type sent to the server (the sign-in check sends 2). */
    private final int type;
    /** Time between beats, in ms. */
    private final long period;

    public HeartBeatAsyncTask(BaseActivity activity, Handler handler, int delay, int type, long period) {
        this.activity = activity;
        this.handler = handler;
        this.delay = delay;
        this.type = type;
        this.period = period;
    }

    @Override
    protected ResultSdk<HeartBeatResponseDTO> doInBackground(String... params) {
        if (delay > 0) {
            // The first run only waits: the beat comes with the next task, posted after delay.
            return null;
        }
        // Stays null when the call throws; onPostExecute schedules the next beat either way.
        ResultSdk<HeartBeatResponseDTO> ret = null;
        try {
            MsfUserDTO user = PreHandler.getUserDTO(activity);
            HeartBeatRequestDTO request = new HeartBeatRequestDTO();
            // The stored user's mobile wins; the in-memory mobile is used only when the store has
            // none.
            request.setMobile(!TextUtils.isEmpty(user.getMobile()) ? user.getMobile() : GlobalUserInfo.mobile);
            request.setMobileCardId(GlobalUserInfo.getImsi(activity));
            request.setDeviceId(GlobalUserInfo.getImei(activity));
            request.setType(type);
            ret = HeartBeatModel.getInstance().hearBeat(request);
            HeartBeatResponseDTO dto = ret.getObject();
            // Token and skill change only on a successful reply with a body, and empty values
            // never overwrite the kept ones.
            if (ret.isSuccess() && dto != null) {
                if (!TextUtils.isEmpty(dto.getToken())) {
                    PrivateGlobal.token = dto.getToken();
                }
                if (!TextUtils.isEmpty(dto.getSkill())) {
                    PreHandler.saveSkill(dto.getSkill(), activity);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        return ret;
    }

    @Override
    protected void onPostExecute(ResultSdk<HeartBeatResponseDTO> result) {
        // The chain ends here once the task is cancelled, the screen is finishing, or there is no
        // handler.
        if (isCancelled() || activity.isFinishing() || handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again because the screen may start finishing during the wait.
                if (!activity.isFinishing()) {
                    // The next task has delay 0, so it beats and then reschedules itself after
                    // period. With delay 5000 and period 60000: a beat after 5 s, then one 60 s
                    // after each beat ends, so beats drift by the request time.
                    new HeartBeatAsyncTask(activity, handler, 0, type, period).execute(new String[0]);
                }
            }
        }, delay > 0 ? delay : period);
    }
}

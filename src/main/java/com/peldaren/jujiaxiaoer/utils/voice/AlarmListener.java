package com.peldaren.jujiaxiaoer.utils.voice;

import android.os.Handler;
import android.os.Message;

/**
 * Hands the best final recognition result (the first of the results) to the screen's handler as
 * the message's obj. Every other recognition event is ignored.
 */
public class AlarmListener implements IRecogListener {

    /**
     * Messages run on this handler's looper thread, so a main-thread handler may update views.
     */
    private final Handler handler;

    public AlarmListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAsrFinalResult(String[] results, RecogResult recogResult) {
        // A null or empty result list sends nothing, so obj is never null on this path.
        if (results != null && results.length > 0) {
            // obtainMessage takes a pooled Message already aimed at this handler. what stays 0, so
            // the receiver can tell only by obj.
            Message msg = handler.obtainMessage();
            msg.obj = results[0];
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onAsrReady() {
    }

    @Override
    public void onAsrBegin() {
    }

    @Override
    public void onAsrEnd() {
    }

    @Override
    public void onAsrPartialResult(String[] results, RecogResult recogResult) {
    }

    @Override
    public void onAsrOnlineNluResult(String nluResult) {
    }

    @Override
    public void onAsrFinish(RecogResult recogResult) {
    }

    @Override
    public void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, String lastErrJson,
                                 RecogResult recogResult) {
    }

    @Override
    public void onAsrLongFinish() {
    }

    @Override
    public void onAsrVolume(int volumePercent, int volume) {
    }

    @Override
    public void onAsrAudio(byte[] data, int offset, int length) {
    }

    @Override
    public void onAsrExit() {
    }

    @Override
    public void onOfflineLoaded() {
    }

    @Override
    public void onOfflineUnLoaded() {
    }
}

package com.peldaren.jujiaxiaoer.utils.voice;

import com.baidu.speech.EventListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the speech engine's events (name + JSON parameters) into IRecogListener calls: asr.ready,
 * asr.begin, asr.end, asr.partial (partial, final and NLU results), asr.finish, asr.long-speech.finish,
 * asr.volume, asr.audio, asr.exit, asr.loaded and asr.unloaded.
 */
public class RecogEventAdapter implements EventListener {

    private final IRecogListener listener;

    public RecogEventAdapter(IRecogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        // The literal comes first so a null name matches nothing. Unknown names are ignored.
        if ("asr.ready".equals(name)) {
            listener.onAsrReady();
        } else if ("asr.begin".equals(name)) {
            listener.onAsrBegin();
        } else if ("asr.end".equals(name)) {
            listener.onAsrEnd();
        } else if ("asr.partial".equals(name)) {
            // result_type decides between final, partial and NLU. Any other type is dropped.
            RecogResult result = RecogResult.parseJson(params);
            // results is null when the JSON has no results_recognition.
            String[] results = result.getResultsRecognition();
            if (result.isFinalResult()) {
                listener.onAsrFinalResult(results, result);
            } else if (result.isPartialResult()) {
                listener.onAsrPartialResult(results, result);
            } else if (result.isNluResult() && data != null) {
                // The NLU text arrives in the data bytes, not in params. It is decoded with the
                // platform default charset, which is UTF-8 on Android.
                listener.onAsrOnlineNluResult(new String(data, offset, length));
            }
        } else if ("asr.finish".equals(name)) {
            RecogResult result = RecogResult.parseJson(params);
            // An error of 0 or -1 (missing) counts as success, so a finish with no error field
            // goes to onAsrFinish.
            if (result.hasError()) {
                // The raw params are passed through as the last error JSON.
                listener.onAsrFinishError(result.getError(), result.getSubError(), result.getDesc(), params, result);
            } else {
                listener.onAsrFinish(result);
            }
        } else if ("asr.long-speech.finish".equals(name)) {
            listener.onAsrLongFinish();
        } else if ("asr.volume".equals(name) && params != null) {
            // Null params skip the event. Missing fields read as 0 through optInt.
            try {
                JSONObject obj = new JSONObject(params);
                listener.onAsrVolume(obj.optInt("volume-percent"), obj.optInt("volume"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("asr.audio".equals(name)) {
            listener.onAsrAudio(data, offset, length);
        } else if ("asr.exit".equals(name)) {
            listener.onAsrExit();
        } else if ("asr.loaded".equals(name)) {
            listener.onOfflineLoaded();
        } else if ("asr.unloaded".equals(name)) {
            listener.onOfflineUnLoaded();
        }
    }
}

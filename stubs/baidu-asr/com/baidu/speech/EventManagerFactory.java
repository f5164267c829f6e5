/* Stand-in for Baidu ASR (com.baidu.aip:speech is not served): speech recognition hears the text set with setRecognizedText. */
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * create(context, "asr") gives a recognizer. There is no microphone here: what the user "says" is
 * the text a test or run sets with setRecognizedText. Its events, on the main thread, with the
 * names and JSON parameters of Baidu's recognizer:
 * <ul>
 * <li>on "asr.start": "asr.ready" then "asr.begin";</li>
 * <li>on "asr.stop": "asr.end"; then, with a text set, "asr.partial"
 * {"results_recognition":[text],"result_type":"final_result","best_result":text} and "asr.finish"
 * {"error":0,"sub_error":0,"desc":"Speech Recognize success."}; with none, "asr.finish"
 * {"error":7,"sub_error":7001,"desc":"No recognition result match."}; then "asr.exit";</li>
 * <li>on "asr.cancel": "asr.cancel" then "asr.exit".</li>
 * </ul>
 */
public class EventManagerFactory {

    private static volatile String sRecognizedText;

    /**
     * Sets what the next recognitions hear (null: nothing recognizable).
     */
    public static void setRecognizedText(String text) {
        sRecognizedText = text;
    }

    public static EventManager create(Context context, String name) {
        return new Recognizer();
    }

    private static class Recognizer implements EventManager {

        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final List<EventListener> mListeners = new CopyOnWriteArrayList<>();
        private boolean mListening;

        @Override
        public void registerListener(EventListener listener) {
            mListeners.add(listener);
        }

        @Override
        public void unregisterListener(EventListener listener) {
            mListeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if ("asr.start".equals(name)) {
                mListening = true;
                post("asr.ready", "{}");
                post("asr.begin", "{}");
            } else if ("asr.stop".equals(name) && mListening) {
                mListening = false;
                post("asr.end", "{}");
                String text = sRecognizedText;
                if (text != null && !text.isEmpty()) {
                    post("asr.partial", recognized(text));
                    post("asr.finish", "{\"error\":0,\"sub_error\":0,\"desc\":\"Speech Recognize success.\"}");
                } else {
                    post("asr.finish", "{\"error\":7,\"sub_error\":7001,\"desc\":\"No recognition result match.\"}");
                }
                post("asr.exit", "{}");
            } else if ("asr.cancel".equals(name) && mListening) {
                mListening = false;
                post("asr.cancel", "{}");
                post("asr.exit", "{}");
            }
        }

        private static String recognized(String text) {
            try {
                JSONObject params = new JSONObject();
                params.put("results_recognition", new JSONArray().put(text));
                params.put("result_type", "final_result");
                params.put("best_result", text);
                return params.toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        private void post(final String event, final String params) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener listener : mListeners) {
                        listener.onEvent(event, params, null, 0, 0);
                    }
                }
            });
        }
    }
}

/* Stand-in for Baidu ASR's EventManager (com.baidu.aip:speech is not served). */
package com.baidu.speech;

/**
 * A recognizer driven by commands ("asr.start", "asr.stop", "asr.cancel") that reports to its
 * listeners.
 */
public interface EventManager {

    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}

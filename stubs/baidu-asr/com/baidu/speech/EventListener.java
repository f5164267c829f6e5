/* Stand-in for Baidu ASR's EventListener (com.baidu.aip:speech is not served). */
package com.baidu.speech;

/**
 * Hears the recognizer's events (see EventManagerFactory for the names and parameters).
 */
public interface EventListener {

    void onEvent(String name, String params, byte[] data, int offset, int length);
}

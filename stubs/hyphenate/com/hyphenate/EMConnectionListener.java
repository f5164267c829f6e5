/* Stand-in for Hyphenate IM's EMConnectionListener (io.hyphenate:hyphenate-chat loads native code that cannot run under Robolectric). */
package com.hyphenate;

/**
 * Told when the connection to the IM server is made or lost (with an EMError code).
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int errorCode);
}

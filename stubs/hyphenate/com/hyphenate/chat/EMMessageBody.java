/* Stand-in for Hyphenate IM's EMMessageBody (io.hyphenate:hyphenate-chat loads native code that cannot run under Robolectric). */
package com.hyphenate.chat;

/**
 * The content of a message.
 */
public abstract class EMMessageBody {
}

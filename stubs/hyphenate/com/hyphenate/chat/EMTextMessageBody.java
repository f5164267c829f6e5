/* Stand-in for Hyphenate IM's EMTextMessageBody (io.hyphenate:hyphenate-chat loads native code that cannot run under Robolectric). */
package com.hyphenate.chat;

/**
 * The text of a text message.
 */
public class EMTextMessageBody extends EMMessageBody {

    private final String mMessage;

    public EMTextMessageBody(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}

/* Stand-in for EaseUI's EaseSmileUtils (io.hyphenate:ease-im-kit is AndroidX and lacks it); the emoji images are not here, so codes stay text. */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * A message's text ready for a TextView; its emoji codes (like "[微笑]") are left as text.
 */
public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}

/*
 * Holds a lazily created singleton for a login check that delegates to PreHandler, plus a static
 * string-join helper.
 */
package com.alibaba.sdk.android.msf.common.util;

import android.content.Context;

import com.alibaba.sdk.android.msf.common.db.PreHandler;

public class MsfLogicUtil {
    private static MsfLogicUtil instance = null;

    private MsfLogicUtil() {
    }

    public static MsfLogicUtil getInstance() {
        if (instance == null) {
            instance = new MsfLogicUtil();
        }
        return instance;
    }

    public boolean checkLogin(Context context) {
        if (PreHandler.getUserDTO(context).containMustPrarm()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null for a null array and "" for an empty one. Null elements add nothing, so {"a",
     * null, "b"} with ',' gives "a,,b".
     */
    public static String stringJoin(String[] array, char separator) {
        if (array == null) {
            return null;
        }
        final int endIndex = array.length;
        // Capacity estimate: the first element's length plus one, times the count. For example,
        // {"ab","c","d"} gives (2+1)*3 = 9. A null first element counts as 16.
        int size = endIndex == 0
                ? 0
                : ((array[0] == null ? 16 : array[0].toString().length()) + 1) * endIndex;
        StringBuffer buf = new StringBuffer(size);
        for (int i = 0; i < endIndex; i++) {
            if (i > 0) {
                buf.append(separator);
            }
            if (array[i] != null) {
                buf.append(array[i]);
            }
        }
        return buf.toString();
    }
}

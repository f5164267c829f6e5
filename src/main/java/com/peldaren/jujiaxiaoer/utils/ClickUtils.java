/*
 * Tells whether a call comes within 500 ms of the last accepted call, keeping that time in shared
 * static state.
 */
package com.peldaren.jujiaxiaoer.utils;

public class ClickUtils {


    private static long lastClickTime;

    public static boolean isFastDoubleClick () {
        long time = System.currentTimeMillis();
        long timeDelta = time - lastClickTime;
        // A zero or negative gap counts as a new click.
        if ( 0 < timeDelta && timeDelta < 500 ) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


}

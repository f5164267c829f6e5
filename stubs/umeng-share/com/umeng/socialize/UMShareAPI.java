/* Stand-in for Umeng share's UMShareAPI (com.umeng.umsdk:share-core is not served). */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Takes the results the platform apps send back; with no platform app here there are none to take.
 */
public class UMShareAPI {

    private static final UMShareAPI sInstance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    /**
     * Empty here, unlike Umeng's, which passes the result on to the platform's share handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

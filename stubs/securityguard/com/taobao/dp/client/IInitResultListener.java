/* Stand-in for Alibaba device security's IInitResultListener (com.taobao.android:securityguardaar3 is not served). */
package com.taobao.dp.client;

/**
 * Told when the device security SDK has started: a result and a code.
 */
public interface IInitResultListener {

    void onInitFinished(String result, int code);
}

/* Stand-in for Alibaba TAE SDK's InitResultCallback (com.alibaba.sdk.android core is not served). */
package com.alibaba.sdk.android.callback;

/**
 * Told, on the main thread, how the SDK's start went.
 */
public interface InitResultCallback {

    void onSuccess();

    void onFailure(int code, String message);
}

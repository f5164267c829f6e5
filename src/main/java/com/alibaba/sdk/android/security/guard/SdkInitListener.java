/*
 * Receives the device security SDK's asynchronous init callback and, whatever result or code it
 * reports, releases the owning initializer's latch.
 */
package com.alibaba.sdk.android.security.guard;

import com.taobao.dp.client.IInitResultListener;

final class SdkInitListener implements IInitResultListener {
    final SecurityGuardProvider.SecurityInitializer initializer;

    SdkInitListener(SecurityGuardProvider.SecurityInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public final void onInitFinished(String result, int code) {
        initializer.latch.countDown();
    }
}
